/*
 * Wraps the account endpoints of the passport server in one shared Retrofit client. Each public
 * method fills the form or query fields for one endpoint. Where a mobile is sent, it adds the dial
 * code read from shared preferences. It also appends HttpParamsBuilder.defaultParams() as extra
 * fields. The reply comes back as a raw String for the caller to parse. A code-based call follows
 * the matching send: sendSmsCode or sendSmsCodeWithImage first, then checkSmsCode, register or
 * loginBySmsCode with the code received.
 */
package com.brarevio.loginpersonal.request;

import android.content.Context;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.www.utils.SPUtils;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The account calls (log in, codes, register, password, dial codes, log out) on the passport
 * server, the secondary base URL of the environment. Each call that names a mobile sends the dial
 * code stored under USER_INFO_PHONE_CODE ("86" when none).
 */
public class AccountApi {
    /**
     * volatile makes the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AccountApi instance = null;
    /**
     * Created once, with the secondary Retrofit client as it is when the singleton is first built.
     */
    private AccountService api = RetrofitManager.getInstance().secondaryRetrofit.create(AccountService.class);

    private AccountApi() {
    }

    public static AccountApi getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (AccountApi.class) {
                if (null == instance) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    private static String nationalCode(Context context) {
        // Reads key USER_INFO_PHONE_CODE from preferences file USER_INFO. The cast needs the
        // stored value to be a String. A user who never picked a country sends "86".
        return (String) SPUtils.get(context, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
    }

    /** Replies LoginRespVo and sets the session cookie. */
    public Observable<String> loginByPassword(String mobile, String password, Context context) {
        return api.formLogin(mobile, password, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    /** The same call as loginByPassword, used after registering. */
    public Observable<String> login(String mobile, String password, Context context) {
        return loginByPassword(mobile, password, context);
    }

    /** Replies LoginRespVo and sets the session cookie. */
    public Observable<String> loginBySmsCode(String mobile, String smsCode, Context context) {
        return api.smsLogin(mobile, smsCode, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    /**
     * SMS code for registering (forReset false: refused for a mobile already registered) or for a
     * password reset (forReset true: refused for an unknown mobile); captcha is the image code.
     */
    public Observable<String> sendSmsCode(String mobile, String captcha, boolean forReset, Context context) {
        // The type field tells the server which check to apply: "reset" for a password reset,
        // "register" otherwise.
        return api.sendSmsCode(mobile, captcha, forReset ? "reset" : "register", nationalCode(context),
                HttpParamsBuilder.defaultParams());
    }

    /** SMS code for logging in; captcha is the image code. */
    public Observable<String> sendSmsCodeWithImage(String mobile, String captcha, Context context) {
        // Uses the same endpoint as sendSmsCode, with type "login".
        return api.sendSmsCode(mobile, captcha, "login", nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    /** The last code issued for mobile, read out by a phone call. */
    public Observable<String> sendVoiceCode(String mobile, Context context) {
        // No captcha is sent with the voice code request.
        return api.sendVoiceCode(mobile, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    public Observable<String> checkSmsCode(String mobile, String smsCode, Context context) {
        return api.checkSmsCode(mobile, smsCode, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    public Observable<String> register(String mobile, String password, String smsCode, Context context) {
        return api.register(mobile, password, smsCode, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    /** Allowed after checkSmsCode accepted a code for this mobile. */
    public Observable<String> resetPassword(String mobile, String password, Context context) {
        return api.resetPassword(mobile, password, nationalCode(context), HttpParamsBuilder.defaultParams());
    }

    /** Replies a list of ChooseCountryVo. */
    public Observable<String> getNationalCodeList() {
        // No mobile is sent, so no dial code is added.
        return api.getNationalCodeList(HttpParamsBuilder.defaultParams());
    }

    public Observable<String> logout() {
        // Sent as a GET with the default parameters as the query string; this method clears no
        // local state.
        return api.logout(HttpParamsBuilder.defaultParams());
    }

    interface AccountService {
        @FormUrlEncoded
        @POST("passport/formlogin")
        Observable<String> formLogin(@Field("mobile") String mobile,
                                     @Field("password") String password,
                                     @Field("nationalCode") String nationalCode,
                                     @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/smslogin")
        Observable<String> smsLogin(@Field("mobile") String mobile,
                                    @Field("smsCode") String smsCode,
                                    @Field("nationalCode") String nationalCode,
                                    @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/sendSmsCode")
        Observable<String> sendSmsCode(@Field("mobile") String mobile,
                                       @Field("captcha") String captcha,
                                       @Field("type") String type,
                                       @Field("nationalCode") String nationalCode,
                                       @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/sendVoiceCode")
        Observable<String> sendVoiceCode(@Field("mobile") String mobile,
                                         @Field("nationalCode") String nationalCode,
                                         @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/checkSmsCode")
        Observable<String> checkSmsCode(@Field("mobile") String mobile,
                                        @Field("smsCode") String smsCode,
                                        @Field("nationalCode") String nationalCode,
                                        @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/register")
        Observable<String> register(@Field("mobile") String mobile,
                                    @Field("password") String password,
                                    @Field("smsCode") String smsCode,
                                    @Field("nationalCode") String nationalCode,
                                    @FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("passport/resetPassword")
        Observable<String> resetPassword(@Field("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("nationalCode") String nationalCode,
                                         @FieldMap Map<String, String> map);

        /**
         * The GET calls carry the default parameters in the query string, because a GET has no
         * form body.
         */
        @GET("passport/nationalCode")
        Observable<String> getNationalCodeList(@QueryMap Map<String, String> map);

        @GET("passport/logout")
        Observable<String> logout(@QueryMap Map<String, String> map);
    }
}
