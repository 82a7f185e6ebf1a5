/*
 * Builds a walking route overlay by passing each WalkPath step's polyline to the base class. The
 * base class collects the line points and one node per step, and does all the drawing.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * A walking route on the map.
 */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        for (WalkStep step : path.getSteps()) {
            addStep(step.getPolyline());
        }
    }
}
