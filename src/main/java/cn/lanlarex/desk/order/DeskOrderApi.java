/*
 * Gives one shared entry point for day-desk order calls. List, cancel and refund requests go to
 * its own Retrofit service, while pay, paying status and detail go to MeetingRoomRepository. Each
 * method returns the request as an untyped Observable, and the service returns the body as a
 * String, so parsing is left to the caller.
 */
package cn.lanlarex.desk.order;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Day-desk orders: list, cancel, detail, payment and refunds. The pay, paying and detail calls are
 * the ones MeetingRoomRepository already declares (rentPay/payOrder, rentPay/payIng, rentOrder/getInfo).
 */
public class DeskOrderApi {

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static DeskOrderApi instance = null;

    private OrderService service;

    private DeskOrderApi() {
        service = RetrofitManager.getInstance().createService(OrderService.class);
    }

    public static DeskOrderApi getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (DeskOrderApi.class) {
                if (instance == null) {
                    instance = new DeskOrderApi();
                }
            }
        }
        return instance;
    }

    public Observable getDeskOrderList(Map<String, String> params) {
        return service.getDeskOrderList(params);
    }

    /**
     * Uses the same endpoint as cancelOrder, and both pass the map on unchanged.
     */
    public Observable cancelDeskOrder(Map<String, String> params) {
        return service.cancelOrder(params);
    }

    public Observable cancelOrder(Map<String, String> params) {
        return service.cancelOrder(params);
    }

    public Observable payDeskOrder(Map<String, String> params) {
        return MeetingRoomRepository.getInstance().payOrder(params);
    }

    /**
     * Makes the same call as payDeskOrder.
     */
    public Observable createPayment(Map<String, String> params) {
        return MeetingRoomRepository.getInstance().payOrder(params);
    }

    public Observable payingDeskOrder(Map<String, String> params) {
        return MeetingRoomRepository.getInstance().getPayingStatus(params);
    }

    public Observable getOrderDetail(Map<String, String> params) {
        return MeetingRoomRepository.getInstance().getRentOrderInfo(params);
    }

    public Observable getRefundList(int currentPageNo) {
        // Starts from the shared default parameters and adds the page number; for example, page 2
        // sends currentPageNo=2.
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getRefundList(params);
    }

    public Observable getRefundDetail(String id) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // Sends the refund id along with the default parameters.
        params.put("id", id);
        return service.getRefundInfo(params);
    }

    /**
     * Each endpoint is resolved against the base address that RetrofitManager configures, and each
     * sends its map as query parameters of a GET.
     */
    interface OrderService {
        @GET("rentOrder/orderList")
        Observable<String> getDeskOrderList(@QueryMap Map<String, String> params);

        @GET("rentOrder/cancel")
        Observable<String> cancelOrder(@QueryMap Map<String, String> params);

        @GET("rentRefund/getRefundList")
        Observable<String> getRefundList(@QueryMap Map<String, String> params);

        @GET("rentRefund/getRefundInfo")
        Observable<String> getRefundInfo(@QueryMap Map<String, String> params);
    }
}
