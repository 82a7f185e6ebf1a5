// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay adds to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
