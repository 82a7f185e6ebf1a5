/*
 * Supplies what the base framework asks of a per-activity worker: login checks, result forwarding,
 * API error toasts and decoration of outgoing URLs, with most lifecycle and dialog hooks left
 * empty. A pending login listener is kept between checkLogin and onActivityResult, where it is
 * called once and then cleared. urlAddSourceApp reads the bound activity to build its version and
 * language parameters, so setActivity must be called first.
 */
package cn.lanlarex.opendoor.debug;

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

public class DebugWorker implements ActivityConfig.Worker {

    private static final String TAG = DebugWorker.class.getName();
    private Activity activity;
    /**
     * Held only until the next login outcome; it is set to null after being called, so it fires at
     * most once.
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
        this.loginListener = loginResultListener;
        // checkLogin() here returns false, so the listener is kept and toLoginActivity is called
        // instead of the listener.
        if (checkLogin()) {
            if (loginListener != null) {
                loginListener.loginResultListener();
            }
            loginListener = null;
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments receive the result before the stored listener runs; the boolean returned by
        // the dispatch is not used.
        dispatchActivityResult(requestCode, resultCode, data);
        if (loginListener != null) {
            loginListener.loginResultListener();
            loginListener = null;
        }
        // A result carrying a true redirect extra closes the hosting activity after the listener
        // has run.
        if (data != null && data.hasExtra("redirect") && data.getBooleanExtra("redirect", false)) {
            activity.finish();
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
     * Returns false without dispatching when the activity is not a FragmentActivity or its support
     * fragment manager lists no fragments; null entries in the list are skipped.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity))
            return false;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        if (fragments == null)
            return false;
        int size = fragments.size();
        if (size == 0)
            return false;
        for (Fragment f : fragments) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
        return true;
    }

    @Override
    public void checkError(ApiResult error, LoginResultListener listener) {
        if (error != null) {
            Logger.d(TAG, "checkError --> " + error.getMessage());
            // Code 257 shows a fixed login prompt instead of the server message, and code 500 has
            // its message replaced with fixed server-error text before it is shown; a null error
            // shows nothing.
            if (error.getCode() == 257) {
                ToastUtils.showToast(activity, "请登录");
            } else {
                if (error.getCode() == 500)
                    error.setMessage("服务器错误");
                ToastUtils.showToast(activity, error.getMessage());
            }
        }
    }

    @Override
    public String urlAddSourceApp(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        // A URL that already contains source=app is returned unchanged, so calling this twice does
        // not add the parameters again.
        if (url.contains("source=app"))
            return url;
        // Only the app's own hosts get the source, channel, version and language parameters
        if (!url.startsWith(HttpConstant.UW_BASE_URL)
                && !url.startsWith("http://203.0.113.10:8083/")
                && !url.startsWith("http://img.coworking.example/")
                && !url.startsWith("http://m.coworking.example/")
                && !url.startsWith("http://mtest.coworking.example/")
                && !url.startsWith("http://192.168.2.232:8083/")) {

            if (!url.contains("://")) {
                url = "http://" + url;
            }
            return url;
        }

        // Parameters must sit before the fragment: the URL is split at its first # only, and ? or
        // & is chosen from the part before it. For version name 1.2.0, base/page#top becomes
        // base/page?source=app&channel=3&version=1_2_0&lang=<tag>#top.
        if (url.contains("#")) {
            String[] string = url.split("#", 2);
            if (string[0].contains("?")) {
                stringBuilder.append(string[0]).append("&source=app&channel=").append("3")
                        .append(getVersionParam(activity)).append("#").append(string[1]);
            } else {
                stringBuilder.append(string[0]).append("?source=app&channel=").append("3")
                        .append(getVersionParam(activity)).append("#").append(string[1]);
            }
            url = stringBuilder.toString();
        } else {
            if (url.contains("?")) {
                stringBuilder.append(url).append("&source=app&channel=").append("3").append(getVersionParam(activity));
            } else {
                stringBuilder.append(url).append("?source=app&channel=").append("3").append(getVersionParam(activity));
            }
            url = stringBuilder.toString();
        }
        return url;
    }

    @Override
    public void addJsInterface(WebBaseFragment webFragment, Handler myHandler) {
    }

    @Override
    public void logout() {

    }


    /**
     * Takes the app's custom locale in Locale.toString form, such as en_US, and maps it through
     * LanguageUtil.matchLocaleString to the tag sent as lang.
     */
    public static String getLanguageTag(Context context) {
        String mLanguageTag;
        Locale locale = LanguageUtil.getCustomLocale(context);
        mLanguageTag = locale.toString();
        mLanguageTag = LanguageUtil.matchLocaleString(mLanguageTag);
        return mLanguageTag;
    }

    /**
     * Builds the suffix that follows channel; dots in the version name become underscores, so
     * 2.3.1 is sent as version=2_3_1.
     */
    public static String getVersionParam(Context context) {
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_") + "&lang=" + getLanguageTag(context);
    }

}
