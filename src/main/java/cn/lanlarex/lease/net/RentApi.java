/*
 * A second singleton gateway over the lease, payment, coupon and work-stage endpoints declared in
 * RentService. Most methods forward a caller-built query map unchanged. The exceptions are
 * payOrder, getLeaseOrderDetail and the two work-stage methods, which start from
 * HttpParamsBuilder.defaultParams() and add their own string values. The service proxy comes from
 * RetrofitManager's primaryRetrofit and is created once, in the private constructor.
 */
package cn.lanlarex.lease.net;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.math.BigDecimal;
import java.util.Map;

import rx.Observable;

public class RentApi {
    /**
     * The volatile keyword lets the double-checked locking in getInstance publish a fully
     * constructed RentApi to other threads.
     */
    private static volatile RentApi instance = null;
    private String tag = "RentManager";
    private RentService api;

    private RentApi() {
        api = RetrofitManager.getInstance().primaryRetrofit.create(RentService.class);
    }

    public static RentApi getInstance() {
        if (instance == null)
            synchronized (RentApi.class) {
                if (instance == null) instance = new RentApi();
            }
        return instance;

    }

    public Observable appPayment(Map<String, String> params) {
        return api.appPayment(params);
    }

    public Observable payingRent(Map<String, String> params) {
        return api.payingRent(params);
    }

    public Observable getUsableCoupons(Map<String, String> params) {
        return api.usableCoupons(params);
    }

    public Observable calculateCost(Map<String, String> params) {
        return api.calculateCost(params);
    }

    public Observable createOrder(Map<String, String> params) {
        return api.createOrder(params);
    }

    /**
     * Builds the same keys as LeaseOrderApi.payOrder and hits the same leaseOrder/orderPay path.
     * For example, id 42, channel 1, cycle 3 and amount 99.00 send orderId=42, payChannel=1,
     * cycleId=3 and amount=99.00.
     */
    public Observable payOrder(int id, int payChannel, int cycleId, BigDecimal amount) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(id));
        params.put("payChannel", String.valueOf(payChannel));
        params.put("cycleId", String.valueOf(cycleId));
        params.put("amount", amount.toString());
        return api.orderPay(params);
    }

    public Observable payingNotify(Map<String, String> params) {
        return api.payingNotify(params);
    }

    public Observable getOrderDetail(Map<String, String> params) {
        return api.getOrderDetail(params);
    }

    public Observable getLeaseOrderDetail(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", id);
        return api.leaseOrderDetail(params);
    }

    public Observable getWorkStageHeader(int workStageId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("workStageId", String.valueOf(workStageId));
        return api.workStageHeader(params);
    }

    /**
     * The start and end values go into the map exactly as given; no format or ordering check
     * happens here.
     */
    public Observable getWorkStageLeaseInfos(int workStageId, String start, String end) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("workStageId", String.valueOf(workStageId));
        params.put("start", start);
        params.put("end", end);
        return api.workStageLeaseInfos(params);
    }

}
