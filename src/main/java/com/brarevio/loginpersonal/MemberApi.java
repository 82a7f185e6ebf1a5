/*
 * Lazily created singleton that builds a Retrofit service on the shared primaryRetrofit and
 * exposes one call that fetches member points.
 */
package com.brarevio.loginpersonal;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import cn.lanlarex.urhttp.RetrofitManager;

public class MemberApi {
    private static volatile MemberApi instance = null;
    private PointApiService api = RetrofitManager.getInstance().primaryRetrofit.create(PointApiService.class);

    private MemberApi() {
    }

    /**
     * Double-checked locking: volatile on instance makes the fully built object visible to other
     * threads, and the second null check inside the lock keeps two threads from both creating one.
     */
    public static MemberApi getInstance() {
        if (null == instance) {
            synchronized (MemberApi.class) {
                if (null == instance) {
                    instance = new MemberApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends GET getMembersonPoint with the default query params. The result is returned untyped
     * here, while the service declares it as Observable<String>.
     */
    public Observable getPoints() {
        return api.queryPoints(HttpParamsBuilder.defaultParams());
    }

    interface PointApiService {
        @GET("getMembersonPoint")
        Observable<String> queryPoints(@QueryMap Map<String, String> map);
    }
}
