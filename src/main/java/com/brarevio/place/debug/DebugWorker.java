/*
 * Implements the per-activity worker that ActivityConfig calls for login checks, activity results,
 * error toasts and web url decoration. It keeps the owning activity, set through setActivity, and
 * at most one pending LoginResultListener. checkLogin(listener) runs the listener at once when the
 * stored login key exists and otherwise keeps it. onActivityResult first forwards the result to
 * the activity's fragments, then runs a kept listener once the key appears. urlAddSourceApp
 * appends source, channel, version and language parameters to urls of the listed hosts.
 */
package com.brarevio.place.debug;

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
    /**
     * Must be set through setActivity before other calls, because checkLogin, checkError and
     * urlAddSourceApp all use it as their context.
     */
    private Activity activity;

    public DebugWorker() {

    }

    private static final String TAG = DebugWorker.class.getName();

    /**
     * Cleared to null after the listener runs, so each listener passed to checkLogin runs at most
     * once.
     */
    private LoginResultListener loginListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 可以看作是拦截器
        JBInterceptor.getInstance().setJbAbstractCustomInterceptor(new HttpRedirectInterceptor());
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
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
        loginListener = loginResultListener;
        // When already logged in, the listener runs immediately and is dropped. Otherwise it stays
        // stored and the empty toLoginActivity is called, so the listener waits for a later
        // onActivityResult.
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
        // Forwarding comes before the listener check, so fragments receive every result whether or
        // not a listener is pending.
        dispatchActivityResult(requestCode, resultCode, data);

        // A listener kept by checkLogin runs only once the login key exists. Without the key it
        // stays pending for the next result.
        if (loginListener != null && checkLogin()) {
            loginListener.loginResultListener();
            loginListener = null;
        }
        // A boolean "redirect" extra set to true closes the owning activity after the result has
        // been handled; a missing extra or false leaves it open.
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
        // Login state here is only whether the USER_INFO_ISLOGIN key exists in the USER_INFO
        // preferences, not what value it holds. LoginTools writes that key after a successful
        // login request.
        return SPUtils.contains(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    /**
     * Returns false without forwarding when the activity is not a FragmentActivity or has no
     * fragments. Otherwise it passes the result to each non-null fragment and returns true;
     * onActivityResult ignores this return value.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity))
            return false;

        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0)
            return false;

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        return true;
    }

    @Override
    public void checkError(ApiResult error, LoginResultListener listener) {

        if (error != null) {
            Logger.d(TAG, "checkError --> " + error.getMessage());
            // Code 257 shows a login prompt instead of the server message. Code 500 replaces the
            // message with a fixed server-error text before it is shown. Any other code shows the
            // message as received, and a null error shows nothing.
            if (error.getCode() == 257) {
                //未登录时提示登录
                ToastUtils.showToast(activity, "请登录");
            } else {
                if (error.getCode() == 500) {
                    error.setMessage("服务器错误");
                }

                ToastUtils.showToast(activity, error.getMessage());
            }
        }

    }

    @Override
    public String urlAddSourceApp(String url) {
        // url must not be null, since contains is called on it first. The source=app check matches
        // anywhere in the string, including after a #.
        StringBuilder builder = new StringBuilder();
        //-------url已经添加过source参数就不加了
        if (url.contains("source=app")) {
            return url;
        }

        if (url.startsWith(HttpConstant.UW_BASE_URL) ||
            url.startsWith("http://203.0.113.10:8083/") ||
            url.startsWith("http://img.coworking.example/") ||
            url.startsWith("http://m.coworking.example/") ||
            url.startsWith("http://mtest.coworking.example/") ||
            url.startsWith("http://192.168.2.232:8083/")) {
            // The parameters must go before the fragment, so the url is split at the first # only.
            // For example, base/page?x=1#tab with version name 1.1.0 becomes
            // base/page?x=1&source=app&channel=3&version=1_1_0&lang=<locale>#tab; without a ? the
            // parameters start with ? instead of &.
            if (url.contains("#")) {
                String[] strs = url.split("#", 2);
                if (strs[0].contains("?")) {
                    builder.append(strs[0]).append("&source=app&channel=").append("3")
                            .append(getVersionLangParams(activity)).append("#").append(strs[1]);
                } else {
                    builder.append(strs[0]).append("?source=app&channel=").append("3")
                            .append(getVersionLangParams(activity)).append("#").append(strs[1]);
                }
                url = builder.toString();
            } else {
                if (url.contains("?")) {
                    builder.append(url).append("&source=app&channel=").append("3")
                            .append(getVersionLangParams(activity));
                } else {
                    builder.append(url).append("?source=app&channel=").append("3")
                            .append(getVersionLangParams(activity));
                }
                url = builder.toString();
            }

        } else if (!url.contains("://")) {
            url = "http://" + url;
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
     * Passes the custom locale's toString form through LanguageUtil.matchLocaleString and returns
     * whatever that utility maps it to.
     */
    public static String getLocaleString(Context context) {
        return LanguageUtil.matchLocaleString(LanguageUtil.getCustomLocale(context).toString());
    }

    /**
     * Turns the app version name into underscore form, so 1.1.0 becomes 1_1_0, then adds the
     * locale. The result always starts with &, so callers append it right after the channel value.
     */
    public static String getVersionLangParams(Context context) {
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_") + "&lang=" + getLocaleString(context);
    }
}
