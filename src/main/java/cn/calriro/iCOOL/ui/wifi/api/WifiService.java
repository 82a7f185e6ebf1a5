package cn.calriro.iCOOL.ui.wifi.api;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface WifiService {

    // Resolved against the environment's base URL (the chosen server), not a fixed host.
    @GET("amcloud/rest/connection/test")
    Observable<String> testConnection(@QueryMap Map<String, String> conditions);

    @POST
    @FormUrlEncoded
    Observable<String> submitLogin(@Url String url, @FieldMap Map<String,String> params);
}
