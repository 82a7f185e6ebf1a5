/*
 * Wraps the lease-order and refund HTTP endpoints behind one lazily created singleton. Each public
 * method does one of two things. Some pass a caller-built query map straight through. Others start
 * from HttpParamsBuilder.defaultParams(), add their own keys as strings, and hand the map to the
 * matching method of the nested Retrofit interface. Each method returns the Retrofit Observable
 * without subscribing, so no request is made until a caller subscribes. Every endpoint declares
 * its response body as a String for callers to parse.
 */
package cn.lanlarex.lease.net;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class LeaseOrderApi {
    /**
     * The volatile keyword is what makes the double-checked locking in getInstance correct.
     * Without it, another thread could see a non-null reference to a LeaseOrderApi whose api field
     * is not yet visibly set.
     */
    private static volatile LeaseOrderApi instance = null;
    private LeaseOrderService api;

    /**
     * The constructor is private, so getInstance is the only way to get an object; the service
     * proxy is built once here and shared by every call.
     */
    private LeaseOrderApi() {
        api = RetrofitManager.getInstance().createService(LeaseOrderService.class);
    }

    public static LeaseOrderApi getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null)
            synchronized (LeaseOrderApi.class) {
                if (instance == null) instance = new LeaseOrderApi();
            }
        return instance;
    }


    /**
     * The caller owns the whole map, so it must already hold any default parameters the endpoint
     * expects; nothing is added here.
     */
    public Observable getOrderList(Map<String, String> params) {
        return api.orderList(params);
    }

    /**
     * The detail path is declared with a leading slash, which Retrofit resolves from the host root
     * rather than appending it to the base URL's path.
     */
    public Observable getOrderDetail(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", id);
        return api.orderDetail(params);
    }

    public Observable payOrder(int id, int payChannel, int cycleId, BigDecimal amount) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(id));
        params.put("payChannel", String.valueOf(payChannel));
        params.put("cycleId", String.valueOf(cycleId));
        // BigDecimal.toString keeps the scale, so an amount of 12.50 is sent as "12.50"; a null
        // amount throws NullPointerException before any request is built.
        params.put("amount", amount.toString());
        return api.orderPay(params);
    }

    public Observable cancelOrder(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", id);
        return api.orderCancel(params);
    }

    public Observable getOrderDeskDetail(String orderId, String leaseInfoId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        params.put("leaseInfoId", leaseInfoId);
        return api.orderDetailDesk(params);
    }

    public Observable applyRefund(Map<String, String> params) {
        return api.applyRefund(params);
    }

    public Observable getCyclePayInfo(String orderId, String cycleId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        params.put("cycleId", cycleId);
        return api.orderDetailCyclePayInfo(params);
    }


    /**
     * Only the page number is added to the defaults; no page-size key is sent from here.
     */
    public Observable getRefundList(int currentPageNo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("currentPageNo", String.valueOf(currentPageNo));
        return api.refundList(params);
    }

    public Observable getRefundInfo(int id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(id));
        return api.refundInfo(params);
    }

    public Observable getRefundOther(int id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(id));
        return api.refundOther(params);
    }

    public Observable getRefundDeskList(int refundInfoId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("refundInfoId", String.valueOf(refundInfoId));
        return api.deskList(params);
    }


    /**
     * This package-private Retrofit interface has methods that each take the full query map and
     * send it as the query string of a GET.
     */
    interface LeaseOrderService {
        // 发起支付
        @GET("leaseOrder/orderPay")
        Observable<String> orderPay(@QueryMap Map<String, String> params);

        //订单详情
        @GET("/leaseOrder/orderDetail")
        Observable<String> orderDetail(@QueryMap Map<String, String> params);

        //退单列表
        @GET("leaseRefund/getRefundList")
        Observable<String> refundList(@QueryMap Map<String, String> params);

        //订单列表
        @GET("leaseOrder/orderList")
        Observable<String> orderList(@QueryMap Map<String, String> params);

        //某周期的缴费信息
        @GET("leaseOrder/orderDetailCyclePayInfo")
        Observable<String> orderDetailCyclePayInfo(@QueryMap Map<String, String> params);

        //订单工位详情
        @GET("leaseOrder/orderDetailDesk")
        Observable<String> orderDetailDesk(@QueryMap Map<String, String> params);

        // 订单取消
        @GET("leaseOrder/orderCancel")
        Observable<String> orderCancel(@QueryMap Map<String, String> params);

        // 申请退租
        @GET("leaseRefund/applyRefund")
        Observable<String> applyRefund(@QueryMap Map<String, String> params);

        // 退单信息
        @GET("leaseRefund/getRefundInfo")
        Observable<String> refundInfo(@QueryMap Map<String, String> params);

        @GET("leaseRefund/getRefundOther")
        Observable<String> refundOther(@QueryMap Map<String, String> params);

        // 退订工位列表
        @GET("leaseRefund/getDeskList")
        Observable<String> deskList(@QueryMap Map<String, String> params);

    }
}
