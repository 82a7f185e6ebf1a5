/*
 * Retrofit endpoint: a GET to coupon/bindedList with query parameters from a map, emitting the
 * response as a String Observable.
 */
package com.brarevio.coupon;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CouponApi {

    @GET("coupon/bindedList")
    Observable<String> queryBindedCoupons(@QueryMap Map<String, String> map);

}
