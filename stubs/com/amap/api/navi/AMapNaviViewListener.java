// Stand-in for AMap navi's AMapNaviViewListener (the navigation view's buttons).
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviViewLoaded();
}
