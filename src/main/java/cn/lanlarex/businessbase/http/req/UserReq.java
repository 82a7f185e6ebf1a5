/*
 * Wraps the user-center endpoints as Rx Observables behind a lazily created single instance. Its
 * Retrofit API comes from the primary Retrofit client, and each call starts from
 * HttpParamsBuilder.defaultParams() as its query parameters.
 */
package cn.lanlarex.businessbase.http.req;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class UserReq {
    private UserApi userApi;
    interface UserApi {
        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap  Map<String,String> params);
        @GET("user/uhome")
        Observable<String> uhome(@QueryMap Map<String,String> params);
    }

    private UserReq() {
        userApi= RetrofitManager.getInstance().primaryRetrofit.create(UserApi.class);
    }
    private static volatile UserReq instance = null;

    public static UserReq getInstance(){
        if(instance==null){
            synchronized (UserReq.class){
                if(instance == null){
                    instance = new UserReq();
                }
            }
        }
        return instance;
    }

    public Observable ucenter(){
        return userApi.ucenter(HttpParamsBuilder.defaultParams());
    }
    /**
     * Adds targetId as "userId" on top of the default query parameters.
     */
    public Observable uhome(String targetId){
        Map<String,String> params= HttpParamsBuilder.defaultParams();
        params.put("userId",targetId);
        return userApi.uhome(params);
    }
}
