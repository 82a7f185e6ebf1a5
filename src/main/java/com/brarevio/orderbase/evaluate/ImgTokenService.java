/*
 * Declares the GET call to getImgToken that returns the upload token, sending the map as query
 * parameters.
 */
package com.brarevio.orderbase.evaluate;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ImgTokenService {
    @GET("getImgToken")
    Observable<String> getImgToken(@QueryMap Map<String, String> map);
}
