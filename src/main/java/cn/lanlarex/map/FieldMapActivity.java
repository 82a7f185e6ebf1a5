/*
 * Shows a venue on an AMap map, together with optional nearby venues, the user's position and
 * route planning to the venue. onCreate reads the venue's coordinates, name, address and a JSON
 * list of nearby venues from the intent. Once the map has loaded, refreshMarkers draws the venue
 * marker, which also sets endPoint, and then the nearby markers. Each one-shot location fix sets
 * startPoint. A route search needs both points and reports through four RouteSearch callbacks:
 * they redraw the markers and then either draw and summarise the first returned path, or hand bus
 * results to a list screen.
 */
package cn.lanlarex.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import com.cms.map.beans.NearbyFieldsVo;
import cn.lanlarex.map.overlay.DrivingRouteOverlay;
import cn.lanlarex.map.overlay.RideRouteOverlay;
import cn.lanlarex.map.overlay.WalkRouteOverlay;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 场地地址页面
 */
public class FieldMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener,
        RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter, View.OnClickListener, AMap.OnMapLoadedListener {
    protected MapView mapView;//地图控件
    protected LinearLayout locationButton;//定位按钮
    protected LinearLayout routeButton;//导航按钮
    protected TextView firstLine;//第一行：时间（距离）
    protected TextView secondLine;//第二行：打的费用
    protected LinearLayout detailLayout;//详细功能
    protected RelativeLayout bottomLayout;//线路规划的layout
    protected TextView headTitle;//title标题
    /**
     * Set by activate and cleared by deactivate; fixes are passed on to it only while it is set.
     */
    private OnLocationChangedListener locationListener;//地图定位监听
    /**
     * Created by startLocation and destroyed in deactivate, so it is null after onPause until the
     * map activates location again.
     */
    private AMapLocationClient locationClient;//地图定位
    private AMapLocationClientOption locationOption;//定位属性
    private AMap aMap;//地图
    private UiSettings uiSettings;//地图属性
    /**
     * Last successful location fix. It stays null until a fix arrives, and searchRoute refuses to
     * run without it.
     */
    private LatLonPoint startPoint;//起点
    /**
     * Assigned only in addTargetMarker, so it stays null until the map has loaded and the markers
     * have been drawn.
     */
    private LatLonPoint endPoint;//终点
    private ProgressDialog progressDialog;//路线规划查询的进度框
    private RouteSearch routeSearch;//路线规划
    /**
     * Kept in a field so the summary click handler can pass the latest driving result to the
     * detail screen.
     */
    private DriveRouteResult driveRouteResult;//缓存驾车规划的结果
    private double latitude;//场地纬度
    private double longitude;//场地经度
    private String name;//场地名称
    private String address;//场地地址
    private String nearbyFieldsJson;
    /**
     * fillInfoWindow compares against this to decide which info window shows the navigation
     * button.
     */
    private Marker targetMarker;//终点的marker
    /**
     * Stays null when the extra is absent or cannot be parsed; refreshMarkers then draws only the
     * venue marker.
     */
    private ArrayList<NearbyFieldsVo> nearbyFields;//附近场地
    private MarkerOptions targetMarkerOptions;//给终点设置的maker
    /**
     * Both lists are emptied and rebuilt by every refreshMarkers call, always in the same order:
     * the venue first, then the nearby venues.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();//存放所有的markerOptions
    private ArrayList<Marker> markerList = new ArrayList<Marker>();//存放所有的marker

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.field_map_layout);
        mapView = (MapView) findViewById(MapIds.field_map);
        locationButton = (LinearLayout) findViewById(MapIds.field_map_location);
        routeButton = (LinearLayout) findViewById(MapIds.field_map_route);
        firstLine = (TextView) findViewById(MapIds.firstline);
        secondLine = (TextView) findViewById(MapIds.secondline);
        detailLayout = (LinearLayout) findViewById(MapIds.detail);
        bottomLayout = (RelativeLayout) findViewById(MapIds.bottom_layout);
        headTitle = (TextView) findViewById(MapIds.head_title);
        // Both buttons share onClick, which branches on the view id.
        for (int id : new int[]{MapIds.field_map_location, MapIds.field_map_route}) {
            findViewById(id).setOnClickListener(this);
        }
        //取目标的经纬度
        try {
            // If the extra is missing, Double.valueOf throws on null; a non-numeric string throws
            // NumberFormatException. Either way the catch re-reads both coordinates as double
            // extras.
            latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
            longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        } catch (Exception e) {
            // This covers callers that send the coordinates as doubles. If neither form is
            // present, the fixed default pair given here is used.
            latitude = getIntent().getDoubleExtra("latitude", 39.915352);
            longitude = getIntent().getDoubleExtra("longitude", 116.397105);
        }
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        nearbyFieldsJson = getIntent().getStringExtra("nearbyFields");//附近的场馆列表
        try {
            if (!TextUtils.isEmpty(nearbyFieldsJson)) {
                Logger.debug("走到了多点聚合这里");
            }
            // Gson returns null for a null input, so nearbyFields stays null. A malformed string
            // throws, the exception is swallowed, and nearbyFields also stays null.
            nearbyFields = new Gson().fromJson(nearbyFieldsJson, new TypeToken<ArrayList<NearbyFieldsVo>>() {
            }.getType());
        } catch (Exception e) {
        }
        //初始化地图
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            // No markers are added here. They are added in onMapLoaded, once the map is ready.
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            uiSettings = aMap.getUiSettings();
        }
    }


    @Override
    public void onMapLoaded() {
        //在地图加载监听器中添加marker
        refreshMarkers();
    }


    /**
     * 添加终点的Marker
     */
    public void addTargetMarker() {
        // This is where endPoint is defined from the intent coordinates, so it must run before any
        // route search. The method ends by animating the camera to the venue at zoom level 10.
        targetMarkerOptions = new MarkerOptions();
        endPoint = new LatLonPoint(latitude, longitude);
        targetMarkerOptions.position(SocialApi.toLatLng(endPoint));
        targetMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), MapDrawables.field_map_ic)));
        markerOptionsList.add(targetMarkerOptions);
        targetMarker = aMap.addMarker(targetMarkerOptions);
        targetMarker.setTitle(name);
        targetMarker.setSnippet(address);
        markerList.add(targetMarker);
        // The venue's window opens without a tap, so its name, address and navigation button are
        // visible at once.
        targetMarker.showInfoWindow();
        targetMarker.setAutoOverturnInfoWindow(true);
        moveCamera(latitude, longitude);
    }

    /**
     * 刷新所有的Marker
     */
    public void refreshMarkers() {
        // aMap.clear also removes any drawn route overlay, so after this call only markers remain.
        // The lists are emptied first so they match the map.
        markerOptionsList.clear();
        markerList.clear();
        aMap.clear();
        addTargetMarker();
        // The venue marker and endPoint are already in place before this early return.
        if (nearbyFields == null) {
            return;
        }
        //添加多点聚合
        for (NearbyFieldsVo nearbyFieldsVo : nearbyFields) {
            MarkerOptions markOptiopns = new MarkerOptions();
            // Nearby markers get a title and snippet, but their windows only open when tapped.
            LatLonPoint endPoint_s = new LatLonPoint(nearbyFieldsVo.getLatitude(), nearbyFieldsVo.getLongitude());
            markOptiopns.position(SocialApi.toLatLng(endPoint_s));
            markOptiopns.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), MapDrawables.field_map_ic)));
            markerOptionsList.add(markOptiopns);
            Marker marker = aMap.addMarker(markOptiopns);
            marker.setTitle(nearbyFieldsVo.getName());
            marker.setSnippet(nearbyFieldsVo.getAddress());
            markerList.add(marker);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Taken from every successful fix, including one started by the location button.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            startPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
        // A failed fix is still passed to the map's location layer, while startPoint keeps its
        // previous value.
        if (locationListener != null) {
            locationListener.onLocationChanged(aMapLocation);
        }
        // Stopping after every callback makes each start a single fix. The location button asks
        // for one more.
        locationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Enabling the location layer with this activity as its source leads the map to call
        // activate, which starts the client. Together with deactivate in onPause, this keeps
        // location requests off while the screen is hidden.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示系统定位按钮显示并触发定位,false表示隐藏定位按钮并不可触发定位,默认是false
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // A new RouteSearch is built on every resume, and this activity receives all four route
        // callbacks.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        headTitle.setText(name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Destroys the location client; a fresh one is built when location is activated again
        // after the next onResume.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // startLocation does nothing while a client exists, so activating again does not create a
        // second client.
        startLocation();
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == MapIds.field_map_location) {//地图定位
            // After deactivate the client is null and the tap does nothing; otherwise one more
            // single fix is requested.
            if (locationClient != null) {
                locationClient.startLocation();
            }
        } else if (i == MapIds.field_map_route) {//路线规划
            final UWDownDialog uwDownDialog = new UWDownDialog(this);
            String[] routeString = new String[]{getString(MapStrings.field_map_route_drive),
                    getString(MapStrings.field_map_route_bus),
                    getString(MapStrings.field_map_route_walk),
                    getString(MapStrings.field_map_route_ride)};
            uwDownDialog.setTitle(getString(MapStrings.field_map_route_title));
            uwDownDialog.setStrs(routeString);
            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The rows are drive, bus, walk, ride, but searchRoute numbers its types 1
                    // bus, 2 drive, 3 walk, 4 ride. So row 0 maps to 2 and row 1 maps to 1, and
                    // mode is always 0.
                    switch (position) {
                        case 0:
                            searchRoute(2, 0);
                            break;
                        case 1:
                            searchRoute(1, 0);
                            break;
                        case 2:
                            searchRoute(3, 0);
                            break;
                        case 3:
                            searchRoute(4, 0);
                            break;
                    }
                    uwDownDialog.dismiss();
                }
            });
            uwDownDialog.show();
        }
    }

    /**
     * 移动到指定的地理位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void moveCamera(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // Only the first call builds and starts a client; later calls start nothing, which is why
        // the location button calls startLocation on the client directly.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Marker 点击弹出info框事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        marker.setAutoOverturnInfoWindow(true);
        // Returning false leaves the map's default marker-click handling in place, in addition to
        // opening the window.
        return false;
    }


    /**
     * 开始搜索路径规划方案
     *
     * @param type 1：公交路径规划；2：驾车路径规划；3：步行路径规划；4：骑行路径规划
     * @param mode 路径规划的查询模式
     */
    public void searchRoute(int type, int mode) {
        // Both checks run before the spinner appears, so a missing point shows only a toast. For
        // example, choosing any route before the first fix shows "起点未设置".
        if (startPoint == null) {
            ToastUtils.showToast(this, "起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showToast(this, "终点未设置");
            return;
        }
        showProgress();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (type == 1) {
            //公交路径规划
            //第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            Object myLocation = aMap.getMyLocation();
            // A bus query needs the city name, which is taken from the map's own location. Without
            // an AMapLocation there, the spinner is closed and no_result is shown.
            if (!(myLocation instanceof AMapLocation)) {
                dismissProgress();
                ToastUtils.showToastResource(this, MapStrings.no_result);
                return;
            }
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, ((AMapLocation) myLocation).getCity(), 0);
            routeSearch.calculateBusRouteAsyn(query);
        } else if (type == 2) {
            // The null and empty arguments leave the optional waypoint and avoidance settings
            // unset.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
            //异步路径规划驾车模式查询
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (type == 3) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            //异步路径规划步行模式查询
            routeSearch.calculateWalkRouteAsyn(query);

        } else if (type == 4) {
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            //异步路径规划骑行模式查询
            routeSearch.calculateRideRouteAsyn(query);
        }
    }

    /**
     * 显示进度框
     */
    public void showProgress() {
        // The dialog is created on first use and reused afterwards; each call resets its settings
        // and shows it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // The user can cancel the spinner, but the search result still arrives later and is
        // handled as usual.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    /**
     * 公交路径规划
     *
     * @param busRouteResult 路径规划结果集
     * @param i              错误码
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        // Every route callback starts here, so the spinner closes and any earlier route is removed
        // whatever the result.
        clearRouteResult();
        // 1000 is treated as success. Any other code is only logged, with no toast.
        if (i == 1000) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    // Bus results are not drawn on the map; the whole result goes to a list screen
                    // as an extra.
                    Intent intent = new Intent(this, BusRouteListActivity.class);
                    intent.putExtra("mBusRouteResult", busRouteResult);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastResource(this, MapStrings.no_result);
                }
            } else {
                ToastUtils.showToastResource(this, MapStrings.no_result);
            }
        } else {
            Logger.error("" + i);
        }
    }

    /**
     * refreshMarkers re-adds the venue marker, so the camera also animates back to the venue. A
     * drawn route's zoomToSpan then reframes it.
     */
    public void clearRouteResult() {
        dismissProgress();
        bottomLayout.setVisibility(View.GONE);
        aMap.clear();
        refreshMarkers();
    }

    /**
     * 驾驶路径规划
     *
     * @param driveRouteResult 路径规划结果集
     * @param i                错误码
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        clearRouteResult();
        //路径规划成功回调
        if (i == 1000) {//对返回的路线规划结果进行判断
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first returned path is drawn and summarised.
                    this.driveRouteResult = driveRouteResult;
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, this.driveRouteResult.getStartPos(), this.driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisible(false);
                    drivingRouteOverlay.setColorfulLine(true);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // The summary reads as the time followed by the distance in brackets. Both are
                    // formatted by SocialApi from whole numbers, since the int casts drop any
                    // fraction.
                    String des = SocialApi.formatTime(dur) + "(" + SocialApi.formatLength(dis) + ")";
                    firstLine.setText(des);
                    secondLine.setVisibility(View.VISIBLE);
                    // The cast truncates, so a taxi cost of 35.8 shows as 打车约35元.
                    int taxiCost = (int) this.driveRouteResult.getTaxiCost();//打车的费用
                    secondLine.setText("打车约" + taxiCost + "元");
                    // Each successful search replaces the listener, so tapping the summary opens
                    // the most recent route.
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FieldMapActivity.this, DriveRouteDetailActivity.class);
                            intent.putExtra("drive_path", drivePath);
                            intent.putExtra("drive_result", FieldMapActivity.this.driveRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.showToastResource(this, MapStrings.no_result);
                }

            } else {
                ToastUtils.showToastResource(this, MapStrings.no_result);
            }
        } else {
            Logger.error("" + i);
        }
    }

    /**
     * 步行路径规划
     *
     * @param walkRouteResult 路径规划结果集
     * @param i               错误码
     */
    @Override
    public void onWalkRouteSearched(final WalkRouteResult walkRouteResult, int i) {
        clearRouteResult();
        if (i == 1000) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    // As with driving, only the first returned path is drawn and summarised.
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = SocialApi.formatTime(dur) + "(" + SocialApi.formatLength(dis) + ")";
                    firstLine.setText(des);
                    // Walking has no taxi cost, so the second line is hidden.
                    secondLine.setVisibility(View.GONE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FieldMapActivity.this, WalkRouteDetailActivity.class);
                            // WalkRouteDetailActivity reads the path back under this "walk_path"
                            // key.
                            intent.putExtra("walk_path", walkPath);
                            intent.putExtra("walk_result", walkRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.showToastResource(this, MapStrings.no_result);
                }

            } else {
                ToastUtils.showToastResource(this, MapStrings.no_result);
            }
        } else {
            Logger.error("" + i);
        }
    }


    /**
     * 骑行路径规划
     *
     * @param rideRouteResult 路径规划结果集
     * @param i               错误码
     */
    @Override
    public void onRideRouteSearched(final RideRouteResult rideRouteResult, int i) {
        clearRouteResult();
        if (i == 1000) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    final RidePath ridePath = rideRouteResult.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = SocialApi.formatTime(dur) + "(" + SocialApi.formatLength(dis) + ")";
                    firstLine.setText(des);
                    // Cycling also has no taxi cost, so the second line is hidden.
                    secondLine.setVisibility(View.GONE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FieldMapActivity.this, RideRouteDetailActivity.class);
                            // RideRouteDetailActivity reads the path back under this "ride_path"
                            // key.
                            intent.putExtra("ride_path", ridePath);
                            intent.putExtra("ride_result", rideRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.showToastResource(this, MapStrings.no_result);
                }

            } else {
                ToastUtils.showToastResource(this, MapStrings.no_result);
            }
        } else {
            Logger.error("" + i);
        }
    }

    private void dismissProgress() {
        // The dialog does not exist until the first showProgress call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for every window request and filled from that marker.
        View view = getLayoutInflater().inflate(LayoutRes2.field_map_info_window, null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // No separate contents view is needed, since getInfoWindow already supplies the whole
        // window.
        return null;
    }

    /**
     * 填充info窗口的标题、地址和导航按钮
     */
    public void fillInfoWindow(final Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(MapIds.info_window_title));
        // A null or empty title shows as blank text, so an old value never carries over.
        if (!TextUtils.isEmpty(title)) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(MapIds.info_window_context));
        if (!TextUtils.isEmpty(snippet)) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
        TextView field_map_navigation = ((TextView) view.findViewById(MapIds.field_map_navigation));
        // Only the venue's own marker offers navigation; nearby venues show just a title and an
        // address.
        field_map_navigation.setVisibility(marker.equals(targetMarker) ? View.VISIBLE : View.GONE);
        field_map_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FieldMapActivity.this, GPSNaviActivity.class);
                // The start is the last successful fix held in startPoint. The end is the tapped
                // marker's position, which is the venue whenever this button is visible.
                intent.putExtra("mStartLatlng", startPoint);
                intent.putExtra("mEndLatlng", SocialApi.toLatLonPoint(marker.getPosition()));
                //传递appid给导航页面
                intent.putExtra("APP_ID", getIntent().getStringExtra("APP_ID"));
                startActivity(intent);
            }
        });


    }
}
