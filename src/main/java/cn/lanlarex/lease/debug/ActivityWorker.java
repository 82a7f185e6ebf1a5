/*
 * Supplies the per-activity behaviour that ActivityConfig delegates to: login checks, passing
 * results on to fragments, error toasts and adding app parameters to web URLs.
 * ActivityWorkerFactory builds one worker per activity and calls setActivity first, because
 * checkLogin, checkError and urlAddSourceApp all read that stored activity. Login state comes from
 * a USER_INFO preferences flag that LoginTools writes after a successful login. A listener given
 * to checkLogin is kept until the flag is found set, either at once or in a later
 * onActivityResult, and is then called once and cleared.
 */
package cn.lanlarex.lease.debug;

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
import cn.lanlarex.www.utils.AppInfoUtil;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

public class ActivityWorker implements ActivityConfig.Worker {

    private static final String TAG = ActivityWorker.class.getName();

    private Activity activity;

    private LoginResultListener loginListener;

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each created activity installs a fresh UrlInterceptor on the shared JBInterceptor
        // instance, so links opened from this activity are routed through UrlInterceptor.
        JBInterceptor.getInstance().setJbAbstractCustomInterceptor(new UrlInterceptor());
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
    public void checkLogin(LoginResultListener listener) {
        // The listener is stored before the check so that, if login is still needed,
        // onActivityResult can call it once the login screen returns a result.
        this.loginListener = listener;

        if (checkLogin()) {
            if (loginListener != null) {
                loginListener.loginResultListener();
            }
            loginListener = null;
        } else {
            // toLoginActivity has an empty body here, so the stored listener stays pending until
            // some later activity result finds the login flag set.
            toLoginActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments receive the result first. Then any pending login listener fires once, on the
        // first result that arrives once the user is logged in.
        dispatchToFragments(requestCode, resultCode, data);
        if (loginListener != null && checkLogin()) {
            loginListener.loginResultListener();
            loginListener = null;
        }

        // A result carrying redirect=true closes this activity, but only after the fragments and
        // any pending login listener have received it.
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
        // Only the presence of the flag key is tested, not its stored value; LoginTools writes
        // true under this key on login.
        return SPUtils.contains(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    /**
     * Returns true when there was at least one fragment to notify, but onActivityResult ignores
     * the value. Null entries in the fragment list are skipped, and a non-FragmentActivity gets no
     * dispatch at all.
     */
    private boolean dispatchToFragments(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }

        List<Fragment> fragmentList = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() == 0) {
            return false;
        } else {
            // dispatch onActivityResult to all fragments in the fragment
            // manager
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            return true;
        }
    }

    @Override
    public void checkError(ApiResult error, LoginResultListener loginResultListener) {
        if (error != null) {
            Logger.d(TAG, "checkError --> " + error.getMessage());
            // Code 257 shows a fixed login prompt in place of the server message, and code 500 has
            // its message replaced before the toast. A null error shows nothing.
            if (error.getCode() == 257) {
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
        StringBuilder sb = new StringBuilder();
        if (url.contains("source=app")) {
            return url;
        } else if (url.startsWith(HttpConstant.UW_BASE_URL)
                || url.startsWith("http://203.0.113.10:8083/")
                || url.startsWith("http://img.app.example/")
                || url.startsWith("http://m.app.example/")
                || url.startsWith("http://mtest.app.example/")
                || url.startsWith("http://192.168.2.232:8083/")) {
            if (url.contains("#")) {
                // Split only at the first '#' so the fragment is always present, even if empty
                String[] string = url.split("#", 2);
                // '&' is used when a query already exists, and '?' starts one otherwise, so the
                // result always has exactly one '?'.
                if (string[0].contains("?")) {
                    sb.append(string[0]).append("&source=app&channel=").append("3")
                            .append(buildVersionParams(activity)).append("#").append(string[1]);
                } else {
                    sb.append(string[0]).append("?source=app&channel=").append("3")
                            .append(buildVersionParams(activity)).append("#").append(string[1]);
                }
                url = sb.toString();
            } else {
                if (url.contains("?")) {
                    sb.append(url).append("&source=app&channel=").append("3").append(buildVersionParams(activity));
                } else {
                    sb.append(url).append("?source=app&channel=").append("3").append(buildVersionParams(activity));
                }
                url = sb.toString();
            }

        } else {
            if (!url.contains("://")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    @Override
    public void addJsInterface(WebBaseFragment webFragment, Handler myHandler) {

    }

    @Override
    public void logout() {

    }

    public static String getLocaleString(Context context) {
        return LanguageUtil.matchLocaleString(LanguageUtil.getCustomLocale(context).toString());
    }

    public static String buildVersionParams(Context context) {
        // Dots in the version name become underscores, so 2.3.1 gives version=2_3_1. lang is the
        // matched locale string for the user's custom locale.
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_") + "&lang=" + getLocaleString(context);
    }
}
