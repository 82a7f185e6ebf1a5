// Stand-in for the Baidu map SDK's MarkerOptions; e(LatLng) = position, b(BitmapDescriptor) = icon
// as the code calls them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions e(LatLng position) {
        return position(position);
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions b(BitmapDescriptor icon) {
        return icon(icon);
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, icon);
    }
}
