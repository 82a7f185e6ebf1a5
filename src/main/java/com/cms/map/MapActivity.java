/*
 * Base map screen: a subclass supplies the layout and the MapView, and onCreate wires them in the
 * order layout, then map, then initLayout. The MapView receives the activity's resume, pause,
 * save-state and destroy calls. The BaiduMap reports the end of map loading to the subclass
 * through onMapLoaded.
 */
package com.cms.map;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

public abstract class MapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {


    protected MapView mapView;
    protected BaiduMap baiduMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // The layout is set first so that createMapView can look up views from it.
        initMap(createMapView(), savedInstanceState);
        initLayout();
    }
    protected void initMap(MapView mapView, Bundle savedInstanceState) {
        // Passing the view already held does nothing, so its onCreate and the load callback are
        // registered only once per view.
        if (this.mapView != null && this.mapView.equals(mapView)) {
            return;
        }
        this.mapView = mapView;
        this.mapView.onCreate(this, savedInstanceState);
        this.baiduMap = this.mapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
    }
    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract MapView createMapView();


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
