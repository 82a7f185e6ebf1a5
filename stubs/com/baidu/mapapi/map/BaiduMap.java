// Stand-in for the Baidu map SDK's BaiduMap, with the obfuscated names the code calls:
// K = setOnMapLoadedCallback, L = setOnMarkerClickListener, j = addOverlay, k = setMapStatus,
// M = showInfoWindow. There is no map renderer: markers and the info window are plain views in
// the MapView, and the map reports itself loaded once its view is created.
package com.baidu.mapapi.map;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    OnMapLoadedCallback loadedCallback;
    OnMarkerClickListener markerClickListener;
    private MapStatus status;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void K(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void L(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        return j(options);
    }

    public Overlay j(n options) {
        Overlay overlay = options.createOverlay();
        if (overlay instanceof Marker) {
            mapView.addMarker((Marker) overlay);
        }
        return overlay;
    }

    public void k(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.showInfoWindow(infoWindow);
    }

    public void M(InfoWindow infoWindow) {
        showInfoWindow(infoWindow);
    }
}
