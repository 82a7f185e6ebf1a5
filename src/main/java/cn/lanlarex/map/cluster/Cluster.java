/*
 * Holds one map cluster: a center point fixed at construction, the items grouped into it and the
 * marker drawn for it. The overlay fills it with items and attaches the marker, and the click
 * handler reads the items back through that marker.
 */
package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表地图上显示的聚合点，每个聚合就是一个点的集合
 */

public class Cluster {
    // items集合
	private List<ClusterItem> items;
	// 聚合的中心点,构造时需要指定该值
	private LatLng center;
	// items集合对应的Marker
	private Marker marker;

	/**
	 * The center is set once here and stays unchanged as items are added.
	 */
	public Cluster(LatLng latLng)
	{
		center = latLng;
		items = new ArrayList<ClusterItem>();
	}

    /**
     * 添加一个子Item元素
     */
    public void addItem(ClusterItem clusterItem) {
        items.add(clusterItem);
    }

    /**
     * 获取子Item元素数
     * @return
     */
    public int getSize(){
        // Adds up each item's own getSize() instead of counting list entries, so the total can be
        // larger than the list length.
        int num=0;
        for (ClusterItem item:items){
            num+=item.getSize();
        }
        return num;
    }

	public LatLng getCenter() {
		return center;
	}

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public List<ClusterItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Cluster)) return false;
        Cluster cluster = (Cluster) o;
        // Two clusters are equal when their centers match and their item lists have the same
        // length; the items themselves are not compared.
        return isSameCenter(cluster.getCenter())
                && isSameItems(cluster.getItems());
    }

    private boolean isSameCenter(LatLng otherCenter) {
        if (this.center == null) {
            return otherCenter == null;
        } else {
            return this.center.equals(otherCenter);
        }
    }

    private boolean isSameItems(List<ClusterItem> otherItems) {
        if (this.items == null) return otherItems == null;
        else {
            if (otherItems == null) return false;
            if (this.items.size() != otherItems.size()) return false;
        }
        return true;
    }
}
