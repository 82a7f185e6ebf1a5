// Stand-in for the Baidu map SDK's RouteParaOption, with the obfuscated setters the code calls:
// k = startPoint, c = endPoint, j = startName, b = endName, a = busStrategyType.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    public enum EBusStrategyType {
        bus_time_first, bus_transfer_little, bus_walk_little, bus_no_subway, bus_recommend_way
    }

    LatLng startPoint;
    LatLng endPoint;
    String startName;
    String endName;
    EBusStrategyType busStrategyType;

    public RouteParaOption k(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption c(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption j(String startName) {
        this.startName = startName;
        return this;
    }

    public RouteParaOption b(String endName) {
        this.endName = endName;
        return this;
    }

    public RouteParaOption a(EBusStrategyType type) {
        this.busStrategyType = type;
        return this;
    }
}
