/*
 * Gives the meeting module one shared client for its server calls on meeting rooms, stations,
 * orders, payments and the user centre. A single instance, built on the first getInstance call,
 * creates a Retrofit proxy of the nested MeetingRoomService, and every public method returns that
 * proxy's Observable for one GET endpoint. Some methods start from
 * HttpParamsBuilder.defaultParams() and add their own query fields. The rest send the caller's map
 * as given, so the caller supplies every query field. With Retrofit's RxJava adapter, no request
 * goes out until the returned Observable is subscribed.
 */
package cn.lanlarex.meeting;

import android.content.Context;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class MeetingRoomRepository {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * repository to other threads.
     */
    private static volatile MeetingRoomRepository instance = null;
    private String name = "RentManager";

    /**
     * Private, so instances come only from getInstance. The service proxy is created once here
     * from RetrofitManager's primaryRetrofit, whose base URL prefixes every path below.
     */
    private MeetingRoomRepository() {
        service = RetrofitManager.getInstance().primaryRetrofit.create(MeetingRoomService.class);
    }

    public static MeetingRoomRepository getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (MeetingRoomRepository.class) {
                if (instance == null) {
                    instance = new MeetingRoomRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Assigned only in the constructor and shared by all calls, so every request uses the same
     * Retrofit setup.
     */
    private MeetingRoomService service;

    public Observable getUcenter(Context context) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        return service.ucenter(map);
    }

    /**
     * Every method here that takes a map forwards it unchanged, and the map's entries become the
     * query string.
     */
    public Observable getCityList(Map<String,String> map) {
        return service.getCityList(map);
    }

    /**
     * Query values must be strings, so numbers go through String.valueOf. An orderTimeLength of
     * 1.5f is sent as "1.5" and 2f as "2.0"; startTime is sent as given.
     */
    public Observable checkCompanyLimit(Context context,int meetingRoomId,String startTime,float orderTimeLength,int companyId) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        map.put("meetingRoomId",String.valueOf(meetingRoomId));
        map.put("startTime",startTime);
        map.put("orderTimeLength",String.valueOf(orderTimeLength));
        map.put("companyId",String.valueOf(companyId));
        return service.meetingRoomCompanyLimit(map);
    }

    public Observable createOrderAndPay(Map<String,String> map) {
        return service.createOrderAndPay(map);
    }

    public Observable getAppPayment(Map<String,String> map) {
        return service.appPayment(map);
    }

    public Observable pay(Map<String,String> map) {
        return service.rentPay(map);
    }

    public Observable getPayingStatus(Map<String,String> map) {
        return service.rentPaying(map);
    }

    public Observable notifyPaying(Map<String,String> map) {
        return service.notifyPaying(map);
    }


    public Observable payOrder(Map<String,String> map) {
        return service.payOrder(map);
    }

    public Observable getRentOrderInfo(Map<String,String> map) {
        return service.getRentOrderInfo(map);
    }

    public Observable payByHour(Map<String,String> map) {
        return service.payByHour(map);
    }

    public Observable getOrderDetail(Map<String,String> map) {
        return service.getOrderDetail(map);
    }

    public Observable getWorkStageList(Context context) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        return service.getWorkStageList(map);
    }

    public Observable getAllStations(Context context) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        return service.getAllStations(map);
    }



    /**
     * This method and getComments and getMeetingroom declare Observable<String>, so their callers
     * get String items without a cast.
     */
    public Observable<String> cancelMeetingOrder(Map<String,String> map) {
        return service.orderCancel(map);
    }

    public Observable getMeetingroomList(Map<String,String> map) {
        return service.getMeetingroomList(map);
    }

    public Observable saveParticipants(Map<String,String> map) {
        return service.saveParticipants(map);
    }

    /**
     * Adds the date as given and the city code as its decimal text, so 310 becomes "310", on top
     * of the default parameters.
     */
    public Observable getStationList(Context context, String date, int cityCode) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        map.put("date",date);
        map.put("cityCode",String.valueOf(cityCode));
        return service.getStationList(map);
    }

    public Observable getStationInfo(Context context, String date, int stationId) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        map.put("date",date);
        map.put("stationId",String.valueOf(stationId));
        // source is always the string "3" here and in getOpenRule.
        map.put("source",String.valueOf("3"));
        return service.getStationInfo(map);
    }



    /**
     * The meeting-room id goes out under the query key "id".
     */
    public Observable getOpenRule(int meetId) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        map.put("id",String.valueOf(meetId));
        map.put("source",String.valueOf("3"));
        return service.getOpenRule(map);
    }

    public Observable getOrderList(Map<String,String> map) {
        return service.getOrderList(map);
    }

    public Observable cancelOrder(Map<String,String> map) {
        return service.cancelOrder(map);
    }

    public Observable untipAlipay(Context context) {
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        return service.untipAlipay(map);
    }

    public Observable reserve(Map<String,String> map) {
        return service.reserve(map);
    }

    public Observable createOrder(Map<String,String> map) {
        return service.orderCreate(map);
    }

    public Observable<String> getComments(Map<String, String> map) {
        return service.getCommentList(map);
    }

    public Observable<String> getMeetingroom(Map<String, String> map) {
        return service.getMeetingroom(map);
    }

    public interface MeetingRoomService {

        @GET("user/ucenter")
        Observable<String> ucenter(@QueryMap Map<String,String> options);

        @GET("meetingroom/getCityList")
        Observable<String> getCityList(@QueryMap Map<String,String> options);
        @GET("rentPay/payOrder")
        Observable<String> payOrder(@QueryMap Map<String,String> options);

        @GET("rentMeetingRoom/creatOrderAndPay")
        Observable<String> createOrderAndPay(@QueryMap Map<String,String> options);
        @GET("pay/appPayment")
        Observable<String> appPayment(@QueryMap Map<String,String> options);
        @GET("rentPay/pay")
        Observable<String> rentPay(@QueryMap Map<String,String> options);
        @GET("rentPay/payIng")
        Observable<String> rentPaying(@QueryMap Map<String,String> options);
        @GET("notify/paying")
        Observable<String> notifyPaying(@QueryMap Map<String,String> options);
        @GET("meetingroom/reserve")
        Observable<String> reserve(@QueryMap Map<String,String> options);

        @GET("rentOrder/getInfo")
        Observable<String> getRentOrderInfo(@QueryMap Map<String,String> options);

        @GET("rentMeetingRoom/payByHour")
        Observable<String> payByHour(@QueryMap Map<String,String> options);

        @GET("rentSation/getStationList")
        Observable<String> getStationList(@QueryMap Map<String,String> options);
        @GET("rentSation/getStationInfo")
        Observable<String> getStationInfo(@QueryMap Map<String,String> options);

        @GET("meetingroomOrder/orderDetail")
        Observable<String> getOrderDetail(@QueryMap Map<String,String> options);

        @GET("meetingRoom/getWorkStageList")
        Observable<String> getWorkStageList(@QueryMap Map<String,String> options);

        @GET("rentSation/getAll")
        Observable<String> getAllStations(@QueryMap Map<String,String> options);


        @GET("meetingroomOrder/orderList")
        Observable<String> getOrderList(@QueryMap Map<String,String> options);
        @GET("meetingroom/getMeetingroomList")
        Observable<String> getMeetingroomList(@QueryMap Map<String,String> options);
        @GET("meetingroomOrder/saveParticipants")
        Observable<String> saveParticipants(@QueryMap Map<String,String> options);

        @GET("meetingroomOrder/orderCancel")
        Observable<String> orderCancel(@QueryMap Map<String,String> options);
        @GET("meetingroom/getMeetingroomOpenRule.do")
        Observable<String> getOpenRule(@QueryMap Map<String,String> options);

        @GET("meetingroomComment/getList")
        Observable<String> getCommentList(@QueryMap Map<String,String> options);

        @GET("meetingroom/getMeetingroom")
        Observable<String> getMeetingroom(@QueryMap Map<String,String> options);


        @GET("meetingRoom/meetingRoomCompanyLimit")
        Observable<String> meetingRoomCompanyLimit(@QueryMap Map<String,String> options);
        @GET("alipayAuth/untip")
        Observable<String> untipAlipay(@QueryMap Map<String,String> options);

        @GET("meetingroomOrder/orderCreate")
        Observable<String> orderCreate(@QueryMap Map<String,String> options);

        /**
         * Uses the same path as orderCancel, so cancelOrder and cancelMeetingOrder both reach this
         * endpoint.
         */
        @GET("meetingroomOrder/orderCancel")
        Observable<String> cancelOrder(@QueryMap Map<String,String> options);
    }
}
