/*
 * Wraps a Retrofit service for the notice endpoints behind a lazily created singleton. getInstance
 * builds the one NoticeApi, whose field asks RetrofitManager for a NoticeService implementation.
 * Each public method passes its query map straight to the matching GET, POST or DELETE endpoint
 * and returns the Observable of the response string.
 */
package cn.calriro.iCOOL.ui.notice;

import java.util.Map;

import cn.lanlarex.urhttp.RetrofitManager;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public class NoticeApi {
    private NoticeApi() {
    }

    ;
    /**
     * Built once when the instance is constructed, so every caller of getInstance shares this one
     * service object.
     */
    private NoticeService service = RetrofitManager.getInstance().createService(NoticeService.class);

    public static NoticeApi getInstance() {
        if (instance == null) {
            synchronized (NoticeApi.class) {
                if (instance == null) {
                    instance = new NoticeApi();
                }
            }
        }
        return instance;
    }

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile NoticeApi instance = null;

    interface NoticeService {
        @GET("sns/notice")
        Observable<String> getNotices(@QueryMap Map<String, String> noticesMap);
         @POST("sns/notice/delAll")
        Observable<String> clearAll(@QueryMap Map<String, String> noticesMap);
        @DELETE("sns/notice")
        Observable<String> deleteNotice(@QueryMap Map<String, String> noticesMap);
    }

    public Observable getNotices(Map<String, String> noticesMap){
        return service.getNotices(noticesMap);
    }
    public Observable clearAll(Map<String, String> noticesMap){
        return service.clearAll(noticesMap);
    }
    public Observable deleteNotice(Map<String, String> noticesMap){
        return service.deleteNotice(noticesMap);
    }
}
