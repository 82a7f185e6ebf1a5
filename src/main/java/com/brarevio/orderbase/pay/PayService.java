/*
 * Lazily creates one shared Retrofit client for pay requests and forwards each call to the
 * generated PayApi. The request path is built from the caller's type, and every map entry becomes
 * a query parameter.
 */
package com.brarevio.orderbase.pay;

import java.util.Map;

import cn.lanlarex.urhttp.RetrofitManager;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public class PayService {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PayService instance = null;
    private PayApi service;

    private PayService() {
        service = RetrofitManager.getInstance().createService(PayApi.class);
    }

    public static PayService getInstance() {
        if (instance == null) {
            synchronized (PayService.class) {
                if (instance == null) {
                    instance = new PayService();
                }
            }
        }
        return instance;
    }

    public Observable pay(String type, Map<String, String> options) {
        return service.requestPay(type, options);
    }

    interface PayApi {
        @GET("{type}/pay")
        Observable<String> requestPay(@Path("type") String type, @QueryMap Map<String, String> options);
    }
}
