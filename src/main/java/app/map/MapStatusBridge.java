/*
 * Bridge offering the same three map-status operations the adapter calls, taking the zoom bounds
 * as a Bundle of corner coordinates.
 */
package app.map;

import android.os.Bundle;

import com.baidu.mapapi.map.MapStatus;

public class MapStatusBridge {

	public float getZoomForBounds(Bundle bundle, int nWidth, int nHeight){
		throw null;
	}

	/**
	 * 地图状态设置接口
	 * @param mapStatus 地图状态
	 */
	public void setMapStatus(MapStatus mapStatus, int durationMs){
		throw null;
	}

	public MapStatus getMapStatus(){
		throw null;
	}
}
