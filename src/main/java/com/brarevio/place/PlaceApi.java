/*
 * Exposes a lazily created singleton that forwards calls to a Retrofit service declaring seven GET
 * endpoints, each taking its parameters as a query map and emitting the response body as a String
 * through an RxJava 1 Observable. The four map-taking methods pass the caller's map through
 * unchanged, so the caller must build it, usually from HttpParamsBuilder.defaultParams(). The
 * three int-taking methods build that map themselves and add one page or id parameter.
 */
package com.brarevio.place;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class PlaceApi {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed object, not
     * a half-built one.
     */
    private static volatile PlaceApi instance = null;
    private PlaceApiService service;

    private PlaceApi() {
        service = RetrofitManager.getInstance().
                createService(PlaceApiService.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static PlaceApi getInstance() {
        if (instance == null) {
            synchronized (PlaceApi.class) {
                if (instance == null) {
                    instance = new PlaceApi();
                }
            }
        }
        return instance;
    }

    /**
     * Retrofit generates the implementation from these annotations; each path is resolved against
     * the base URL that RetrofitManager configures.
     */
    interface PlaceApiService {

        @GET("leasePlace/reserve")
        rx.Observable<String> reserve(@QueryMap Map<String, String> map);

        @GET("leasePlaceOrder/createOrder")
        rx.Observable<String> createOrder(@QueryMap Map<String, String> map);

        @GET("leasePlaceOrder/getOrderList")
        rx.Observable<String> getOrderList(@QueryMap Map<String, String> map);

        @GET("leasePlaceOrder/cancelOrder")
        rx.Observable<String> cancelOrder(@QueryMap Map<String, String> map);

        @GET("leasePlaceRefund/getRefundList")
        rx.Observable<String> getRefundList(@QueryMap Map<String, String> map);

        @GET("leasePlaceOrder/getOrderInfo")
        rx.Observable<String> getOrderInfo(@QueryMap Map<String, String> map);

        @GET("leasePlaceRefund/getRefundInfo")
        rx.Observable<String> getRefundInfo(@QueryMap Map<String, String> map);
    }


    public rx.Observable reserve(Map<String, String> map) {
        return service.reserve(map);
    }

    public rx.Observable createOrder(Map<String, String> map) {
        return service.createOrder(map);
    }

    public rx.Observable getOrderList(Map<String, String> map) {
        return service.getOrderList(map);
    }

    public rx.Observable cancelOrder(Map<String, String> map) {
        return service.cancelOrder(map);
    }

    /**
     * The page number is sent as text, so page 2 becomes currentPageNo=2 alongside the default
     * parameters.
     */
    public rx.Observable getRefundList(int currentPageNo) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getRefundList(map);
    }

    public rx.Observable getOrderInfo(int id) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(id));
        return service.getOrderInfo(map);
    }

    public rx.Observable getRefundInfo(int id) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(id));
        return service.getRefundInfo(map);
    }

}
