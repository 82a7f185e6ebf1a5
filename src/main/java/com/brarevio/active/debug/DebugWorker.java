/*
 * Per-activity helper that ActivityConfig obtains from DebugWorkerFactory; it holds the activity
 * it serves and at most one pending login listener. onCreate installs DebugInterceptor for URL
 * routing, and many of the other lifecycle and UI hooks are empty. Login state is the presence of
 * the USER_INFO_ISLOGIN key in the USER_INFO preferences, which LoginTools writes.
 * checkLogin(listener) runs the listener at once when logged in and otherwise keeps it until
 * onActivityResult finds a login. urlAddSourceApp tags URLs on known hosts with source, channel,
 * version and language parameters.
 */
package com.brarevio.active.debug;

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

public class DebugWorker implements ActivityConfig.Worker {
    private static final String TAG = DebugWorker.class.getName();
    /**
     * Set by the factory right after construction, and read by checkLogin, checkError and
     * urlAddSourceApp, so setActivity must run before any of them.
     */
    private Activity activity;
    private LoginResultListener loginListener;

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JBInterceptor.getInstance().setJbAbstractCustomInterceptor(new DebugInterceptor());
    }

    @Override
    public void setContentView(int layoutId) {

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
        // When not logged in, the listener is kept so that a later onActivityResult that finds a
        // login can call it once.
        this.loginListener = listener;
        if (checkLogin()) {
            if (loginListener != null) {
                loginListener.loginResultListener();
            }
            loginListener = null;
        } else {
            // 走登陆流程
            toLoginActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments get the result first, then any pending login listener runs once logged in.
        this.dispatchActivityResult(requestCode, resultCode, data);
        if(loginListener!=null && checkLogin()){
            loginListener.loginResultListener();
            loginListener = null;
        }
        // A result carrying redirect=true closes the host activity; a missing extra or a false
        // value leaves it open.
        if (data != null && data.hasExtra("redirect")) {
            if (data.getBooleanExtra("redirect", false)) {
                this.activity.finish();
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
        // Only the key's presence is checked, not the boolean stored under it.
        return SPUtils.contains(this.activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    /**
     * Forwards the result to every non-null support fragment, and returns false when the activity
     * is not a FragmentActivity or has no fragments.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(this.activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) continue;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        return true;
    }

    @Override
    public void checkError(ApiResult result, LoginResultListener listener) {
        if (result != null) {
            Logger.d(TAG, "checkError --> " + result.getMessage());
            // Code 257 shows a fixed log-in prompt instead of the server message, and code 500 has
            // its message replaced with fixed server-error text before the toast. A null result
            // shows nothing, and the listener is unused.
            if (result.getCode() == 257) {
                ToastUtils.showToast(activity, "请登录");
            } else {
                if (result.getCode() == 500) {
                    result.setMessage("服务器错误");
                }
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
    }

    //拼装url
    @Override
    public String urlAddSourceApp(String url) {
        StringBuilder sb = new StringBuilder();
        // URLs that already carry source=app come back unchanged, so repeated calls never add the
        // parameters twice.
        if (url.contains("source=app")) {
            return url;
        } else if (url.startsWith(HttpConstant.UW_BASE_URL)
                || url.startsWith("http://203.0.113.10:8083/")
                || url.startsWith("http://img.company.example/")
                || url.startsWith("http://m.company.example/")
                || url.startsWith("http://mtest.company.example/")
                || url.startsWith("http://192.168.2.232:8083/")) {
            // The parameters must go before the fragment: "a?x=1#top" becomes
            // "a?x=1&source=app&channel=3&version=…#top". The split limit of 2 keeps any later '#'
            // inside the fragment.
            if (url.contains("#")) {
                String[] strs = url.split("#", 2);
                if (strs[0].contains("?")) {
                    sb.append(strs[0]).append("&source=app&channel=")
                            .append("3").append(getVersionParams(this.activity));
                    sb.append("#").append(strs[1]);
                } else {
                    sb.append(strs[0]).append("?source=app&channel=")
                            .append("3").append(getVersionParams(this.activity));
                    sb.append("#").append(strs[1]);
                }
                url = sb.toString();
                return url;
            }
            // Without a fragment, the parameters are joined with '&' when a query already exists
            // and with '?' otherwise.
            if (url.contains("?")) {
                sb.append(url).append("&source=app&channel=").append("3").append(getVersionParams(this.activity));
            } else {
                sb.append(url).append("?source=app&channel=").append("3").append(getVersionParams(this.activity));
            }

            url = sb.toString();
            return url;
        }

        // URLs on other hosts get no parameters; only a missing scheme is filled in with http.
        if (!url.contains("://")) {
            url = "http://" + url;
        }

        return url;
    }

    @Override
    public void addJsInterface(WebBaseFragment webBaseFragment, Handler myHandler) {

    }

    @Override
    public void logout() {

    }

    //    获取app当前语言
    public static String getLanguage(Context context){
        return LanguageUtil.matchLocaleString(LanguageUtil.getCustomLocale(context).toString());
    }

    /**
     * Version name dots become underscores, so 1.2.3 yields "&version=1_2_3&lang=" followed by
     * getLanguage's result.
     */
    public static String getVersionParams(Context context){
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_")+
                "&lang=" + getLanguage(context);
    }
}
