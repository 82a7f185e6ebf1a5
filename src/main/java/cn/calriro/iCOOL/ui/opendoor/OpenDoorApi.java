/*
 * Lazily creates one shared Retrofit client for two GET endpoints. Each public method starts from
 * the default parameter map, adds one query value and returns the Observable of the raw response
 * string without subscribing to it. The caller chooses what to parse the string into.
 */
package cn.calriro.iCOOL.ui.opendoor;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class OpenDoorApi{

    /**
     * Declared volatile so that the unlocked first null check in getInstance sees a fully
     * constructed instance published by another thread; the second check inside the lock stops two
     * threads from both constructing one.
     */
    private static volatile OpenDoorApi instance = null;
    private OpenDoorService service;

    private OpenDoorApi() {
        service =  RetrofitManager.getInstance().createService(OpenDoorService.class);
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

    interface OpenDoorService {
        @GET("qrcode/scHikvisionQrCode") Observable<String> fetchQrCode (@QueryMap Map<String,String> map);
        @GET("cabinet/cabinetAuth") Observable<String> fetchCabinetAuth(@QueryMap Map<String,String> map);
    }
    /**
     * The workstageId is sent as the query parameter "workstageId" alongside the defaults.
     */
    public Observable getQrCode(String workstageId){
        Map<String,String>  map = HttpParamsBuilder.defaultParams();
        map.put("workstageId",workstageId);
        return service.fetchQrCode(map);
    }
    /**
     * The mobile argument goes out under the query key "phone", not "mobile".
     */
    public Observable checkCabinetAuth(String mobile){
        Map<String,String>  map = HttpParamsBuilder.defaultParams();
        map.put("phone",mobile);
        return service.fetchCabinetAuth(map);
    }
}
