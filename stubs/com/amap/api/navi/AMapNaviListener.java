// Stand-in for AMap navi's AMapNaviListener (the callbacks the navigation screen uses).
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);

    void onStartNavi(int type);

    void onArriveDestination();
}
