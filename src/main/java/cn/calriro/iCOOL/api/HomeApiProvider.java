/*
 * Wraps the home screen's three GET endpoints behind a lazily created singleton. Each public
 * method starts from HttpParamsBuilder.defaultParams and adds its own query parameters. It returns
 * the Retrofit Observable of the raw response string, for the caller to subscribe to and parse.
 */
package cn.calriro.iCOOL.api;

import java.util.Map;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The home screen's endpoints: the news list and the work stages by location or by city.
 */
public class HomeApiProvider {
    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HomeApiProvider instance = null;

    /**
     * The Retrofit service is created once per provider from the shared RetrofitManager.
     */
    private HomeService service = RetrofitManager.getInstance().createService(HomeService.class);

    private HomeApiProvider() {
    }

    public static HomeApiProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both passed the outer check from each creating a provider.
        if (instance == null) {
            synchronized (HomeApiProvider.class) {
                if (instance == null) {
                    instance = new HomeApiProvider();
                }
            }
        }
        return instance;
    }

    interface HomeService {
        @GET("news/getNewsList")
        Observable<String> getNewsList(@QueryMap Map<String, String> map);

        @GET("workstage/getLocationStages")
        Observable<String> getLocationStages(@QueryMap Map<String, String> map);

        @GET("workstage/getStageList")
        Observable<String> getStageList(@QueryMap Map<String, String> map);
    }

    /**
     * currentPageNo 3 is sent as the query value "3". The raw Observable emits the response body
     * as a String.
     */
    public Observable getNewsList(int currentPageNo) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo", String.valueOf(currentPageNo));
        return service.getNewsList(map);
    }

    public Observable getLocationStages(String cityId, double longitude, double latitude) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // A null cityId is left out of the query entirely, so the server gets only the
        // coordinates.
        if (cityId != null) map.put("cityId", cityId);
        // String.valueOf formats a double such as 121.5 as "121.5", and a whole number such as 121
        // as "121.0".
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        return service.getLocationStages(map);
    }

    public Observable getStageList(String cityId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        if (cityId != null) map.put("cityId", cityId);
        return service.getStageList(map);
    }
}
