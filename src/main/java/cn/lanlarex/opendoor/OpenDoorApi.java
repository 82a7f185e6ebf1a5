/*
 * Wraps the door endpoints in one lazily created singleton built on RetrofitManager's service.
 * Each public method starts from HttpParamsBuilder's default parameters and adds its own fields.
 * It then returns the untyped Observable of the raw string response, which sends nothing until the
 * caller subscribes.
 */
package cn.lanlarex.opendoor;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.www.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Door requests: offline Bluetooth permissions, QR and remote opening, the activity entrance check
 * and the upload of the open logs kept on the phone.
 */
public class OpenDoorApi {

    /**
     * volatile, so the double-checked getInstance never hands out a half-built object. The lock is
     * taken only while instance is still null.
     */
    private static volatile OpenDoorApi instance = null;
    private DoorService service;

    private OpenDoorApi() {
        // The service is created once and reused for every call.
        service = RetrofitManager.getInstance().createService(DoorService.class);
    }

    public static OpenDoorApi getInstance() {
        if (instance == null) {
            synchronized (OpenDoorApi.class) {
                if (instance == null) {
                    instance = new OpenDoorApi();
                }
            }
        }
        return instance;
    }

    interface DoorService {
        @GET("door/offlinePermissions") Observable<String> getOfflinePermissions(@QueryMap Map<String, String> map);
        @GET("door/scanOpen") Observable<String> scanOpenDoor(@QueryMap Map<String, String> map);
        @GET("door/open") Observable<String> openDoor(@QueryMap Map<String, String> map);
        @GET("activity/checkEntrance") Observable<String> checkEntrance(@QueryMap Map<String, String> map);
        @POST("door/uploadLogs") Observable<String> uploadOpenLogs(@QueryMap Map<String, String> map);
    }

    public Observable getOfflinePermissions(String mobile, int page, int size) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("mobile", mobile);
        // Page and size travel as decimal strings, because the map holds strings only.
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        return service.getOfflinePermissions(map);
    }

    public Observable scanOpenDoor(String mobile, String code) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("mobile", mobile);
        map.put("code", code);
        return service.scanOpenDoor(map);
    }

    public Observable openDoor(String did, String opr, String pid) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("did", did);
        map.put("opr", opr);
        map.put("pid", pid);
        return service.openDoor(map);
    }

    public Observable checkEntrance(String activityId) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("activityId", activityId);
        return service.checkEntrance(map);
    }

    public Observable uploadOpenLogs(ArrayList<OpenDoorLogVo> logs) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // The whole list goes as one JSON string in the single logs parameter.
        map.put("logs", GsonUtils.getGson().toJson(logs));
        return service.uploadOpenLogs(map);
    }
}
