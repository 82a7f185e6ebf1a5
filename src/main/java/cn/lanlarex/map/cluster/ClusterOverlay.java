/*
 * Groups map items into clusters and keeps one marker per cluster on the map. A refresh queues a
 * calculation on the calculateCluster thread. That thread places each visible item into the
 * nearest cluster within a distance threshold and passes a copy of the result to the addMarker
 * thread, which removes the old markers and adds new ones. A shared cancelled flag lets a newer
 * request or destroy stop a calculation in progress and drop its result. Icons come from the
 * ClusterRender when it supplies a view, otherwise from a count label, and are cached by cluster
 * size.
 */
package cn.lanlarex.map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.lanlarex.map.MapDrawables;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图聚合类
 */
public class ClusterOverlay {

    /**
     * Bottom-center anchor, used when the render gives none.
     */
    private static final ClusterAnchor DEFAULT_ANCHOR = new ClusterAnchor(0.5f, 1.0f);
    /**
     * Shared by every overlay instance: markers fade in when added and fade out when removed.
     */
    private static final AlphaAnimation showAnimation = new AlphaAnimation(0f, 1f);
    private static final AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0f);
    private AMap mAMap;
    private Context mContext;
    private List<Cluster> mClusters;
    private List<ClusterItem> mClusterItems;
    /**
     * Cluster icon size in pixels, used to derive the merge distance.
     */
    private int mClusterSize;
    //item间合并的阈值
    private double mClusterDistance;

    /**
     * Markers currently shown for clusters; replaced on each marker pass and emptied by destroy.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    private HandlerThread addMarkerThread = new HandlerThread("addMarker");
    private HandlerThread calcThread = new HandlerThread("calculateCluster");
    private MarkerHandler markerHandler;
    private CalcHandler calcHandler;
    // 取消标志位，重新计算或销毁时会取消正在进行的计算
    private boolean cancelled = false;
    /**
     * Map meters per screen pixel, as of the last updateClusterDistance call.
     */
    private float scalePerPixel;
    private ClusterRender render;
    /**
     * fromMarker and toOptions request a one-time swap. On the next marker pass, the cluster at
     * fromMarker's position is skipped and a marker built from toOptions is added instead; it is
     * kept as toMarker until the following pass.
     */
    private Marker fromMarker;
    private MarkerOptions toOptions;
    private Marker toMarker;
    /**
     * When false, cached icons are ignored and each icon is rebuilt.
     */
    private boolean clusterEnabledFlag = true;

    /**
     * key:clusterSize,value:BitmapDescriptor
     */
    private LruCache<Integer, BitmapDescriptor> iconCache = new LruCache<Integer, BitmapDescriptor>(80) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            // Holds at most 80 icons keyed by cluster size. An evicted or replaced icon may still
            // show on a marker, so its bitmap is recycled only while no marker is left (at destroy,
            // or once a new pass has removed the old markers).
            if (markers.isEmpty()) {
                oldValue.getBitmap().recycle();
            }
        }
    };


    public ClusterOverlay(AMap amap,List<ClusterItem> clusterItems, int clusterSize,Context context) {
        if (clusterItems != null) {
            // A null list is replaced by an empty one, so the calculation has a list to iterate.
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<ClusterItem>();
        }
        mContext=context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        mClusterSize = clusterSize;
        // The distance is set before the first calculation is queued, because findNearestCluster
        // reads it.
        updateClusterDistance();
        startThreads();
        requestCalculate();
    }

    public void updateClusterDistance(){
        scalePerPixel=mAMap.getScalePerPixel();
        // For example, at 2 m per pixel and a 200 px cluster size, items within 2 × 200 × 0.9 =
        // 360 m merge. At zoom 18 or above only 20 px counts, so 0.1 m per pixel gives 2 m.
        if (mAMap.getCameraPosition().zoom >= 18.0f) {
            mClusterDistance=scalePerPixel*20;
        }else {
            //dx为屏幕上显示的直径大小，dx的值为聚合overlay的像素半径*阈值，这里阈值设为了0.9
            double dx = scalePerPixel * mClusterSize * 0.9f;
            mClusterDistance = dx;
        }
    }

    private void startThreads(){
        // The threads are started before getLooper is called, so each handler binds to a running
        // looper.
        addMarkerThread.start();
        calcThread.start();
        markerHandler = new MarkerHandler(addMarkerThread.getLooper());
        calcHandler = new CalcHandler(calcThread.getLooper());
    }

    public void refresh() {
        // Recomputes from the current camera; call updateClusterDistance first if the zoom
        // changed, as the activity does.
        requestCalculate();
    }

    public void setMarkerOptions(Marker fromMarker,MarkerOptions toOptions){
        this.fromMarker=fromMarker;
        // Only stored here; it takes effect at the next marker pass.
        this.toOptions=toOptions;
    }

    public void setRender(ClusterRender render){
        this.render=render;
    }

    public void destroy() {
        // Setting cancelled first makes a running calculation stop and not send its result.
        cancelled = true;
        calcHandler.removeCallbacksAndMessages(null);
        markerHandler.removeCallbacksAndMessages(null);
        calcThread.quit();
        addMarkerThread.quit();
        for (Marker marker : markers) {
            marker.remove();
        }
        // markers is emptied before evictAll, so the cache's removal hook recycles each cached
        // bitmap.
        markers.clear();

        iconCache.evictAll();
    }

    private void updateMarkers(List<Cluster> clusters){
        List<Marker> removes = new ArrayList<Marker>();
        // The old markers are copied out before markers is cleared, so addClusterMarker can fill
        // it for this pass.
        removes.addAll(markers);
        markers.clear();
        MyAnimationListener listener = new MyAnimationListener(removes);
        for (Marker remove : removes) {
            remove.setAnimation(hideAnimation);
            remove.setAnimationListener(listener);
            remove.startAnimation();
            // Each old marker is removed right after its fade starts; the listener removes the
            // same list again when an animation ends.
            remove.remove();
        }
        if (toMarker!=null){
            // The replacement marker from the previous swap is dropped on each pass.
            toMarker.remove();
            toMarker=null;
        }
        for (Cluster cluster : clusters) {
            // The cluster whose center matches fromMarker's position gets no normal marker, which
            // leaves room for toMarker.
            if (fromMarker ==null|| !fromMarker.getPosition().equals(cluster.getCenter())){
                addClusterMarker(cluster);
            }
        }
        if (toOptions !=null){
            // fromMarker and toOptions are cleared after one use, so the swap lasts only until the
            // next pass.
            toMarker=mAMap.addMarker(toOptions);
            fromMarker=null;
            toOptions=null;
        }
    }

    private void addClusterMarker(Cluster cluster) {
        LatLng latlng = cluster.getCenter();
        MarkerOptions markerOptions = new MarkerOptions();
        // The anchor is chosen by list length, while the icon is chosen by getSize.
        markerOptions.anchor(getAnchor(cluster.getItems().size()).offsetX,getAnchor(cluster.getItems().size()).offsetY).icon(getClusterIcon(cluster)).position(latlng);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.setAnimation(showAnimation);
        // Storing the cluster on the marker lets marker clicks get back its items.
        marker.setObject(cluster);
        marker.startAnimation();
        cluster.setMarker(marker);
        markers.add(marker);
    }

    /**
     * 计算聚合
     */
    private void calculateClusters() {
        // Clearing the flag here means only a later request or destroy can cancel this run.
        cancelled = false;
        mClusters.clear();
        // Only items inside the current visible bounds are clustered; the others get no marker.
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem clusterItem : mClusterItems) {
            if (cancelled) {
                return;
            }

            LatLng latlng = clusterItem.getPosition();
            //在可视范围类计算聚合
            if (visibleBounds.contains(latlng)) {
                // Each item joins the nearest cluster within the threshold, or starts a new one at
                // its own position. For example, with 360 m, A starts a cluster, B 200 m from A
                // joins it, and C 500 m from A starts another. Centers stay at their first item.
                Cluster cluster = findNearestCluster(latlng, mClusters);
                if (cluster != null) {
                    cluster.addItem(clusterItem);
                    continue;
                }
                cluster = new Cluster(latlng);
                mClusters.add(cluster);
                cluster.addItem(clusterItem);
            }
        }
        List<Cluster> clusters = new ArrayList<Cluster>();
        // A copy goes to the marker thread, because the next calculation clears mClusters.
        clusters.addAll(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusters;
        // A run cancelled after the loop still drops its result here.
        if (cancelled) {
            return;
        }
        markerHandler.sendMessage(message);
    }

    /**
     * 请求计算线程进行重新计算
     */
    private void requestCalculate() {
        // Cancels any run in progress on the calc thread and replaces a queued request, so at most
        // one request is pending.
        cancelled = true;
        calcHandler.removeMessages(CalcHandler.CALCULATE_CLUSTER);
        calcHandler.sendEmptyMessage(CalcHandler.CALCULATE_CLUSTER);
    }

    class CalcHandler extends Handler {
        private static final int ADD_SINGLE_ITEM = 1;
        private static final int CALCULATE_CLUSTER = 0;

        CalcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case ADD_SINGLE_ITEM:
                    ClusterItem item = (ClusterItem) msg.obj;
                    // Adds the item to the source list for later recalculations, then places it
                    // into the current clusters.
                    mClusterItems.add(item);
                    addItem(item);
                    break;
            }
        }
    }

    class MarkerHandler extends Handler {
        private static final int ADD_CLUSTER_LIST = 0;
        private static final int ADD_SINGLE_CLUSTER = 1;
        private static final int UPDATE_SINGLE_CLUSTER = 2;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {

            int what = message.what;
            Cluster cluster;
            switch (what) {
                case ADD_CLUSTER_LIST:
                    // All marker work runs on the addMarker thread, one message at a time.
                    List<Cluster> clusters = (List<Cluster>) message.obj;
                    updateMarkers(clusters);
                    break;
                case ADD_SINGLE_CLUSTER:
                    cluster = (Cluster) message.obj;
                    addClusterMarker(cluster);
                    break;
                case UPDATE_SINGLE_CLUSTER:
                    cluster = (Cluster) message.obj;
                    updateClusterIcon(cluster);
                    break;
            }
        }
    }

    /**
     * 将一个item添加到合适的聚合点
     */
    private void addItem(ClusterItem clusterItem) {
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng latlng = clusterItem.getPosition();
        // Items outside the visible bounds are kept in the source list but get no marker until a
        // full calculation.
        if (!visibleBounds.contains(latlng)) {
            return;
        }
        Cluster cluster = findNearestCluster(latlng, mClusters);
        //找到已存在的聚合点
        if (cluster != null) {
            cluster.addItem(clusterItem);
            Message message = Message.obtain();
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
            message.obj = cluster;
            // Any pending icon update, for any cluster, is dropped and replaced, so within a 5 ms
            // burst only the last update is applied.
            markerHandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER);
            markerHandler.sendMessageDelayed(message, 5);
            return;
        }

        //没找到已存在的聚合点
        cluster = new Cluster(latlng);
        mClusters.add(cluster);
        cluster.addItem(clusterItem);
        //开启异步线程添加marker
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
        message.obj = cluster;
        markerHandler.sendMessage(message);
    }

    /**
     * 找到最近的聚合点
     * @param clusters
     * @param latLng
     * @return 聚合点范围内没有聚合点，返回null
     */
    private Cluster findNearestCluster(LatLng latLng, List<Cluster> clusters) {
        Cluster resultCluster = null;
        // Starts at the threshold, so only clusters strictly closer qualify; the result is null
        // for an empty list or when no cluster is close enough.
        double distinceTmp=mClusterDistance;;
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getCenter();
            // Straight-line distance in meters, compared against the threshold, which is also in
            // meters.
            double distance = AMapUtils.calculateLineDistance(latLng, clusterCenterPoint);
            if (distance < distinceTmp) {
                distinceTmp = distance;
                resultCluster = cluster;
            }

        }
        return resultCluster;

    }

    class MyAnimationListener implements Animation.AnimationListener {
        private List<Marker> markersToRemove;

        MyAnimationListener(List<Marker> removes) {
            this.markersToRemove = removes;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            // Removes the faded markers again once an animation ends and empties the shared list.
            for (Marker marker : markersToRemove) {
                marker.remove();
            }
            markersToRemove.clear();
        }
    }

    public void setClusterEnabled(boolean enable) {
        clusterEnabledFlag = enable;
    }

    private BitmapDescriptor getClusterIcon(Cluster cluster) {
        int clusterNum = cluster.getSize();
        BitmapDescriptor bitmapDes = iconCache.get(clusterNum);
        // A new icon is built on a cache miss or whenever clustering is disabled, and it is then
        // stored under the size.
        if (null == bitmapDes || !clusterEnabledFlag) {
            // The render's view is used when it is non-null; getClusterView is called twice here.
            if (render!=null&&render.getClusterView(cluster)!=null){
                bitmapDes=BitmapDescriptorFactory.fromView(render.getClusterView(cluster));
            }else {
                TextView textView = new TextView(mContext);
                // Single-item fallback icons have no text, only the background.
                if (clusterNum > 1) {
                    String tile = String.valueOf(clusterNum);
                    textView.setText(tile);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setBackgroundResource(MapDrawables.map_marker_cluster);
                bitmapDes = BitmapDescriptorFactory.fromView(textView);
            }
            iconCache.put(clusterNum, bitmapDes);
        }

        return bitmapDes;
    }

    private ClusterAnchor getAnchor(int num){
        ClusterAnchor anchor=null;
        if (render!=null){
            anchor=render.getClusterAnchor(num);
        }

        // Falls back to bottom-center when there is no render or the render returns null.
        return anchor!=null?anchor:DEFAULT_ANCHOR;
    }

    private void updateClusterIcon(Cluster cluster) {
        Marker marker = cluster.getMarker();
        BitmapDescriptor icon = getClusterIcon(cluster);
        // Reuses the marker stored on the cluster by addClusterMarker, so the cluster must already
        // have one.
        marker.setIcon(icon);
    }

}
