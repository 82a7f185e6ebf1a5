/*
 * Map controller that consults a MapStatusBridge when one is set. With no bridge it returns null
 * for the map status, ignores status updates and reports zoom level 15 for any bounds.
 */
package app.map;

import android.os.Bundle;

import com.baidu.mapapi.map.MapStatus;

import app.controller.BaseMapController;

public class MapStatusAdapter extends BaseMapController{

	private MapStatusBridge bridge;
	
	/**
	 * Starts with no bridge and constructs a NaviMapLoader, discarding the instance.
	 */
	public MapStatusAdapter(){
		bridge = null;
		new NaviMapLoader();
	}
	
	
	public MapStatus getMapStatus(){
		if(bridge != null) {
			bridge.getMapStatus();
			throw null;
		}
		
		return null;
	}
	
	
    /**
     * 地图状态设置接口
     * @param mapStatus 地图状态
     */
	public void setMapStatus(MapStatus mapStatus, int durationMs){
		if(bridge != null) {
	        bridge.setMapStatus(mapStatus, durationMs);
	        throw null;
		}
	}
	
	
    @Override
    public float getZoomForBounds(com.baidu.mapapi.model.e.a_2 latlngBounds, int nWidth,
            int nHeight) {
    	
        // Packs the bounds as integer corner coordinates: left and bottom come from ptLB, right
        // and top from ptRT.
        Bundle bundle = new Bundle();
        bundle.putInt("left",   latlngBounds.ptLB.getIntX());
        bundle.putInt("bottom", latlngBounds.ptLB.getIntY());
        bundle.putInt("right",  latlngBounds.ptRT.getIntX());
        bundle.putInt("top",    latlngBounds.ptRT.getIntY());
        
        if(bridge != null) {
        	bridge.getZoomForBounds(bundle, nWidth, nHeight);
        	throw null;
        }
        return 15;
    }
	
}
