/*
 * Shows work stages as clustered markers on a map and, when one is selected, lists its lease
 * places in a bottom panel whose rows open a place page. The stage list arrives over HTTP while
 * the map loads independently, so the fetched list and mapLoaded let whichever finishes second
 * pass the items to the map. A single location request started in initLayout zooms the camera when
 * a result comes in, and onDestroy releases that client.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import com.cms.map.beans.WorkstagePlaceVo;
import cn.lanlarex.map.cluster.Cluster;
import cn.lanlarex.map.cluster.ClusterItem;
import cn.lanlarex.map.cluster.ClusterMapActivity;
import cn.lanlarex.map.cluster.RegionItem;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择地点信息的activity
 */

public class WorkstageMapActivity extends ClusterMapActivity implements BaseRecyclerAdapter.OnRecyclerViewListener{
    private WorkstageContentAdapter contentAdapter;
    /**
     * Stays null until the stage list arrives; onMapLoaded checks it as the "data ready" signal.
     */
    private ArrayList<ClusterItem> regionItems;
    /**
     * Set once the map reports it has loaded; the HTTP callback reads it so items are not pushed
     * to a map that is not ready.
     */
    private boolean mapLoaded=false;
    private double latitude;
    private double longitude;
    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(MapStrings.workstage_search);
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //设置为单次定位
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        // Starts the request; results arrive asynchronously in locationListener below.
        locationClient.startLocation();
    }

    @Override
    protected void onLayoutReady() {
        // Fetches every stage with only the default parameters; the TypeToken supplies the generic
        // list type needed to parse the body.
        http(WorkstageApi.getInstance().workstageMap(HttpParamsBuilder.defaultParams()), new TypeToken<ArrayList<RegionItem>>() {
            }.getType(), new INewHttpResponse<ArrayList<RegionItem>>() {
            @Override
            public void onResponse(ArrayList<RegionItem> response) {
                // Copied into a ClusterItem list because setClusterItems takes that type; if the
                // map is not loaded yet, onMapLoaded passes this list instead.
                regionItems = new ArrayList<ClusterItem>();
                regionItems.addAll(response);
                if (mapLoaded) {
                    setClusterItems(regionItems);
                }
            }
        });
    }

    @Override
    protected void onWorkStageSelected(int workStageId) {
        // Adds the selected id on top of the default parameters, e.g. id 7 sends workStageId=7.
        Map<String,String> map = HttpParamsBuilder.defaultParams();
        map.put("workStageId", String.valueOf(workStageId));
        http(WorkstageApi.getInstance().placesByWorkstage(map), new TypeToken<ArrayList<WorkstagePlaceVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<WorkstagePlaceVo>>() {
            @Override
            public void onResponse(ArrayList<WorkstagePlaceVo> response) {
                contentAdapter.setData(response);
            }
        });
    }

    @Override
    protected WorkstageContentAdapter createMarkerAdapter() {
        // Kept in a field because the place callback and onItemClick both use this same adapter;
        // the activity also listens for its row clicks.
        contentAdapter = new WorkstageContentAdapter();
        contentAdapter.setOnRecyclerViewListener(this);
        return contentAdapter;
    }

    @Override
    public void onMapLoaded() {
        // Mirrors the check in onLayoutReady: if the stage list already arrived, it is pushed now.
        mapLoaded = true;
        if (regionItems != null) {
            setClusterItems(regionItems);
        }
    }

    @Override
    public View getClusterView(Cluster cluster) {
        // A cluster of two or more items gets the grouped view; a single item gets the plain item
        // view with no data bound.
        if (cluster.getItems().size() > 1) {
            return createClusterView(cluster);
        }
        return createItemView(null, false);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current data, which holds the places of the last
        // selected stage.
        WorkstagePlaceVo vo = contentAdapter.getItem(position);
        JBInterceptor.getInstance().interceptUri(this, buildPlaceUrl(vo.getId()));
    }

    private String buildPlaceUrl(int id) {
        // No separator is added after the base URL, so it must end with a slash; for id 42 this
        // yields leasePlace/getPlaceInfo?id=42 plus today's date as yyyy-MM-dd.
        return String.format("%sleasePlace/getPlaceInfo?id=%d&date=%s",
                HttpConfig2.getInstance().getBaseUrl(),
                id,
                DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the client before the superclass teardown, then clears the field so a
        // repeat call skips this block.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    // buttom content
    class WorkstageContentAdapter extends LoadListFragment.BaseListAdapter<WorkstagePlaceVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_map_hover_content, parent, false);
            return new WorkstageContentHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            WorkstageContentHolder workstageHolder = (WorkstageContentHolder) holder;
            WorkstagePlaceVo vo = getItem(position);
            Context context = workstageHolder.itemView.getContext();
            // Target image size in dp, width then height; each value is converted to pixels for
            // the resized image URL.
            float imageSize[] = new float[]{100.0F, 65.0F};//dp
            int imageSizeInPixels[] = new int[imageSize.length];
            for (int i = 0; i < imageSize.length; i++) {
                imageSizeInPixels[i] = DensityUtils.dipToPx(context, imageSize[i]);
            }
            String url = UWImageLoader.getResizedUrl(vo.getImg(), imageSizeInPixels[0], imageSizeInPixels[1]);

            // Passes the default background for both drawable arguments and 5 dp for each of the
            // four corner arguments.
            UWImageLoader.displayCornerImageCompat(context, workstageHolder.image, url,
                    MapDrawables.uw_default_image_bg, MapDrawables.uw_default_image_bg,
                    DensityUtils.dipToPx(context, 5.0F), DensityUtils.dipToPx(context, 5.0F),
                    DensityUtils.dipToPx(context, 5.0F), DensityUtils.dipToPx(context, 5.0F));
            workstageHolder.nameText.setText(vo.getName());
            workstageHolder.descText.setText(vo.getAddress());
            workstageHolder.priceText.setText(PriceUtils.formatPrice(vo.getPrice()));
        }

        class WorkstageContentHolder extends BaseHolder {
            UWImageView image;
            TextView nameText, descText, priceText;

            WorkstageContentHolder(View view) {
                super(view);
                image = (UWImageView) view.findViewById(MapIds.iv_hover_content_img);
                nameText = (TextView) view.findViewById(MapIds.tv_hover_content_name);
                descText = (TextView) view.findViewById(MapIds.tv_hover_content_desc);
                priceText = (TextView) view.findViewById(MapIds.tv_hover_content_price);
            }
        }
    }
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored. A result with a non-zero error code keeps the old
            // coordinates but still zooms the camera.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude=amapLocation.getLongitude();//获取经度
                }
                CameraUpdate mCameraUpdate = CameraUpdateFactory
                        .zoomTo(aMap.getMaxZoomLevel() - 2.0F);
                aMap.animateCamera(mCameraUpdate);
            }
        }
    };
}
