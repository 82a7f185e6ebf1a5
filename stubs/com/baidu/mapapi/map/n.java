// Stand-in for the Baidu map SDK's overlay options base (obfuscated name n as the code calls it):
// what BaiduMap.j(n) adds to the map.
package com.baidu.mapapi.map;

public abstract class n {

    abstract Overlay createOverlay();
}
