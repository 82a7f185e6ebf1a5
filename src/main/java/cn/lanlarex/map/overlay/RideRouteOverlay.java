/*
 * Builds a riding route overlay by passing each RidePath step's polyline to the base class. The
 * base class collects the line points and one node per step, and does all the drawing.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * A riding route on the map.
 */
public class RideRouteOverlay extends RouteOverlay {

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        for (RideStep step : path.getSteps()) {
            addStep(step.getPolyline());
        }
    }
}
