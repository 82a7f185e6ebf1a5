package com.brarevio.sociality;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class UserService {
    private UserApi api;
    private static volatile UserService instance = null;

    private UserService() {
        api = RetrofitManager.getInstance().primaryRetrofit
                .create(UserApi.class);
    }

    public static UserService getInstance() {
        if (instance == null) {
            synchronized (UserService.class) {
                if (instance == null) {
                    instance = new UserService();
                }

            }
        }
        return instance;
    }

    public Observable getUcenter() {
        return api.ucenter(HttpParamsBuilder.defaultParams());
    }

    public Observable getUnReadCount() {
        return api.unReadCount(HttpParamsBuilder.defaultParams());
    }

    public Observable getAllEnterUsers(Map<String, String> postMap) {
        return api.allEnterUsers(postMap);
    }

    public Observable getFilterCondition() {
        return api.filterCondition(HttpParamsBuilder.defaultParams());
    }

    public Observable filterUser(Map<String, String> postMap) {
        return api.filterUser(postMap);
    }

    /**
     * 关注
     */
    public Observable follow(String uid) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("beFollowedUserId", uid);
        return api.follow(getParameters);
    }

    /**
     * 取消关注
     */
    public Observable cancelFollow(String uid) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("cancelledUserId", uid);
        return api.cancelFollow(getParameters);
    }

    interface UserApi {
        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap Map<String, String> params);

        @GET("user/follow")
        Observable<String> follow(@QueryMap Map<String, String> params);

        @GET("user/cancelFollow")
        Observable<String> cancelFollow(@QueryMap Map<String, String> params);

        @GET("sns/notice/unReadCount")
        Observable<String> unReadCount(@QueryMap Map<String, String> params);

        @GET("user/allEnterUsers")
        Observable<String> allEnterUsers(@QueryMap Map<String, String> params);

        @GET("user/filterCondition")
        Observable<String> filterCondition(@QueryMap Map<String, String> params);

        @GET("user/filterUser")
        Observable<String> filterUser(@QueryMap Map<String, String> params);
    }

}
