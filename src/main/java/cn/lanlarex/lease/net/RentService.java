/*
 * Declares the Retrofit GET endpoints that RentApi calls; each takes the full query map and emits
 * the response body as a String.
 */
package cn.lanlarex.lease.net;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RentService {
    @GET("rentPay/payIng")
    Observable<String> payingRent(@QueryMap Map<String, String> params);

    @GET("leaseOrder/orderPay")
    Observable<String> orderPay(@QueryMap Map<String, String> params);

    @GET("pay/appPayment")
    Observable<String> appPayment(@QueryMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of the base
     * URL's path, unlike the other entries here.
     */
    @GET("/leaseOrder/orderDetail")
    Observable<String> leaseOrderDetail(@QueryMap Map<String, String> params);

    @GET("notify/paying")
    Observable<String> payingNotify(@QueryMap Map<String, String> params);

    @GET("leaseWorkStage/workStageHeader")
    Observable<String> workStageHeader(@QueryMap Map<String, String> params);

    @GET("leaseWorkStage/workStageLeaseInfos")
    Observable<String> workStageLeaseInfos(@QueryMap Map<String, String> params);


    /**
     * The order/detail path sits outside the leaseOrder prefix and is a separate endpoint from
     * leaseOrderDetail above.
     */
    @GET("order/detail")
    Observable<String> getOrderDetail(@QueryMap Map<String, String> params);

    @GET("leaseOrder/caculate")
    Observable<String> calculateCost(@QueryMap Map<String, String> params);

    @GET("leaseOrder/orderCreate")
    Observable<String> createOrder(@QueryMap Map<String, String> params);

    // 获取可用的代金券
    @GET("coupon/usableCoupon")
    Observable<String> usableCoupons(@QueryMap Map<String, String> params);

}
