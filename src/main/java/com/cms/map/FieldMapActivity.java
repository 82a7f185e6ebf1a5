/*
 * Shows one place on a Baidu map with a marker, a window holding its name and address, and a way
 * to open a transit route from the user's position to it. onCreate reads the place from the Intent
 * extras and starts the permission request; once the map finishes loading, onMapLoaded adds the
 * marker, shows the window and centres the camera. The route start begins as fixed default
 * coordinates and changes only when LocationHelper reports through onLocationSuccess, so a route
 * planned before that, or after the permission is refused, starts from the defaults. The MapView
 * is given the activity's create, resume, pause and destroy calls.
 */
package com.cms.map;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.cms.map.beans.NearbyFieldsVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FieldMapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback,LocationHelper.LocationCallback {


    private MapView mapView;
    private BaiduMap baiduMap;
    private RelativeLayout bottomLayout;

    /**
     * ----------------百度地图------------地点、路线-----------
     **/
    private LinearLayout locationLayout;
    private LinearLayout routeLayout;

    /**
     * ---------------百度地图底侧弹出框View----------------------
     **/
    private TextView firstLine;
    private TextView secondLine;
    private LinearLayout detailLayout;

    /**--------------标志点的经纬度----------------**/
    private double latitude;
    private double longitude;
    private String name;
    private String address;
    private String nearbyFields;
    private ArrayList<NearbyFieldsVo> nearbyFieldsList;

    /**----------------当前位置的经纬度----------**/
    private Double startLatitude = 39.915352;
    /**
     * startLatitude and startLongitude hold the route start; both begin at fixed coordinates until
     * a location fix replaces them, and the same pair is the marker fallback in onCreate.
     */
    private Double startLongitude = 116.397105;
    private String startAddress;

    /**------------标志点的标题描述窗口-----------**/
    private LinearLayout infoWindowLayout;
    private TextView infoWindowTitle;
    private TextView infoWindowContext;
    private TextView navigationButton;

    private TextView headTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.map_layout);
        // Called before the views are looked up; the permission result only writes the start
        // fields, so it needs none of them.
        requestLocationPermission();
        mapView = (MapView) findViewById(Ids.bd_map);
        baiduMap = mapView.getMap();

        bottomLayout = (RelativeLayout) findViewById(Ids.bottom_layout);

        firstLine = (TextView) findViewById(Ids.firstline);
        secondLine = (TextView) findViewById(Ids.secondline);
        detailLayout = (LinearLayout) findViewById(Ids.detail);
        locationLayout = (LinearLayout) findViewById(Ids.field_map_location);
        routeLayout = (LinearLayout) findViewById(Ids.field_map_route);
        headTitle = (TextView)findViewById(Ids.head_title);

        // Both buttons share this activity as their listener, and onClick tells them apart by id.
        for (int id : new int[]{Ids.field_map_location, Ids.field_map_route}) {
            findViewById(id).setOnClickListener(this);
        }

        //获取标志点的经纬度
        try {
            // The coordinates may arrive as strings; a missing extra makes Double.valueOf(null)
            // throw, as does text that does not parse, and the catch then reads them as double
            // extras, using the defaults when those are absent too.
            latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
            longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        } catch (Exception e) {
            latitude = getIntent().getDoubleExtra("latitude", 39.915352);
            longitude = getIntent().getDoubleExtra("longitude", 116.397105);
        }

        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        nearbyFields = getIntent().getStringExtra("nearbyFields");
        try {
            // The extra is a JSON list of nearby places; bad JSON is swallowed and leaves
            // nearbyFieldsList null, which is also its value when the extra is empty.
            if (!TextUtils.isEmpty(nearbyFields)) {
                nearbyFieldsList = new Gson().fromJson(nearbyFields, new TypeToken<ArrayList<NearbyFieldsVo>>() {
                }.getType());
            }
        } catch (Exception e) {
        }
        // The map view needs onCreate before use; the load callback then calls addMarker, so
        // nothing is drawn until the map is ready.
        mapView.onCreate(this, savedInstanceState);
        baiduMap.setOnMapLoadedCallback(this);
        headTitle.setText(name);

    }

    //请求定位权限
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, here one. If granted, a location
        // request reports back through onLocationSuccess; if refused, onLocationSuccess is called
        // with null, so the defaults remain.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//已经授权
                            LocationHelper.getInstance().requestLocation(FieldMapActivity.this);
                        } else {//直接跳过
                            onLocationSuccess(null);
                        }
                    }
                });
    }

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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The route button plans a route to the marker, and the location button asks again for a
        // fresh start point.
        if (v.getId() == Ids.field_map_route) {
            startRoutePlan(new LatLng(latitude, longitude));
        } else if (v.getId() == Ids.field_map_location) {
            LocationHelper.getInstance().requestLocation(this);
        }
    }

    @Override
    public void onMapLoaded() {
        addMarker();
    }

    /**
     * 添加标志点，并显示对应的文字点击可导航到第三方app的弹窗
     */
    private void addMarker() {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(Drawables.field_map_ic);

        MarkerOptions options = new MarkerOptions();
        options.position(point);
        OverlayOptions option = options.icon(bitmap);

        // The marker, its info window and the camera move all use the same point.
        baiduMap.addOverlay(option);
        showInfoWindow(point);
        moveCameraTo(point);
    }

    private void showInfoWindow(final LatLng point) {
        final View view = getLayoutInflater().inflate(LayoutIds.field_map_info_window, null);
        infoWindowLayout = (LinearLayout) view.findViewById(Ids.info_window_layout);
        infoWindowTitle = (TextView) view.findViewById(Ids.info_window_title);
        infoWindowContext = (TextView) view.findViewById(Ids.info_window_context);
        navigationButton = (TextView) view.findViewById(Ids.field_map_navigation);

        infoWindowTitle.setText(name);
        infoWindowContext.setText(address);

        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRoutePlan(point);
            }
        });

        // The third argument is the window's vertical offset from the point, -55 here, which keeps
        // the window clear of the marker icon.
        InfoWindow mInfoWindow = new InfoWindow(view, point, -55);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 将镜头移动到标志点
     *
     * @param point
     */
    private void moveCameraTo(LatLng point) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point);
        builder.zoom(15f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 路线规划
     */
    private void startRoutePlan(LatLng enPoint) {
        // The start is the last reported location or the defaults; the end is named by the
        // address, not by the place name.
        LatLng startPoint = new LatLng(startLatitude, startLongitude);
        RouteParaOption option = new RouteParaOption();
        option.startPoint(startPoint);
        option.endPoint(enPoint);
        option.startName(startAddress);
        option.endName(address);

        // The option returned here carries the recommended bus strategy and is the one passed on
        // below.
        RouteParaOption paraOption = option.busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        // A failure to open the route is only printed; finish still runs afterwards either way.
        try {
            BaiduMapRoutePlan.setSupportWebRoute(true);
            BaiduMapRoutePlan.openBaiduMapTransitRoute(paraOption,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after every attempt, whether or not it succeeded, to end the route-plan call for
        // this context.
        BaiduMapRoutePlan.finish(this);

    }

    /**
     * 定位成功
     */
    @Override
    public void onLocationSuccess(BDLocation bdLocation) {
        // 未授权定位时保留默认位置
        if (bdLocation == null) {
            return;
        }
        // Each successful fix replaces the start point and start name used by later route
        // requests.
        startLatitude = bdLocation.getLatitude();
        startLongitude = bdLocation.getLongitude();
        startAddress = bdLocation.getAddrStr();
    }

}
