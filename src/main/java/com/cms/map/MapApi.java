/*
 * Creates one Retrofit service for the map endpoints on first use and exposes its two GET calls,
 * each taking query parameters and returning an Observable of the raw body as a String.
 * getInstance uses double-checked locking on a volatile field so that only one instance is built.
 */
package com.cms.map;

import java.util.Map;

import cn.lanlarex.urhttp.RetrofitManager;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class MapApi {
  private static volatile MapApi instance = null;
  private MapService service;

  private MapApi() {
    service = RetrofitManager.getInstance().createService(MapService.class);
  }

  interface MapService {
    @GET("map/workStageMap")
    Observable<String> fetchWorkStageMap(@QueryMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments in the base URL, unlike the relative path above.
     */
    @GET("/leasePlace/placeListByWorkStageId")
    Observable<String> fetchPlaceList(@QueryMap Map<String, String> params);
  }

  public static MapApi getInstance() {
    if (instance == null) {
      synchronized (MapApi.class) {
        if (instance == null) {
          instance = new MapApi();
        }
      }
    }
    return instance;
  }

  public Observable fetchWorkStageMap(Map<String, String> params) {
    return service.fetchWorkStageMap(params);
  }

  public Observable fetchPlaceList(Map<String, String> params) {
    return service.fetchPlaceList(params);
  }
}
