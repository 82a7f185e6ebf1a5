/*
 * Declares Retrofit endpoints for user search, user profile and home data, tags, notices, image
 * tokens and social-account binding. Every method takes its parameters as one string map and
 * returns an RxJava Observable that emits the response as a String. GET and DELETE calls send the
 * map as query parameters, and form-encoded POSTs send it as form fields. With Retrofit's RxJava
 * adapter, the request runs when the Observable is subscribed.
 */
package com.brarevio.loginpersonal.ui.login.hminterface;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserService {
    @GET("user/filterUser")
    Observable<String> filterUser(@QueryMap Map<String, String> map);

    @DELETE("sns/notice")
    Observable<String> deleteNotice(@QueryMap Map<String, String> map);

    @GET("user/allEnterUsers")
    Observable<String> getAllEnterUsers(@QueryMap Map<String, String> map);

    /**
     * This POST has no form encoding, so the map goes into the query string and the request has no
     * form body.
     */
    @POST("sns/notice/delAll")
    Observable<String> deleteAllNotices(@QueryMap Map<String, String> map);

    @GET("sns/notice")
    Observable<String> getNotices(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/ucenter")
    Observable<String> postUcenter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sns/binding")
    Observable<String> bindSns(@FieldMap Map<String, String> map);

    @GET("getImgToken")
    Observable<String> getImgToken(@QueryMap Map<String, String> map);

    @GET("user/userData")
    Observable<String> getUserData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/start")
    Observable<String> startUser(@FieldMap Map<String, String> map);

    @GET("user/validSelfTag")
    Observable<String> validateSelfTag(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sns/unbinding")
    Observable<String> unbindSns(@FieldMap Map<String, String> map);

    @GET("user/tag")
    Observable<String> getUserTag(@QueryMap Map<String, String> paramMap);

    @GET("user/ucenter")
    Observable<String> ucenter(@QueryMap Map<String, String> map);

    @GET("user/uhome")
    Observable<String> uhome(@QueryMap Map<String, String> paramMap);


}
