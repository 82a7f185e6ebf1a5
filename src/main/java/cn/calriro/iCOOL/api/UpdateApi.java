/*
 * Lazily created singleton that asks the version endpoint for the latest app version. The returned
 * Observable emits the raw response string for the caller to parse.
 */
package cn.calriro.iCOOL.api;

import java.util.Map;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The app's latest version (a VersionInfo) for the self-update check.
 */
public class UpdateApi {
    /**
     * volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UpdateApi instance = null;

    private UpdateService service = RetrofitManager.getInstance().createService(UpdateService.class);

    private UpdateApi() {
    }

    public static UpdateApi getInstance() {
        // The unlocked check avoids synchronising on every call. The locked check prevents a
        // second instance when threads race.
        if (instance == null) {
            synchronized (UpdateApi.class) {
                if (instance == null) {
                    instance = new UpdateApi();
                }
            }
        }
        return instance;
    }

    interface UpdateService {
        @GET("appVersion/getLatestVersion")
        Observable<String> getLatestVersion(@QueryMap Map<String, String> map);
    }

    public Observable getLatestVersion() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // The fixed type parameter is added to the default parameters on every check.
        map.put("type", "1");
        return service.getLatestVersion(map);
    }
}
