/*
 * Lazily builds one shared client for two GET endpoints whose raw string bodies are left for
 * callers to parse.
 */
package cn.lanlarex.map;

import java.util.Map;

import cn.lanlarex.urhttp.RetrofitManager;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class WorkstageApi {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance;
     * the inner null check keeps two racing threads from both constructing one.
     */
    private static volatile WorkstageApi instance = null;
    private WorkstageService service;

    public static WorkstageApi getInstance() {
        if (instance == null) {
            synchronized (WorkstageApi.class) {
                if (instance == null) {
                    instance = new WorkstageApi();
                }
            }
        }
        return instance;
    }

    private WorkstageApi(){
        service = RetrofitManager.getInstance().createService(WorkstageService.class);
    }

    public Observable workstageMap(Map<String, String> params) {
        return service.queryWorkstageMap(params);
    }

    public Observable placesByWorkstage(Map<String, String> params) {
        return service.queryPlaces(params);
    }

    interface WorkstageService {

        @GET("map/workStageMap")
        Observable<String> queryWorkstageMap(@QueryMap Map<String, String> params);


        /**
         * The leading slash makes Retrofit resolve this path from the base URL's host root, unlike
         * the relative path above.
         */
        @GET("/leasePlace/placeListByWorkStageId")
        Observable<String> queryPlaces(@QueryMap Map<String, String> params);

    }

}
