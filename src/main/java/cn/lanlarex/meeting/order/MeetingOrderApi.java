/*
 * Wraps the meeting-room order and refund HTTP endpoints behind one lazily created singleton. The
 * private constructor builds the OrderService proxy once from RetrofitManager. Each public method
 * then forwards a query map to the matching GET endpoint and returns the Observable without
 * subscribing to it. Most methods take a map built by the caller, while the two refund methods
 * build their own map from HttpParamsBuilder.defaultParams().
 */
package cn.lanlarex.meeting.order;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class MeetingOrderApi {

    /**
     * Declared volatile so that a thread reading it in getInstance sees a fully constructed
     * object.
     */
    private volatile static MeetingOrderApi instance = null;

    private OrderService service;

    private MeetingOrderApi() {
        service = RetrofitManager.getInstance().createService(OrderService.class);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance is set, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static MeetingOrderApi getInstance() {
        if (instance == null) {
            synchronized (MeetingOrderApi.class) {
                if (instance == null) {
                    instance = new MeetingOrderApi();
                }
            }
        }
        return instance;
    }

    public Observable getOrderList(Map<String, String> params) {
        return service.getOrderList(params);
    }

    public Observable getOrderDetail(Map<String, String> params) {
        return service.getOrderDetail(params);
    }

    public Observable cancelRentOrder(Map<String, String> params) {
        return service.cancelRentOrder(params);
    }

    public Observable queryPaying(Map<String, String> params) {
        return service.queryPaying(params);
    }

    public Observable notifyPaying(Map<String, String> params) {
        return service.notifyPaying(params);
    }

    public Observable appPayment(Map<String, String> params) {
        return service.appPayment(params);
    }

    /**
     * Pins refundOrderType to "1" and sends the page as text, so page 3 becomes currentPageNo=3;
     * MeetingRefundListFragment calls this for each page it loads.
     */
    public Observable loadRefundList(int currentPageNo) {

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("refundOrderType", "1");
        params.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getRefundList(params);
    }

    public Observable getRefundInfo(String refundId) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("refundId", refundId);
        return service.getRefundInfo(params);
    }



    /**
     * Every endpoint is a GET whose query string comes from the given map, and each returns its
     * body as an Observable of String; the wrappers above expose these as raw Observables.
     */
    interface OrderService {
        /**
         * 订单列表
         */
        @GET("rentMeetingRoom/rentOrderList")
        Observable<String> getOrderList(@QueryMap Map<String, String> params);

        /**
         * 订单详情
         */
        @GET("rentMeetingRoom/rentOrderDetail")
        Observable<String> getOrderDetail(@QueryMap Map<String, String> params);

        @GET("meetingroomRefund/getRefundList")
        Observable<String> getRefundList(@QueryMap Map<String, String> params);

        @GET("rentPay/payIng")
        Observable<String> queryPaying(@QueryMap Map<String, String> params);

        @GET("notify/paying")
        Observable<String> notifyPaying(@QueryMap Map<String, String> params);

        @GET("pay/appPayment")
        Observable<String> appPayment(@QueryMap Map<String, String> params);


        /**
         * 退款详情接口
         */
        @GET("meetingroomRefund/getRefundInfo")
        Observable<String> getRefundInfo(@QueryMap Map<String, String> params);

        /**
         * 取消订单
         */
        @GET("rentMeetingRoom/rentCancelOrder")
        Observable<String> cancelRentOrder(@QueryMap Map<String, String> params);
    }
}
