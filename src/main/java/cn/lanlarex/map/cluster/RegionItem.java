package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A workstage of map/workStageMap as a cluster item: it sits at its coordinates and counts once.
 */
public class RegionItem extends com.cms.map.cluster.RegionItem implements ClusterItem {

    @Override
    public LatLng getPosition() {
        return new LatLng(getLatitude(), getLongitude());
    }

    @Override
    public int getSize() {
        return 1;
    }
}
