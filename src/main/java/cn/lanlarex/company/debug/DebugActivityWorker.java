/*
 * Per-activity helper plugged into the shared activity configuration for the debug build. It
 * installs the debug URL interceptor on create and keeps a pending login listener. That listener
 * runs at once when the user is already logged in, or later from onActivityResult. Activity
 * results are forwarded to the activity's fragments, and a result carrying a true redirect extra
 * closes the activity. It also shows toasts for API errors and appends source, channel, version
 * and language query parameters to URLs on known hosts.
 */
package cn.lanlarex.company.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.AppInfoUtil;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

public class DebugActivityWorker implements ActivityConfig.Worker {
    private static final String TAG = DebugActivityWorker.class.getName();
    /**
     * Set by the factory right after construction; the methods below that read preferences, show
     * toasts or finish the activity rely on it.
     */
    private Activity activity;
    /**
     * Listener waiting for a successful login; it is cleared after it runs, so it fires at most
     * once.
     */
    private LoginResultListener loginListener;


    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each activity creation sets the shared interceptor's custom hook to a new
        // DebugUrlInterceptor.
        JBInterceptor.getInstance().setJbAbstractCustomInterceptor(new DebugUrlInterceptor());
    }

    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void checkLogin(LoginResultListener loginResultListener) {
        // Stored before the check so that, when the user is not logged in, onActivityResult can
        // still run it after a later result.
        this.loginListener = loginResultListener;
        if (checkLogin()) {
            if (loginListener != null) {
                loginListener.loginResultListener();
            }
            // Cleared so a later activity result does not run the same listener a second time.
            this.loginListener = null;
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments receive the result before the login listener runs and before the activity may
        // be finished below.
        dispatchActivityResultToFragments(requestCode, resultCode, data);
        if (loginListener != null && checkLogin()) {
            // Fires on the first result that arrives once the user is logged in.
            loginListener.loginResultListener();
            this.loginListener = null;
        }
        // Only a redirect extra that is true finishes the hosting activity; a missing or false
        // extra leaves it open.
        if (data!= null && data.hasExtra("redirect")){
            boolean redirect = data.getBooleanExtra("redirect",false);
            if (redirect){
                activity.finish();
            }
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void toLoginActivity() {
    }

    @Override
    public boolean checkLogin() {
        // Logged in means the USER_INFO store has a USER_INFO_ISLOGIN entry, which LoginTools
        // writes after a successful login; the stored value itself is not read here.
        return SPUtils.contains(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    /**
     * fragment 分发onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @return onActivityResult
     */
    private boolean dispatchActivityResultToFragments(int requestCode,
                                                      int resultCode, Intent data) {
        // Only a FragmentActivity has a support fragment manager; for any other activity nothing
        // is dispatched and false is returned.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity fa = (FragmentActivity) activity;
        List<Fragment> fragments = fa.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        // Only the fragments listed by this activity's support fragment manager are called, and
        // null slots in that list are skipped.
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        return true;
    }

    @Override
    public void checkError(ApiResult apiResult, LoginResultListener loginResultListener) {
        if (apiResult != null) {
            Logger.d(TAG, "checkError --> " + apiResult.getMessage());
            // Code 257 always shows a login prompt instead of the server message. Code 500 has its
            // message replaced with a generic server-error text before it is shown. A null result
            // shows nothing.
            if (apiResult.getCode() == 257) {
                ToastUtils.showToast(activity, "请登录");
            } else {
                if (apiResult.getCode() == 500) {
                    apiResult.setMessage("服务器错误");
                }
                ToastUtils.showToast(activity, apiResult.getMessage());
            }
        }
    }


    @Override
    public String urlAddSourceApp(String url) {
        StringBuilder sb = new StringBuilder();
        // URLs that already contain source=app are returned unchanged, so a second call does not
        // add the parameters twice; url must not be null.
        if (!url.contains("source=app")) {
            if ((url.startsWith(HttpConstant.UW_BASE_URL)
                    || url.startsWith("http://203.0.113.10:8083/")
                    || url.startsWith("http://img.workspace.example/")
                    || url.startsWith("http://m.workspace.example/")
                    || url.startsWith("http://mtest.workspace.example/") || url.startsWith("http://192.168.2.232:8083/"))) {

                if (url.contains("#")) {
                    // Splitting at the first # keeps the fragment intact so the parameters land in
                    // the query before it, e.g. base + "page?id=1#tab" becomes base +
                    // "page?id=1&source=app&channel=3&version=1_2_0&lang=...#tab" for version name
                    // 1.2.0.
                    String[] string = url.split("#", 2);

                    //splice url
                    if (string[0].contains("?")) {
                        sb.append(string[0]);
                        sb.append("&source=app&channel=");
                        sb.append(3);
                        sb.append(buildVersionParams(activity));
                        sb.append("#");
                        sb.append(string[1]);


                    } else {
                        // There is no query yet, so the parameters open with ? instead of &.
                        sb.append(string[0]);
                        sb.append("?source=app&channel=");
                        sb.append(3);
                        sb.append(buildVersionParams(activity));
                        sb.append("#");
                        sb.append(string[1]);
                    }
                    url = sb.toString();
                } else {
                    //splice url
                    if (url.contains("?")) {
                        sb.append(url);
                        sb.append("&source=app&channel=");
                        sb.append(3);
                        sb.append(buildVersionParams(activity));
                    } else {
                        sb.append(url);
                        sb.append("?source=app&channel=");
                        sb.append(3);
                        sb.append(buildVersionParams(activity));
                    }
                    url = sb.toString();
                }
            } else if (!url.contains("://")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    @Override
    public void addJsInterface(WebBaseFragment webViewFragment, Handler handler) {

    }

    @Override
    public void logout() {
    }


    /**
     * 获取当前设置的语言
     *
     * @param context 上下文 context
     * @return 语言
     */
    public static String getLocaleLanguage(Context context) {
        // The custom locale's string form is mapped by LanguageUtil to the value that is sent as
        // lang.
        String chooseId = LanguageUtil.getCustomLocale(context).toString();
        return LanguageUtil.matchLocaleString(chooseId);
    }

    /**
     * 拼接版本号与语言参数
     *
     * @param context 上下文
     * @return String
     */
    public static String buildVersionParams(Context context) {
        // Dots in the version name become underscores, so 2.0.1 is sent as version=2_0_1; the
        // result begins with & and must follow an existing query.
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_") + "&lang=" + getLocaleLanguage(context);
    }
}
