/*
 * Wraps a Retrofit service interface in a lazily created singleton whose six methods each send a
 * map of query parameters to one GET endpoint and return the service's Observable unchanged. The
 * service is built once, in the private constructor, so every getInstance caller shares one
 * VisitService.
 */
package cn.lanlarex.visit;

import java.util.Map;

import cn.lanlarex.urhttp.RetrofitManager;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class VisitApi {

    /**
     * volatile makes the fully constructed instance visible to other threads once assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile VisitApi instance = null;
    private VisitService service;

    private VisitApi(){
        service = RetrofitManager.getInstance().createService(VisitService.class);
    }

    public static VisitApi getInstance() {
        if (instance == null) {
            synchronized (VisitApi.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // VisitApi.
                if (instance == null) {
                    instance = new VisitApi();
                }
            }
        }
        return instance;
    }

    /**
     * The declared return type drops the String type argument, so callers get a raw Observable and
     * see items as Object unless they cast.
     */
    public Observable cancelRentOrder(Map<String, String> map) {
        return service.cancelRentOrder(map);
    }

    public Observable appPayment(Map<String, String> map) {
        return service.appPayment(map);
    }

    public Observable getVisitList(Map<String, String> map) {
        return service.getVisitList(map);
    }

    public Observable agreeVisit(Map<String, String> map) {
        return service.agreeVisit(map);
    }

    public Observable refuseVisit(Map<String, String> map) {
        return service.refuseVisit(map);
    }

    public Observable getBookingVisitList(Map<String, String> map) {
        return service.getBookingVisitList(map);
    }

    interface VisitService{
        @GET("rentMeetingRoom/rentCancelOrder")
        Observable<String> cancelRentOrder(@QueryMap Map<String, String> map);

        @GET("pay/appPayment")
        Observable<String> appPayment(@QueryMap Map<String, String> map);

        @GET("workstageVisit/visitList")
        Observable<String> getVisitList(@QueryMap Map<String, String> map);

        @GET("workstageVisit/agree")
        Observable<String> agreeVisit(@QueryMap Map<String, String> map);

        @GET("workstageVisit/refuse")
        Observable<String> refuseVisit(@QueryMap Map<String, String> map);

        @GET("workstageVisit/bookingVisitList")
        Observable<String> getBookingVisitList(@QueryMap Map<String, String> params);
    }

}
