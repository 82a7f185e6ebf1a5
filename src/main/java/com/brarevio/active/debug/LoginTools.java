/*
 * Debug-only login over the app's Retrofit clients. login checks for empty input and posts the
 * form login. It stores the returned user id, completion flag and token, plus the username as
 * mobile and the logged-in flag, in USER_INFO preferences, then chains to fetchUserInfo.
 * fetchUserInfo loads user center data and saves it with UserVo.save before reporting success, so
 * a caller's onLoginSuccess after login means both requests succeeded.
 */
package com.brarevio.active.debug;

import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.urhttp.bean.ApiResult;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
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
    public static void login(final BaseActivity activity, final String username, String pwd, final LoginCallback callback){
        // An empty or null username or password shows a toast and returns with no request and no
        // callback.
        if(TextUtils.isEmpty(username)){
            Toast.makeText(activity, "用户名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            Toast.makeText(activity, "密码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.http(requestLogin(username, pwd), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {
            @Override
            public void onResponse(LoginRespVo response) {
                SPUtils.put(activity, "USER_INFO", "USER_INFO_UID", response.getUserId());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_COMPLETE", response.getComplete());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_TOKEN", response.getToken());
                SPUtils.put(activity, "USER_INFO", "USER_INFO_MOBILE", username);
                // The flag is written before the user info fetch, so DebugWorker.checkLogin
                // reports a login even if that fetch then fails.
                SPUtils.put(activity, "USER_INFO", "USER_INFO_ISLOGIN", true);
                fetchUserInfo(activity, callback);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // Login errors report failure first and then leave the remaining handling to the
                // base response class.
                if(callback != null) callback.onLoginFailed();
                return super.onErrorr(error);
            }
        });
    }

    public static void fetchUserInfo(final BaseActivity activity, final LoginCallback callback){
        activity.http(requestUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                UserVo.save(activity, response);
                if(callback != null) callback.onLoginSuccess();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Toast.makeText(activity, "ucnter error", Toast.LENGTH_SHORT).show();
                if(callback != null) callback.onLoginFailed();
                // Unlike login's handler, this returns false after its own toast rather than the
                // base class result.
                return false;
            }
        });
    }

    private static Observable<String> requestLogin(String mobile, String pwd){
        // The login form goes through secondaryRetrofit, while the user center call uses
        // primaryRetrofit.
        LoginApi loginApi = RetrofitManager.getInstance().secondaryRetrofit.create(LoginApi.class);
        // Needs LanlaRexApp.onCreate to have run so getInstance is not null; uses "86" when no code
        // is stored.
        String code = (String) SPUtils.get(LanlaRexApp.getInstance(), "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        return loginApi.formLogin(mobile, pwd, code, HttpParamsBuilder.defaultParams());
    }

    private static Observable<String> requestUserCenter(){
        LoginApi loginApi = RetrofitManager.getInstance().primaryRetrofit.create(LoginApi.class);
        return loginApi.ucenter(HttpParamsBuilder.defaultParams());
    }

    /**
     * Implemented by DebugMainActivity; when a callback is given, every request chain that starts
     * ends in exactly one of these calls.
     */
    interface LoginCallback{
        void onLoginSuccess();
        void onLoginFailed();
    }

    /**
     * formLogin sends form fields plus the default parameter map, and ucenter sends that map as
     * query parameters; both return the body as a String.
     */
    interface LoginApi{
        @FormUrlEncoded
        @POST("passport/formlogin")
        Observable<String> formLogin(@Field("mobile") String mobile,
                                     @Field("password") String password,
                                     @Field("nationalCode") String nationalCode,
                                     @FieldMap Map<String, String> map);
        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap Map<String, String> map);
    }
}
