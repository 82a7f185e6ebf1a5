/*
 * Logs a user in by mobile number and password, then loads the user's profile and reports the
 * outcome through LoginCallback. A successful login stores the user id, completion flag, token,
 * mobile and a logged-in flag in the USER_INFO preferences. These are written before the profile
 * request starts, and onLoginSuccess fires only after the profile is saved. The login request uses
 * the secondary Retrofit instance and the profile request the primary one.
 */
package cn.lanlarex.company.debug;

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
        // An empty or null username or password only shows a toast; no request is made and the
        // callback is not called.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, "用户名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "密码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.http(requestLogin(activity, username, password), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {
            @Override
            public void onResponse(LoginRespVo vo) {
                // These entries are written before the profile request, so they stay saved even if
                // that request then fails.
                SPUtils.put(activity, "USER_INFO", "USER_INFO_UID", vo.getUserId());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_COMPLETE", vo.getComplete());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_TOKEN", vo.getToken());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_MOBILE", username);
                // DebugActivityWorker.checkLogin treats the presence of this entry as logged in.
                SPUtils.put(activity, "USER_INFO", "USER_INFO_ISLOGIN", true);
                loadUserInfo(activity,callBack);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                // A login failure is reported to the callback, and the result of the base handler
                // is then returned.
                if (callBack!= null){
                    callBack.onLoginFailed();
                }

                return super.onErrorr(apiResult);
            }
        });
    }

    /**
     * Also called on its own from DebugMainActivity when the user is already logged in; callBack
     * may be null.
     */
    public static void loadUserInfo(final BaseActivity activity, final LoginCallback callBack) {
        activity.http(requestUcenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo vo) {
                // The profile is saved before onLoginSuccess runs, so the callback can already
                // read it.
                UserVo.save(activity, vo);
                if (callBack!= null){
                    callBack.onLoginSuccess();
                }
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                Toast.makeText(activity,"ucnter error",Toast.LENGTH_SHORT).show();
                if (callBack!= null){
                    callBack.onLoginFailed();
                }
                // Unlike the login error handler, this one does not defer to the base handler and
                // returns false after its own toast.
                return false;
            }
        });
    }


    private static Observable<String> requestLogin(BaseActivity activity, String mobile, String password) {
        // Login goes through the secondary Retrofit instance, while the profile request below uses
        // the primary one.
        LoginApi api = RetrofitManager.getInstance().secondaryRetrofit.create(LoginApi.class);
        // Country calling code, defaulting to "86" when none is saved. It reads the activity's
        // preferences, so the other debug programs, whose Application is not CMSKApp, log in here too.
        String nationCode = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        // The default parameters are sent as extra form fields next to mobile, password and
        // nationalCode.
        return api.login(mobile, password, nationCode, HttpParamsBuilder.defaultParams());
    }

    private static Observable<String> requestUcenter() {
        LoginApi api = RetrofitManager.getInstance().primaryRetrofit.create(LoginApi.class);
        return api.ucenter(HttpParamsBuilder.defaultParams());
    }


    /**
     * Retrofit interface in which login posts a form-encoded body and ucenter sends the default
     * parameters as a query string; both return the response body as a String.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("passport/formlogin")
        Observable<String> login(@Field("mobile") String mobile,
                                 @Field("password") String password,
                                 @Field("nationalCode") String nationalCode,
                                 @FieldMap Map<String, String> params);

        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap Map<String, String> params);

    }

    /**
     * onLoginSuccess runs after user info is saved, and onLoginFailed runs when either the login
     * request or the user info request fails.
     */
    public interface LoginCallback {
        void onLoginSuccess();
        void onLoginFailed();
    }
}
