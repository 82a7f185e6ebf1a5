package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * An item that ClusterOverlay groups: its position and how much it counts for in a cluster's size.
 */
public interface ClusterItem {

    LatLng getPosition();

    int getSize();
}
