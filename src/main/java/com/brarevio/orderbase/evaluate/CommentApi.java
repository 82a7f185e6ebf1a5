/*
 * Gives callers one shared client for posting a review: the private constructor builds the
 * Retrofit CommentService once, and each public method forwards a parameter map to the
 * meeting-room or the lease-place endpoint and returns its Observable unchanged.
 */
package com.brarevio.orderbase.evaluate;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import cn.lanlarex.urhttp.RetrofitManager;

public class CommentApi {

    private static volatile CommentApi instance = null;

    private CommentService api;

    private CommentApi() {
        api = RetrofitManager.getInstance().createService(CommentService.class);
    }

    /**
     * Double-checked locking on the volatile field builds the instance at most once, even when
     * several threads make the first call together.
     */
    public static CommentApi getInstance() {
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    public Observable createLeasePlaceComment(Map<String, String> maps) {
        return api.createLeasePlaceComment(maps);
    }

    public Observable createMeetingRoomComment(Map<String, String> maps) {
        return api.createMeetingRoomComment(maps);
    }

    interface CommentService {
        @GET("meetingroomComment/createComment")
        Observable<String> createMeetingRoomComment(@QueryMap Map<String, String> map);

        @GET("leasePlaceComment/createComment")
        Observable<String> createLeasePlaceComment(@QueryMap Map<String, String> map);
    }
}
