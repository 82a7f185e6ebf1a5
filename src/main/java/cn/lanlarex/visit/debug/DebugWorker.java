/*
 * Worker that a base activity hands its lifecycle, login and error hooks to; most hooks here do
 * nothing. checkLogin() returns false, so checkLogin(listener) always takes the toLoginActivity
 * branch and keeps the listener pending. onActivityResult passes the result to the activity's
 * fragments, fires and clears any pending listener, then finishes the activity when the result
 * carries a true "redirect" extra. urlAddSourceApp adds source, channel, version and language
 * query parameters to URLs on a fixed set of hosts.
 */
package cn.lanlarex.visit.debug;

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
import cn.lanlarex.www.utils.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * 活动实现类
 */
public class DebugWorker implements ActivityConfig.Worker {
    private static final String TAG = DebugWorker.class.getName();
    /**
     * Set by DebugWorkerFactory right after construction; null until setActivity is called, and
     * used for toasts, finish() and the version parameters.
     */
    private Activity activity;
    /**
     * One-shot callback waiting for the login flow to finish; it is cleared after each use so it
     * fires at most once.
     */
    private LoginResultListener loginListener;

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void setContentView(int resId) {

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
    public void checkLogin(LoginResultListener listener) {
        // Stored before the check so that, if login is still needed, onActivityResult can fire it
        // later.
        loginListener = listener;
        if (checkLogin()) {
            if (loginListener != null)
                loginListener.loginResultListener();
            // Cleared after firing so a later onActivityResult does not call it a second time.
            loginListener = null;
        }else{
            // The listener stays stored here and is fired by the next onActivityResult.
            toLoginActivity();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Order: fragments get the result first, then the pending login listener, then the
        // activity may finish.
        dispatchActivityResult(requestCode,resultCode,data);
        // Fires for any request code and result code, not only a login result.
        if (loginListener != null) {
            loginListener.loginResultListener();
            loginListener = null;
        }
        if (data != null) {
            // The activity finishes only when the extra is present and set to true; a false value
            // or a missing extra leaves it open.
            if (data.hasExtra("redirect")) {
                if (data.getBooleanExtra("redirect", false)) {
                    activity.finish();
                }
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
        return false;
    }

    /**
     * Forwards a result to every non-null fragment in the support FragmentManager; returns true
     * when the activity is a FragmentActivity with a non-empty fragment list, even if all entries
     * are null.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        boolean res = false;
        if (!(activity instanceof FragmentActivity)) {
            return res;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();

        // No fragments yet, or a plain Activity handled above: nothing to forward, so it returns
        // false.
        if (fragments == null || fragments.size() == 0) {
            return res;
        }

        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            f.onActivityResult(requestCode, resultCode, data);
        }

        res = true;

        return res;
    }

    /**
     * 请求接口错误
     *
     * @param it    API返回的错误
     */
    @Override
    public void checkError(ApiResult it, LoginResultListener login) {
        // A null result shows nothing. Code 257 always shows the "please log in" toast and ignores
        // the message. Code 500 has its message replaced with "server error" before the toast. Any
        // other code shows the server's message as it is.
        if (it != null) {
            Logger.d(TAG, "checkError --> " + it.getMessage());
            if (it.getCode() == 257) {
                ToastUtils.showToast(activity, "请登录");
            } else {
                if (it.getCode() == 500) {
                    it.setMessage("服务器错误");
                }
                ToastUtils.showToast(activity, it.getMessage());
            }
        }
    }

    /**
     * 源头加上的东西
     */
    @Override
    public String urlAddSourceApp(String strURL) {
        StringBuilder stringBuilder = new StringBuilder();
        // URLs that already carry source=app are returned unchanged, so calling this twice does
        // not add the parameters twice.
        if (strURL.contains("source=app"))
            return strURL;
        if (!strURL.startsWith(HttpConstant.UW_BASE_URL) && !strURL.startsWith("http://203.0.113.10:8083/") &&
                !strURL.startsWith("http://img.apphost.example/") && !strURL.startsWith("http://m.apphost.example/") &&
                !strURL.startsWith("http://mtest.apphost.example/") && !strURL.startsWith("http://192.168.2.232:8083/"))
            return strURL.contains("://") ? strURL : "http://" + strURL;
        // Parameters must go before the fragment. E.g. BASE + "p?x=1#top" becomes BASE +
        // "p?x=1&source=app&channel=3&version=1_2&lang=…#top". Only the text between the first and
        // second '#' is kept after it.
        if (strURL.contains("#")) {
            // keep trailing empty parts so a URL ending in "#" still has a fragment element
            String[] sArry = strURL.split("#", -1);
            // The query already has a '?', so the parameters are joined with '&'; otherwise '?'
            // starts the query.
            if (sArry[0].contains("?")) {
                stringBuilder.append(sArry[0]);
                stringBuilder.append("&source=app&channel=");
                stringBuilder.append("3");
                stringBuilder.append(getVersionParams(activity));
                stringBuilder.append("#");
                stringBuilder.append(sArry[1]);
            } else {
                stringBuilder.append(sArry[0]);
                stringBuilder.append("?source=app&channel=");
                stringBuilder.append("3");
                stringBuilder.append(getVersionParams(activity));
                stringBuilder.append("#");
                stringBuilder.append(sArry[1]);
            }
            strURL = stringBuilder.toString();
        } else if (strURL.contains("?")) {
            stringBuilder.append(strURL);
            stringBuilder.append("&source=app&channel=");
            stringBuilder.append("3");
            stringBuilder.append(getVersionParams(activity));
            strURL = stringBuilder.toString();
        } else {
            stringBuilder.append(strURL);
            stringBuilder.append("?source=app&channel=");
            stringBuilder.append("3");
            stringBuilder.append(getVersionParams(activity));
            strURL = stringBuilder.toString();
        }
        return strURL;
    }

    @Override
    public void addJsInterface(WebBaseFragment webBaseFragment, Handler handler) {

    }

    @Override
    public void logout() {

    }

    /**
     * Takes the custom locale from LanguageUtil and maps its toString form to the language value
     * sent as lang.
     */
    public static String getLocaleString(Context context) {
        Locale curL = LanguageUtil.getCustomLocale(context);
        return LanguageUtil.matchLocaleString(curL.toString());
    }


    /**
     * Always starts with '&', so it can follow channel directly. Dots become underscores, e.g.
     * version name "2.3.1" gives "&version=2_3_1&lang=" plus the locale string.
     */
    public static String getVersionParams(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&version=");
        stringBuilder.append(AppInfoUtil.getVersionName(context).replace(".", "_"));
        stringBuilder.append("&lang=");
        stringBuilder.append(getLocaleString(context));
        return stringBuilder.toString();
    }
}
