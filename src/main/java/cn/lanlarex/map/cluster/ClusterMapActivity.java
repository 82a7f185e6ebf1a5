/*
 * Base map screen that shows clustered markers and a slide-up hover panel for the selected marker.
 * setClusterItems builds a ClusterOverlay that calls back into this class as its ClusterRender.
 * When a camera move ends, onCameraChangeFinish recomputes the clusters and closes the panel.
 * Tapping a cluster with several items zooms the map to their bounds. Tapping a single item swaps
 * its marker for a detailed one, opens the panel and pans the map so the marker sits above the
 * panel. The shouldHandleCameraFinish flag lets one camera move caused by the panel finish without
 * triggering that recompute.
 */
package cn.lanlarex.map.cluster;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.map.LayoutRes2;
import cn.lanlarex.map.MapActivity;
import cn.lanlarex.map.MapIds;
import cn.lanlarex.map.MapStrings;
import com.cms.map.hover.HoverView;
import com.cms.map.hover.HoverViewContainer;
import com.cms.map.hover.ViewState;
import cn.lanlarex.www.utils.DensityUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;

public abstract class ClusterMapActivity extends MapActivity implements ClusterRender, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, HoverViewContainer.OnStateChangedListener {
    protected ClusterOverlay clusterOverlay;

    protected RecyclerView markerContent;
    protected View markerContentHandler;
    protected HoverView hoverView;
    protected ImageView myLocationButton;
    protected Marker selectedMarker;
    /**
     * Camera target saved when the panel opens; the map pans back to it when the panel closes.
     */
    private LatLng cameraCenter;
    /**
     * When false, the next onCameraChangeFinish is skipped once and the flag resets to true; it is
     * cleared before panel-driven pans.
     */
    private boolean shouldHandleCameraFinish = true;
    /**
     * Read only when setClusterItems builds an overlay, so changing it later has no effect on an
     * existing overlay.
     */
    protected boolean clusterEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout runs before onLayoutReady, so subclasses see the views already bound.
        initLayout();
        onLayoutReady();
    }

    protected void onLayoutReady(){}

    @Override
    protected int getLayoutId() {
        return LayoutRes2.activity_converge_map;
    }

    @Override
    protected MapView createMapView() {
        return (MapView) findViewById(MapIds.converge_map);
    }

    @Override
    public void initLayout(){
        hoverView=(HoverView)findViewById(MapIds.ll_marker_shower);
        hoverView.setOnStateChangedListener(this);
        markerContentHandler=findViewById(MapIds.marker_content_handler);
        markerContent=(RecyclerView)findViewById(MapIds.marker_content);
        markerContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter comes from createMarkerAdapter, which returns null unless a subclass
        // overrides it.
        markerContent.setAdapter(createMarkerAdapter());

        myLocationButton=(ImageView)findViewById(MapIds.my_location);
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLocationStyle myLocationStyle;

                myLocationStyle=createLocationStyle();
                // Nothing happens when no location style is supplied.
                if (myLocationStyle!=null){
                    // Zooms to one level below the map's maximum before the location layer is
                    // turned on again.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel()-1);
                    aMap.animateCamera(mCameraUpdate);
                    // The location layer is switched off, given the new style and switched back
                    // on.
                    aMap.setMyLocationEnabled(false);
                    aMap.setMyLocationStyle(createLocationStyle());
                    // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
                    aMap.setMyLocationEnabled(true);
                }
            }
        });
    }

    protected LoadListFragment.BaseListAdapter createMarkerAdapter(){
        return null;
    }


    @Override
    protected void setupMap(MapView mapView, Bundle savedInstanceState) {
        super.setupMap(mapView, savedInstanceState);

        AMap aMap= mapView.getMap();
        // This activity handles map clicks, camera changes and marker clicks itself.
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    public void setHoverVisible(boolean visiable){
        // Opening acts only when the panel is not already in HOVER, so the saved target is the one
        // from before the first open, not from a later pan.
        if (visiable&&hoverView.getState()!= ViewState.HOVER){
            cameraCenter=aMap.getCameraPosition().target;
            hoverView.changeState(ViewState.HOVER);
        }else if (!visiable){
            // Closing is skipped when the panel is already closed, so changeState is not called
            // again.
            if (hoverView.getState()!=ViewState.CLOSE){
                hoverView.changeState(ViewState.CLOSE);
            }
        }
    }

    protected void onWorkStageSelected(int workStageId){}

    //hover view的状态变化
    @Override
    public void onStateChanged(ViewState state) {
        // Distance from the panel's top to the screen bottom; it becomes the location button's
        // bottom margin, so the button stays just above the panel.
        int distance = ScreenUtils.getScreenHeight() - state.getTop(hoverView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myLocationButton.getLayoutParams();
        params.bottomMargin = distance;
        myLocationButton.setLayoutParams(params);
        // The pan below ends in a camera-finish event; clearing the flag keeps that event from
        // recomputing the clusters and closing the panel again.
        shouldHandleCameraFinish = false;
        //hover展开则移动地图，隐藏则地图归位到原来的位置
        if (state ==ViewState.CLOSE) {
            // Returns to the camera target saved when the panel opened.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(cameraCenter);
            aMap.animateCamera(cameraUpdate);
        } else {
            // The goal point is halfway down the map strip above the panel, plus 20 px. For
            // example, a panel top of 1000 and a map top of 0 give y = 520, with x at half the
            // screen width.
            int y = (state.getTop(hoverView)- mapView.getTop() + 40) / 2;
            int x = ScreenUtils.getScreenWidth() / 2;
            LatLng latLng = aMap.getProjection().fromScreenLocation(new Point(x, y));
            double diffLat = latLng.latitude - selectedMarker.getPosition().latitude;
            double diffLng = latLng.longitude - selectedMarker.getPosition().longitude;
            // Shifting the camera target by the gap between that screen point and the marker moves
            // the marker onto that point. For example, if the point is 0.01° north of the marker,
            // the target moves 0.01° south.
            LatLng newRegionLatLng = new LatLng(aMap.getCameraPosition().target.latitude - diffLat, aMap.getCameraPosition().target.longitude - diffLng);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(newRegionLatLng);
            aMap.animateCamera(cameraUpdate);
        }
    }

    protected void setClusterItems(List<ClusterItem> items){
        // Any previous overlay is destroyed first, so its threads stop and its markers leave the
        // map.
        if (clusterOverlay!=null){
            clusterOverlay.destroy();
            clusterOverlay=null;
        }
        // The cluster size is given in dp and converted to pixels; the default is 75 dp.
        clusterOverlay=new ClusterOverlay(aMap, items, DensityUtils.dip2px(this,getClusterSize() ), this);
        clusterOverlay.setClusterEnabled(clusterEnabled);
        clusterOverlay.setRender(this);
    }

    protected float getClusterSize() {
        return 75;
    }

    protected View createClusterView(Cluster cluster){
        View view= LayoutInflater.from(this).inflate(LayoutRes2.map_marker_range,null,false);
        TextView tv_range_marker_num=(TextView)view.findViewById(MapIds.tv_range_marker_num);
        // The label shows the summed size from getSize, not the list length.
        tv_range_marker_num.setText(String.valueOf(cluster.getSize()));
        return view;
    }

    protected View createItemView(RegionItem item, boolean isSelected) {
        View view= LayoutInflater.from(this).inflate(LayoutRes2.map_marker_detail,null,false);
        // Unselected views keep the layout's default content and never read item, so item may be
        // null in that case.
        if (isSelected) {
            TextView tv_marker_detail2 = (TextView) view.findViewById(MapIds.marker_detail_2);
            tv_marker_detail2.setText(getString(MapStrings.cluster_name_tip, item.getWorkStageName(), item.getPlaceNum()));
            tv_marker_detail2.setVisibility(View.VISIBLE);
            view.findViewById(MapIds.marker_detail_1).setVisibility(View.GONE);
        }
        return view;
    }

    private void removeSelectedMarker(){
        if (selectedMarker!=null){
            selectedMarker.remove();
            selectedMarker=null;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //hover view展开的状态点击地图则关闭hover
        if (hoverView.getState()!=ViewState.CLOSE) {
            removeSelectedMarker();
            setHoverVisible(false);
            // Refreshes so the overlay redraws without the selected marker.
            clusterOverlay.refresh();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Other camera moves recompute the distance and the clusters, then drop the selection; a
        // move started by the panel only resets the flag.
        if (shouldHandleCameraFinish) {
            clusterOverlay.updateClusterDistance();
            clusterOverlay.refresh();
            removeSelectedMarker();
            setHoverVisible(false);
        }else {
            shouldHandleCameraFinish = true;
        }
    }

    //render
    @Override
    public View getClusterView(Cluster cluster) {
        // Single-item clusters use the plain item marker; larger ones show the count view.
        if (cluster.getSize() > 1) {
            return createClusterView(cluster);
        } else {
            return createItemView(null, false);
        }
    }

    @Override
    public ClusterAnchor getClusterAnchor(int num) {
        // Returning null for single items makes the overlay fall back to its bottom-center default
        // anchor.
        if (num>1){
            return new ClusterAnchor(0.5f,0.5f);
        }

        return null;
    }

    protected void handleClusterClick(Marker marker, List<ClusterItem> items) {
        // Kept before removal so that a second tap on the same spot can be detected.
        Marker previousMarker = selectedMarker;
        removeSelectedMarker();
        if (items.size() > 1) {
            setHoverVisible(false);
            // Makes sure the zoom's camera-finish event recomputes the clusters, even if a panel
            // pan had cleared the flag.
            shouldHandleCameraFinish = true;
            //点击聚合点，移动地图到显示的范围
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem c : items) {
                builder.include(c.getPosition());
            }

            LatLngBounds latLngBounds = builder.build();
            // Leaves 30 dp of padding around the bounds of every item in the cluster.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, DensityUtils.dip2px(this,30));
            aMap.animateCamera(cameraUpdate);
        } else {
            //打开hover
            if (previousMarker!=null&&previousMarker.getPosition().equals(marker.getPosition())){
                setHoverVisible(false);
            }else {
                // Single items must be RegionItem; any other type throws ClassCastException here.
                RegionItem regionItem = (RegionItem) items.get(0);
                MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1.0f).position(marker.getPosition()).icon(BitmapDescriptorFactory.fromView(createItemView(regionItem, true)));
                selectedMarker = marker;
                // On the refresh below, the overlay leaves out the cluster marker at this position
                // and adds the detailed marker in its place.
                clusterOverlay.setMarkerOptions(marker, markerOptions);
                clusterOverlay.refresh();
                // The panel opens only after selectedMarker is set, because onStateChanged reads
                // its position to pan.
                setHoverVisible(true);
                onWorkStageSelected(regionItem.getWorkStageId());
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cluster markers carry their Cluster as the marker object; markers without one, such as
        // the overlay's replacement marker, are ignored.
        Cluster cluster = (Cluster) marker.getObject();
        if (cluster != null) {
            handleClusterClick(marker, cluster.getItems());
        }

        // Returning true consumes the click.
        return true;
    }
}
