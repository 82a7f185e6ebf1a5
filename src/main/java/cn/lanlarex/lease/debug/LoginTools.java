/*
 * Performs a two-step debug login: a form POST to the passport endpoint on the secondary Retrofit
 * client, then a user-center GET on the primary client. After the POST succeeds, the user id,
 * completion flag, token, mobile and login flag are written to USER_INFO preferences before the
 * second call starts. Because of this, ActivityWorker.checkLogin already reports a login even if
 * the user-center call fails. The user-center response is saved with UserVo.save, and only then is
 * onLoginSuccess called. A failure in either request calls onLoginFailed, and a null callback is
 * allowed.
 */
package cn.lanlarex.lease.debug;

import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public class LoginTools {

    public static void login(final BaseActivity activity, final String username, String password, final LoginCallback callBack) {

        // An empty username or password stops here with a toast and no callback, so the caller's
        // form stays as it is.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, "用户名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "密码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.http(requestLogin(username, password), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {
            @Override
            public void onResponse(LoginRespVo response) {
                // Preferences are written before fetchUserInfo, so the stored login flag stays set
                // even when the user-center call that follows fails.
                SPUtils.put(activity, "USER_INFO", "USER_INFO_UID", response.getUserId());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_COMPLETE", response.getComplete());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_TOKEN", response.getToken());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_MOBILE", username);
                SPUtils.put(activity, "USER_INFO", "USER_INFO_ISLOGIN", true);

                fetchUserInfo(activity, callBack);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                if (callBack != null) {
                    callBack.onLoginFailed();
                }
                // Login errors still go through the base handler and return its result.
                // User-center errors, by contrast, return false after their own toast.
                return super.onErrorr(error);
            }
        });
    }

    public static void fetchUserInfo(final BaseActivity activity, final LoginCallback callBack) {
        activity.http(requestUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                UserVo.save(activity, response);
                if (callBack != null) {
                    callBack.onLoginSuccess();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // Both failure paths call onLoginFailed, so a stored login whose refresh fails
                // shows the login form again.
                Toast.makeText(activity, "ucnter error", Toast.LENGTH_SHORT).show();
                if (callBack != null) {
                    callBack.onLoginFailed();
                }
                return false;
            }
        });
    }

    private static Observable<String> requestLogin(String mobile, String password) {
        LoginApi api = RetrofitManager.getInstance().secondaryRetrofit.create(LoginApi.class);
        // Country code comes from prefs and is "86" when none is stored. It needs
        // LanlaRexApp.onCreate to have run, or getInstance() is null.
        String nationalCode = (String) SPUtils.get(LanlaRexApp.getInstance(), "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        return api.postLogin(mobile, password, nationalCode, HttpParamsBuilder.defaultParams());
    }
    private static Observable<String> requestUserCenter() {
        // The user center is queried on the primary client, while login uses the secondary one, so
        // the two calls can reach different hosts.
        LoginApi api = RetrofitManager.getInstance().primaryRetrofit.create(LoginApi.class);
        return api.ucenter(HttpParamsBuilder.defaultParams());
    }

    /**
     * Implemented by DebugMainActivity; exactly one of the two methods is called per finished
     * request chain, unless input validation stops it first.
     */
    interface LoginCallback {
        void onLoginSuccess();
        void onLoginFailed();
    }

    /**
     * Retrofit interface whose methods return the raw response body as a String Observable.
     * BaseActivity.http is handed the bean class for each request.
     */
    interface LoginApi {
        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap Map<String, String> paramsMap);

        @FormUrlEncoded
        @POST("passport/formlogin")
        Observable<String> postLogin(@Field("mobile") String username,
                                    @Field("password") String password,
                                    @Field("nationalCode") String nationalCode,
                                    @FieldMap Map<String, String> paramsMap);
    }
}
