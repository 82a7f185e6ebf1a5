/*
 * Abstract base for map screens. A subclass supplies the layout and the MapView; this class
 * creates the map, registers itself as the map-loaded listener, styles the my-location layer and
 * forwards lifecycle events to the view. onCreate sets the layout before asking for the view, and
 * calls initLayout only after the map exists.
 */
package cn.lanlarex.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;

public abstract class MapActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    protected MapView mapView;//地图控件
    protected AMap aMap;//地图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupMap(createMapView(), savedInstanceState);//初始化地图
        initLayout();
    }

    protected void setupMap(MapView mapView, Bundle savedInstanceState) {
        // Passing the view that is already set returns early, so the view's onCreate is not called
        // a second time.
        if (this.mapView != null && this.mapView.equals(mapView)) return;
        this.mapView = mapView;
        //初始化地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        MyLocationStyle myLocationStyle = createLocationStyle();
        // A subclass that overrides this method to return null gets no location layer at all.
        if (myLocationStyle != null) {
            aMap.setMyLocationStyle(createLocationStyle());
            aMap.setMyLocationEnabled(true);
        }
    }

    /*设置地图当前位置的样子*/
    protected MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(1);
        myLocationStyle.strokeColor(Color.parseColor("#4dff9000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#4dff9000"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(MapDrawables.map_marker_current));
        myLocationStyle.anchor(0.5f, 0.5f);
        return myLocationStyle;
    }

    abstract protected MapView createMapView();

    @LayoutRes
    abstract protected int getLayoutId();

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
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the map view store its own state, which is handed back to its onCreate on restore.
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
