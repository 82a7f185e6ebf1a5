/*
 * Provides a lazily created singleton that sends refund list and refund detail GET requests
 * through a Retrofit service from RetrofitManager. Each call adds its own query values to the
 * default parameters.
 */
package cn.calriro.iCOOL;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class RefundRepository {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile RefundRepository instance = null;
    private RefundService service;

    private RefundRepository() {
        service = RetrofitManager.getInstance().createService(RefundService.class);
    }

    public static RefundRepository getInstance() {
        if (instance == null) {
            synchronized (RefundRepository.class) {
                if (instance == null) {
                    instance = new RefundRepository();
                }
            }
        }
        return instance;
    }

    public Observable getRefundList(int currentPageNo) {
        Map<String, String> maps = HttpParamsBuilder.defaultParams();
        // Every list request sends order type "1", and the page number goes as a decimal string.
        maps.put("refundOrderType", "1");
        maps.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getRefundList(maps);
    }

    public Observable getRefundInfo(String id) {
        Map<String, String> maps = HttpParamsBuilder.defaultParams();
        maps.put("id",id);
        return service.getRefundInfo(maps);
    }

    /**
     * Paths are relative to the base URL RetrofitManager gives the service, and the map's entries
     * become query parameters.
     */
    interface RefundService {
        @GET("meetingroomRefund/getRefundList")
        Observable<String> getRefundList(@QueryMap Map<String, String> map);

        @GET("meetingroomRefund/getRefundInfo")
        Observable<String> getRefundInfo(@QueryMap Map<String, String> map);
    }

}
