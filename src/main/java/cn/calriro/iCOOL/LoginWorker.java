/*
 * Handles login checks, login prompts, API error handling and URL decoration for one activity,
 * through the base framework's activity worker contract. A login check reads a stored key. When
 * the key is absent, LoginActivity starts with request code 519, and the caller's listener waits
 * in loginListener until onActivityResult reports success; it then runs once and is cleared.
 * onCreate builds a non-cancelable dialog, which is shown when the relogin broadcast arrives; the
 * receiver is registered only between onResume and onPause. setActivity must run before onCreate
 * and every other method, since they all use the stored activity, and onDestroy clears it.
 */
package cn.calriro.iCOOL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.calriro.iCOOL.manager.jsinterface.AndroidJsInterface;
import cn.calriro.iCOOL.manager.jsinterface.OldJsInterface;
import cn.calriro.iCOOL.config.FeatureFlags;
import cn.calriro.iCOOL.ui.JBCustomInterceptor;
import cn.calriro.iCOOL.utils.ContentNotifier;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.businessbase.language.LocalManageUtil;
import cn.lanlarex.businessbase.utils.LoginServer;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.AppInfoUtil;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.StatusBarUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

public class LoginWorker implements ActivityConfig.Worker {
    private static final String tag = LoginWorker.class.getName();

    /**
     * Set by setActivity and set to null in onDestroy, so methods that use it must not run after
     * onDestroy.
     */
    private Activity activity;
    /**
     * Holds only one pending login callback, so a later checkLogin or checkError replaces an
     * earlier one that has not yet run.
     */
    private LoginResultListener loginListener;
    private AlertDialog loginDialog;

