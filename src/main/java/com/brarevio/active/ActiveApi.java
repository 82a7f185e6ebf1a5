/*
 * Builds the query parameters for activity order, refund and cancel requests and sends them
 * through one Retrofit service held by a lazily created singleton. Every request method except
 * cancel starts from HttpParamsBuilder.defaultParams() and adds its own keys. Each method returns
 * the service's Observable unchanged, so callers do the subscribing and the parsing of the string
 * body.
 */
package com.brarevio.active;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class ActiveApi {
    private ActiveService service;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ActiveApi instance = null;

    private ActiveApi() {
        service = RetrofitManager.getInstance().createService(ActiveService.class);
    }

    public static ActiveApi getInstance() {
        if (instance == null) {
            synchronized (ActiveApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a service.
                if (instance == null) {
                    instance = new ActiveApi();
                }
            }
        }
        return instance;
    }

    public Observable getRefundList(int currentPageNo) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // Every refund list request carries refundOrderType 2; only the page number varies.
        map.put("refundOrderType", "2");
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getRentRefundList(map);
    }

    public Observable getOrderList(int searchStatus, int currentPageNo) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // -1 leaves searchStatus out, so getOrderList(-1, 1) sends the defaults plus
        // currentPageNo=1, while getOrderList(3, 2) also sends searchStatus=3.
        if (searchStatus != -1) {
            map.put("searchStatus", String.valueOf(searchStatus));
        }
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getList(map);
    }

    public Observable getOrderById(String activityId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("activityEnrollId", activityId);
        return service.getActivityOrderById(map);
    }

    /**
     * The caller's map goes out as it is, without the default parameters the other methods add.
     */
    public Observable cancel(Map<String, String> map) {
        return service.cancel(map);
    }

    interface ActiveService {
        @GET("rentMeetingRoom/rentRefundList")
        Observable<String> getRentRefundList(@QueryMap Map<String, String> map);

        @GET("activityTicketsApp/getList")
        Observable<String> getList(@QueryMap Map<String, String> map);

        @GET("activityTicketsApp/cancel")
        Observable<String> cancel(@QueryMap Map<String, String> map);

        @GET("activityTicketsApp/getActivityOrderById")
        Observable<String> getActivityOrderById(@QueryMap Map<String, String> map);

    }

}
