/*
 * Runs the two-step login used by the debug screen. login checks the typed credentials and posts
 * them through the secondary Retrofit client. It then stores the returned user id, completion flag
 * and token, the mobile number and a login flag in the USER_INFO preferences, and calls
 * fetchUserInfo. fetchUserInfo loads the user centre record through the primary client, saves it
 * with UserVo.save and reports success. A failed request in either step reports failure through
 * LoginCallback.
 */
package com.brarevio.place.debug;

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
    public static void login(final BaseActivity activity, String username, String password, final LoginCallback callBack){
        // A null or empty username or password stops here with a toast, before any request and
        // without calling the callback, so the caller's form stays as it was.
        if(TextUtils.isEmpty(username)){
            Toast.makeText(activity,"用户名为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(password)){
            Toast.makeText(activity,"密码为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // The copy is final so the anonymous response handler can capture it; it is saved as the
        // stored mobile number.
        final String finalUsername=username;
        activity.http(requestLogin(username, password), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {
            @Override
            public void onResponse(LoginRespVo response) {
                SPUtils.put(activity, "USER_INFO",
                        "USER_INFO_UID", response.getUserId());

                SPUtils.put(activity, "USER_INFO",
                        "USER_INFO_COMPLETE", response.getComplete());

                SPUtils.put(activity, "USER_INFO",
                        "USER_INFO_TOKEN", response.getToken());

                SPUtils.put(activity, "USER_INFO",
                        "USER_INFO_MOBILE", finalUsername);
                // Once this key exists, DebugWorker.checkLogin treats the user as logged in, even
                // if the user-info request below fails.
                SPUtils.put(activity, "USER_INFO",
                        "USER_INFO_ISLOGIN", true);

                // Success is reported only after this second request succeeds, so each attempt
                // that passes validation ends with exactly one callback.
                fetchUserInfo(activity, callBack);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                if(callBack!=null){
                    callBack.onLoginFailure();
                }
                // Reports failure, then returns whatever INewHttpResponse's own handler returns,
                // whereas fetchUserInfo returns false.
                return super.onErrorr(error);
            }
        });
    }

    public static void fetchUserInfo(final BaseActivity activity, final LoginCallback callBack){
        activity.http(requestUcenter(), UserVo.class, new INewHttpResponse<UserVo>() {

            @Override
            public void onResponse(UserVo response) {
                UserVo.save(activity, response);
                if(callBack!=null){
                    callBack.onLoginSuccess();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Toast.makeText(activity,"ucnter error",Toast.LENGTH_SHORT).show();
                if(callBack!=null){
                    callBack.onLoginFailure();
                }
                // Returns false, unlike login, which defers to the superclass; how that value is
                // used is up to the code that calls this handler.
                return false;
            }
        });
    }

    private static Observable<String> requestLogin(String mobile, String password) {
        // Login goes through the secondary client and the user centre through the primary one;
        // each call builds a new LoginApi proxy.
        LoginApi api = RetrofitManager.getInstance().secondaryRetrofit.create(LoginApi.class);
        // The national code falls back to "86" when none is stored. This relies on
        // LanlaRexApp.getInstance() having been set in LanlaRexApp.onCreate.
        String nationalCode = (String) SPUtils.get(LanlaRexApp.getInstance(), "USER_INFO",
                "USER_INFO_PHONE_CODE", "86");
        // The default parameters are sent as extra form fields alongside mobile, password and
        // nationalCode.
        return api.login(mobile, password, nationalCode, HttpParamsBuilder.defaultParams());
    }
    private static Observable<String> requestUcenter(){
        LoginApi api= RetrofitManager.getInstance().primaryRetrofit.create(LoginApi.class);
        return api.ucenter(HttpParamsBuilder.defaultParams());
    }

/**
 * login posts form-encoded fields and ucenter sends the default parameters as query parameters;
 * both declare the response body as a String observable.
 */
interface LoginApi{

    @FormUrlEncoded
    @POST("passport/formlogin")
    Observable<String> login(@Field("mobile") String mobile,
                             @Field("password") String password,
                             @Field("nationalCode") String code,
                             @FieldMap Map<String, String> params);

    @GET("user/ucenter")
    Observable<String> ucenter(@QueryMap Map<String, String> params);
}

    /**
     * Implemented by the calling screen; login or fetchUserInfo calls one of these when a request
     * finishes, and either method accepts a null callback.
     */
    interface LoginCallback{
        void onLoginSuccess();
        void onLoginFailure();
    }
}
