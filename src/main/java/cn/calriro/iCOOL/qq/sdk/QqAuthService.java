/*
 * Handles the result of a QQ login delivered to authListener. A non-empty JSON response raises a
 * success alert, stores the access token and openid on the Tencent instance, creates a UserInfo,
 * runs the callback and notifies AuthResultNotifier. Errors and cancels skip the token steps and
 * go straight to the notifier. The tencent, callback and activity fields are never assigned in
 * this class, so they must be set from the same package before a login result arrives.
 */
package cn.calriro.iCOOL.qq.sdk;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.lib.common.LogUtil;
import cn.calriro.iCOOL.platform.qq.AlertHelper;

public class QqAuthService {

    public interface AuthCallback {
        /**
         * 完成时调用
         */
        void onComplete();
    }

    /**
     * Shared SDK callback handling; the success path ends in handleComplete, which the subclass
     * supplies.
     */
    class BaseAuthListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                AlertHelper.showAlert(activity, "返回为空", "登录失败");
                return;
            }

            // The cast assumes the SDK delivers a JSONObject; any other type throws
            // ClassCastException here.
            JSONObject jsonResponse = (JSONObject) response;
            // An empty object such as {} is treated as a failure, the same as null.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                AlertHelper.showAlert(activity, "返回为空", "登录失败");
                return;
            }
            AlertHelper.showAlert(activity, response.toString(), "登录成功");
            handleComplete((JSONObject) response);
        }

        @Override
        public void onError(UiError e) {
            LogUtil.log("AuthService", "onError()", e.errorMessage);
            AuthResultNotifier.getInstance().notifyError(null, activity);
        }

        @Override
        public void onCancel() {
            // Clears a static flag shared by every instance; nothing in this class sets it to
            // true.
            if (authorizing) {
                authorizing = false;
            }
            LogUtil.log("AuthService", "onCancel()", "enter");
            AuthResultNotifier.getInstance().notifyCancel(null, activity);
        }

        // Only the subclass implementation is meant to run
        protected void handleComplete(JSONObject values) {
            // throw null raises a NullPointerException, so a listener that does not override this
            // method fails on every successful login.
            throw null;
        }
    }

    class AuthListener extends BaseAuthListener {
        @Override
        protected void handleComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // The token must be saved first, because loadUserInfo proceeds only when the session
            // is valid.
            saveToken(values);
            loadUserInfo();
            // callback must be non-null here; otherwise the exception stops the log and the
            // notifier below from running.
            callback.onComplete();
            LogUtil.log("AuthService", "doComplete()", values.toString());
            AuthResultNotifier.getInstance().notifyComplete(null, activity);
        }
    }

    private static boolean authorizing = false;
    /**
     * The listener to hand to the SDK login call; it is the AuthListener subclass, so successes
     * reach saveToken.
     */
    public IUiListener authListener = new AuthListener();

    private static QqAuthService instance;
    private Tencent tencent;
    AuthCallback callback;
    Activity activity;

    private QqAuthService() {
    }

    public static QqAuthService getInstance() {
        if (instance == null) {
            instance = new QqAuthService();
        }
        return instance;
    }

    /**
     * 会话有效时创建UserInfo
     */
    final void loadUserInfo() {
        // Skips quietly when no Tencent instance is set or the session is invalid; the created
        // UserInfo is not kept.
        if (tencent != null && tencent.isSessionValid()) {
            new UserInfo(activity, tencent.getQQToken());
        }
    }

    /**
     * 认证成功后，保存Openid，token及过期时间
     */
    final void saveToken(JSONObject values) {
        // A missing key makes getString throw, and the empty catch swallows it, so the Tencent
        // session is left unchanged.
        try {
            String token = values.getString("access_token");
            String expires = values.getString("expires_in");
            String openId = values.getString("openid");
            // All three values must be non-empty; for example, a response with an empty openid
            // stores nothing.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

}