    /**
     * The dialog's login button opens the home page (interceptor schema plus "homePage") after a
     * successful login, or at once if the user is already logged in.
     */
    private DialogInterface.OnClickListener loginButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().interceptUri(activity, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
                }
            });
        }
    };

    private DialogInterface.OnClickListener homeButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //跳转到首页
            JBInterceptor.getInstance().interceptUri(activity, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
        }
    };

    /**
     * Shows the relogin dialog when the broadcast arrives, and does nothing if onCreate has not
     * built the dialog yet.
     */
    private final BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginDialog!=null) {
                loginDialog.show();
            }
        }
    };

    @Override
    public void setActivity(Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //配置拦截器
        JBInterceptor.getInstance().setJbAbstractCustomInterceptor(new JBCustomInterceptor());

        // Resets the shared flag that checkError sets, so this activity can open the login screen
        // again on an error with code 257.
        FeatureFlags.loginOpened = false;
        loginDialog = new AlertDialog.Builder(activity).create();
        loginDialog.setTitle(R.string.notice_login_sign);
        // Not cancelable, so the user can leave it only through one of its two buttons: the second
        // button starts login and the first goes home.
        loginDialog.setCancelable(false);
        loginDialog.setMessage(activity.getString(R.string.notice_login_accer));
        loginDialog.setButton2(activity.getString(R.string.notice_login), loginButtonListener);
        loginDialog.setButton(activity.getString(R.string.notice_login_comfre), homeButtonListener);
        StatusBarUtils.setStatusBar(activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID argument is not used; only the ButterKnife binding of the activity
        // happens here.
        ButterKnife.bind(activity);
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Single-top keeps a LoginActivity that is already on top of the stack from being started
        // again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 519 is the one onActivityResult matches to run the pending callback and
        // honour the redirect extra.
        activity.startActivityForResult(intent, 519);
    }

    @Override
    public boolean checkLogin() {
        // Login state is the presence of the key as reported by SPUtils.contains, not a stored
        // true or false value.
        boolean isLogin = SPUtils.contains(activity, "USER_INFO", "USER_INFO_ISLOGIN");
        return isLogin;
    }

    @Override
    public void checkLogin(LoginResultListener loginResultListener) {
        // Stored before the check so the callback survives the trip to LoginActivity.
        loginListener = loginResultListener;

        // If already logged in, the callback runs now and is cleared; otherwise it stays pending
        // until onActivityResult.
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
    public void showLoadingDialog() {
        LoadingDialogUtil.showLoading(activity);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismiss(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments receive every result first, whatever the request code, so results for their
        // own requests still reach them.
        dispatchActivityResult(requestCode, resultCode, data);
        // After a successful login the pending callback runs once and is cleared; a cancelled
        // login leaves it stored until something replaces it.
        if (requestCode == 519 && resultCode == Activity.RESULT_OK) {
            if (loginListener != null) {
                loginListener.loginResultListener();
                loginListener = null;
            }

            // LoginActivity can ask for this activity to close after login by returning a true
            // "redirect" extra.
            if (data != null && data.hasExtra("redirect")) {
                if (data.getBooleanExtra("redirect", false)) {
                    activity.finish();
                }
            }
        } else if (requestCode == 531 && resultCode == Activity.RESULT_OK) {
            if (loginListener != null) {
                loginListener.loginResultListener();
                loginListener = null;
            }
        }
    }

    /**
     * Forwards the result to each non-null fragment of a FragmentActivity's support fragment
     * manager. Returns true only when that list is non-empty, and the caller ignores the return
     * value.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() != 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        IntentFilter intentfilter = new IntentFilter();
        // Registers for the relogin action only; this must stay paired with the unregister in
        // onPause.
        intentfilter.addAction("UW_USER_SNS_RELOGIN_ACTION");
        activity.registerReceiver(reloginReceiver, intentfilter);
    }

    @Override
    public void onPause() {
        activity.unregisterReceiver(reloginReceiver);
    }

    @Override
    public void onDestroy() {
        if (loginDialog != null) {
            // Dismissed here so the dialog does not stay attached to an activity that is going
            // away.
            loginDialog.dismiss();
        }
        activity=null;
    }

    @Override
    public void checkError(ApiResult error, LoginResultListener listener) {
        // A null error is ignored.
        if (error != null) {
            Logger.d(tag, "checkError --> " + error.getMessage());
            // Code 257 opens LoginActivity with request code 519 and without the single-top flag,
            // but only while loginOpened is false. Setting the flag first blocks further login
            // screens from repeated 257 errors until onCreate resets it.
            if (error.getCode() == 257) {
                if (!FeatureFlags.loginOpened) {
                    FeatureFlags.loginOpened = true;
                    loginListener = listener;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 519);
                }
            } else {
                // Any other code shows its message as a toast; for code 500 the message is first
                // replaced with a localized string.
                if (error.getCode() == 500) {
                    error.setMessage(activity.getString(R.string.UWErrorServerNotReachable2));
                }
                ToastUtils.showToast(activity, error.getMessage());
            }
        }
    }

    @Override
    public String urlAddSourceApp(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        // A URL that is already decorated comes back unchanged, so a second call does not append
        // the parameters twice.
        if (url.contains("source=app")) {
            return url;
        }
        // Only URLs that start with the base URL or one of these prefixes get the app parameters;
        // for any other URL, only a missing scheme is added.
        if (url.startsWith(HttpConstant.UW_BASE_URL) || url.startsWith("http://203.0.113.10:8083/") || url.startsWith("http://img.sample.example/")
                || url.startsWith("http://m.sample.example/") || url.startsWith("http://mtest.sample.example/") || url.startsWith("http://192.168.2.232:8083/")) {
            // Parameters go before the fragment, and split with limit 2 keeps everything after the
            // first "#". For example, "<base>page?a=1#x#y" becomes
            // "<base>page?a=1&source=app&channel=3&version=...&lang=...#x#y".
            if (url.contains("#")) {
                String[] string = url.split("#", 2);
                // Joins with "&" when the part before "#" already has a query, and with "?"
                // otherwise.
                if (string[0].contains("?")) {
                    stringBuilder
                            .append(string[0])
                            .append("&")
                            .append("source=")
                            .append("app")
                            .append("&")
                            .append("channel=")
                            .append("3")
                            .append(buildAppParams(activity))
                            .append("#")
                            .append(string[1]);
                } else {
                    stringBuilder
                            .append(string[0])
                            .append("?")
                            .append("source=")
                            .append("app")
                            .append("&")
                            .append("channel=")
                            .append("3")
                            .append(buildAppParams(activity))
                            .append("#")
                            .append(string[1]);
                }

                url = stringBuilder.toString();
            } else {
                if (url.contains("?")) {
                    stringBuilder
                            .append(url)
                            .append("&")
                            .append("source=")
                            .append("app")
                            .append("&")
                            .append("channel=")
                            .append("3")
                            .append(buildAppParams(activity));
                } else {
                    stringBuilder
                            .append(url)
                            .append("?")
                            .append("source=")
                            .append("app")
                            .append("&")
                            .append("channel=")
                            .append("3")
                            .append(buildAppParams(activity));
                }
                url = stringBuilder.toString();
            }
        } else if (!url.contains("://")) {
            url = "http://" + url;
        }
        return url;
    }

    @Override
    public void addJsInterface(WebBaseFragment webFragment, Handler myHandler) {
        // Both bridges wrap the same WebView, and only the old one receives the activity handler.
        AndroidJsInterface androidJsInterface = new AndroidJsInterface(webFragment.getWebView());
        OldJsInterface oldJsInterface = new OldJsInterface(webFragment.getWebView());
        oldJsInterface.setActivityHandler(myHandler);
        webFragment.addJavascriptInterface(androidJsInterface, "androidJsInterface");
        webFragment.addJavascriptInterface(oldJsInterface, "jsInterface");
    }

    @Override
    public void logout() {
        //退出登录 清空 数据
        JBInterceptor.getInstance().nativeImp(activity, JBInterceptor.getInstance().getSchema() + "homePage");
        // Home-page navigation is requested first; app data is then cleared and listeners get
        // content code 2 and the LOGOUT status.
        CMSKApp.getInstance().clearAll();
        ContentNotifier.getInstance().notifyContent(2);
        LoginServer.getInstance().status(LoginServer.LOGOUT);
    }

    /**
     * 拼接请求参数
     */
    public static String buildAppParams(Context context) {
        // The result starts with "&" so it can follow source and channel directly. Dots in the
        // version name become underscores, so "2.3.1" gives "&version=2_3_1&lang=...". The
        // language is read from the application context, not from the context argument.
        return "&version=" + AppInfoUtil.getVersionName(context).replace(".", "_") + "&lang=" + LanguageUtil.matchLocaleString(LocalManageUtil.getSetLanguageLocale(ApplicationConfig.getInstance().getContext()).toString());
    }
}
