/*
 * Shows workstages as markers on a Baidu map and lets the user drill down into the places each one
 * offers. After the map reports it has loaded, the region list is fetched and one marker is added
 * per RegionItem, each carrying its item in a Bundle under the key data. Tapping a marker opens an
 * info window; tapping its label fetches that workstage's places into the shared adapter and shows
 * them in a new bottom dialog. Tapping a row builds a place detail URL and passes it to
 * JBInterceptor, while the lifecycle overrides keep the MapView in step with the activity.
 */
package com.cms.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cms.map.beans.WorkstagePlaceVo;
import com.cms.map.cluster.RegionItem;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class WorkstageMapActivity
    extends BaseActivity
    implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapLoadedCallback,
        BaseRecyclerAdapter.OnRecyclerViewListener {
  private MapView mapView;
  private BaiduMap baiduMap;
  private WorkstageContentAdapter adapter;
  private Square_Complaints_BottomDilog bottomDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must contain a MapView with id baitu_map; otherwise findViewById returns null and
    // getMap throws on the next lines.
    setContentView(LayoutIds.activity_map);
    setHeadTitleStr(StringIds.workstage_search);
    mapView = (MapView) findViewById(Ids.baitu_map);
    baiduMap = mapView.getMap();
    baiduMap.setOnMapLoadedCallback(this);
    baiduMap.setOnMarkerClickListener(this);
    // Passes creation and the saved state to the MapView; onResume, onPause and onDestroy below
    // pass on the matching events.
    mapView.onCreate(this, savedInstanceState);

    // One adapter lives for the whole activity and is reused by every bottom dialog; onItemClick
    // reads rows back through it.
    adapter = new WorkstageContentAdapter();
    adapter.setOnRecyclerViewListener(this);
  }

  protected void loadRegions() {
    Observable observable =
        MapApi.getInstance().fetchWorkStageMap(HttpParamsBuilder.defaultParams());
    // The anonymous TypeToken subclass keeps the generic ArrayList<RegionItem> type at run time,
    // so Gson can parse the body into a typed list.
    Type type = new TypeToken<ArrayList<RegionItem>>() {}.getType();
    http(
        observable,
        type,
        new INewHttpResponse<ArrayList<RegionItem>>() {
          @Override
          public void onResponse(ArrayList<RegionItem> regionItems) {
            // Every marker starts unselected; an empty list adds no markers.
            for (RegionItem regionItem : regionItems) {
              addRegionMarker(regionItem, false);
            }
          }
        });
  }

  private void addRegionMarker(RegionItem regionItem, boolean isSelected) {
    LatLng locationPoint = new LatLng(regionItem.getLatitude(), regionItem.getLongitude());
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(createMarkerView(regionItem, isSelected));
    MarkerOptions options = new MarkerOptions();
    options.position(locationPoint);
    OverlayOptions option = options.icon(bitmap);
    Overlay marker = baiduMap.addOverlay(option);
    Bundle args = new Bundle();
    // Stored under the key data, the same key onMarkerClick reads, so a tapped marker can give
    // back its RegionItem.
    args.putParcelable("data", regionItem);
    marker.setExtraInfo(args);
  }

  /**
   * With isSelected false, the inflated view is returned unchanged and shows marker_detail_1. With
   * true, that view is hidden and marker_detail_2 shows the name and place count, the same setup
   * the info window builds.
   */
  protected View createMarkerView(RegionItem regionItem, boolean isSelected) {
    View mMarkerView =
        LayoutInflater.from(this).inflate(LayoutIds.map_marker_detail, null, false);
    if (isSelected) {
      TextView name = (TextView) mMarkerView.findViewById(Ids.marker_detail_2);
      name.setText(
          getString(
              StringIds.cluster_name_tip,
              regionItem.getWorkStageName(),
              regionItem.getPlaceNum()));
      name.setVisibility(View.VISIBLE);
      mMarkerView.findViewById(Ids.marker_detail_1).setVisibility(View.GONE);
    }
    return mMarkerView;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    Bundle extraInfo = marker.getExtraInfo();
    RegionItem item = extraInfo.getParcelable("data");
    showRegionInfoWindow(marker.getPosition(), item);
    // Returning true reports the tap as handled by this listener.
    return true;
  }

  private void showRegionInfoWindow(LatLng coordinate, final RegionItem item) {
    View view = LayoutInflater.from(this).inflate(LayoutIds.map_marker_detail, null, false);
    TextView name = (TextView) view.findViewById(Ids.marker_detail_2);
    name.setText(
        getString(StringIds.cluster_name_tip, item.getWorkStageName(), item.getPlaceNum()));
    name.setVisibility(View.VISIBLE);
    view.findViewById(Ids.marker_detail_1).setVisibility(View.GONE);
    // Only the name label is clickable; each tap on it sends a new place request for this
    // workstage.
    name.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            loadPlacesForWorkstage(item.getWorkStageId());
          }
        });
    // A y offset of 0 anchors the window at the marker's coordinate without moving it up or down.
    InfoWindow mInfoWindow = new InfoWindow(view, coordinate, 0);
    baiduMap.showInfoWindow(mInfoWindow);
  }

  @Override
  public void onMapLoaded() {
    // Regions are requested here, once the map has loaded, rather than in onCreate.
    loadRegions();
  }

  protected void loadPlacesForWorkstage(int workstageId) {
    Map<String, String> params = HttpParamsBuilder.defaultParams();
    // The id is sent as a decimal string; for example, workstage 12 adds workStageId=12 to the
    // default params.
    params.put("workStageId", String.valueOf(workstageId));
    Observable observable = MapApi.getInstance().fetchPlaceList(params);
    Type type = new TypeToken<ArrayList<WorkstagePlaceVo>>() {}.getType();
    http(
        observable,
        type,
        new INewHttpResponse<ArrayList<WorkstagePlaceVo>>() {
          @Override
          public void onResponse(ArrayList<WorkstagePlaceVo> workstagePlaceVos) {
            adapter.setData(workstagePlaceVos);
            // Each successful fetch builds and shows a fresh dialog bound to the same adapter,
            // which has just received the new list.
            bottomDialog = new Square_Complaints_BottomDilog(WorkstageMapActivity.this);
            bottomDialog.setAdapter(adapter);
            bottomDialog.show();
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
  public void onItemClick(int position) {
    WorkstagePlaceVo place = adapter.getItem(position);
    // The position indexes the adapter, so the place comes from the list most recently passed to
    // setData.
    JBInterceptor.getInstance().interceptUri(this, buildPlaceInfoUrl(place.getId()));
  }

  private String buildPlaceInfoUrl(int placeId) {
    // The base URL is used as a prefix with no separator added, so it needs its trailing slash: a
    // base ending in / and place 7 give ...leasePlace/getPlaceInfo?id=7&date= followed by today's
    // device date as yyyy-MM-dd.
    return String.format(
        "%sleasePlace/getPlaceInfo?id=%d&date=%s",
        HttpConfig2.getInstance().getBaseUrl(),
        placeId,
        DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
  }

  @Override
  public boolean onItemLongClick(int position) {
    // Returns false so a long press is not reported as handled.
    return false;
  }

  class WorkstageContentAdapter extends LoadListFragment.BaseListAdapter<WorkstagePlaceVo> {
    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(LayoutIds.item_map_hover_content, parent, false);
      return new ContentHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
      ContentHolder contentHolder = (ContentHolder) holder;
      WorkstagePlaceVo placeVo = getItem(position);
      Context context = contentHolder.itemView.getContext();
      // Requests the image resized to 100 by 65 dp converted to pixels, passes uw_default_image_bg
      // for both drawable arguments, and rounds all four corners by 5 dp.
      UWImageLoader.displayCornerImageCompat(
          context,
          contentHolder.image,
          UWImageLoader.getResizedUrl(
              placeVo.getImg(),
              DensityUtils.dp2px(context, 100.0F),
              DensityUtils.dp2px(context, 65.0F)),
          Drawables.uw_default_image_bg,
          Drawables.uw_default_image_bg,
          DensityUtils.dp2px(context, 5.0F),
          DensityUtils.dp2px(context, 5.0F),
          DensityUtils.dp2px(context, 5.0F),
          DensityUtils.dp2px(context, 5.0F));
      contentHolder.name.setText(placeVo.getName());
      contentHolder.address.setText(placeVo.getAddress());
      contentHolder.price.setText(PriceUtils.formatPrice(placeVo.getPrice()));
    }

    class ContentHolder extends BaseHolder {
      UWImageView image;
      TextView name;
      TextView address;
      TextView price;

      ContentHolder(View contentView) {
        super(contentView);
        image = (UWImageView) contentView.findViewById(Ids.iv_hover_content_img);
        name = (TextView) contentView.findViewById(Ids.tv_hover_content_name);
        address = (TextView) contentView.findViewById(Ids.tv_hover_content_desc);
        price = (TextView) contentView.findViewById(Ids.tv_hover_content_price);
      }
    }
  }
}
