/*
 * Wraps one shared Baidu LocationClient for one-shot position lookups: init builds the client with
 * its options, and each requestLocation stores a callback and starts the client. The first fix
 * received stops the client and is passed to the stored callback, which is then cleared, so each
 * callback is told at most once.
 */
package com.cms.map;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
  private LocationClient locationClient;
  private LocationClient registeredClient;
  private LocationCallback currentCallback;
  private LocationHelper() {

  }
  /**
   * The holder class delays creating the instance until getInstance first reads it, and JVM class
   * initialization makes sure that creation happens only once across threads.
   */
  private static class InstanceHolder {
    private static LocationHelper instance = new LocationHelper();
  }
  public static LocationHelper getInstance() {
    return InstanceHolder.instance;
  }
  public void init(Context context) {
    locationClient = new LocationClient(context);
    LocationClientOption option = new LocationClientOption();
    //设置定位模式：高精度
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    //设置返回经纬度坐标类型：百度经纬度坐标
    option.setCoorType("bd09ll");
    // Asks for a fix every 1000 ms, but the listener stops the client after the first one.
    option.setScanSpan(1000);
    option.setIsNeedAddress(true);
    option.setIsNeedLocationDescribe(true);
    option.setNeedDeviceDirect(false);
    option.setLocationNotify(true);
    option.setIgnoreKillProcess(true);
    option.setIsNeedLocationDescribe(true);
    option.setIsNeedLocationPoiList(true);
    option.SetIgnoreCacheException(false);
    option.setOpenGps(true);
    option.setIsNeedAltitude(false);
    option.setOpenAutoNotifyMode();
    option.setOpenAutoNotifyMode(3000, 1, 1);
    locationClient.setLocOption(option);
  }

  public void requestLocation(final LocationCallback listener) {
    currentCallback = listener;
    // The listener is registered only once per client; after another init, the new client gets its
    // own listener. If this runs before init, both fields are null, the check passes, and start
    // throws a NullPointerException.
    if (registeredClient == locationClient) {
      locationClient.start();
      return;
    }
    registeredClient = locationClient;
    locationClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {

      }

      @Override
      public void onReceiveLocation(BDLocation bdLocation) {
        if (null != locationClient) {
          locationClient.stop();
        }
        if (bdLocation == null) {
          return;
        }
        LocationCallback callback = currentCallback;
        if (callback == null) {
          return;
        }
        currentCallback = null;
        callback.onLocationSuccess(bdLocation);
      }
    });
    locationClient.start();
  }

  public interface LocationCallback {
    void onLocationSuccess(BDLocation bdLocation);
  }
}
