/*
 * Builds a driving route overlay from a DrivePath. The constructor feeds each step's polyline to
 * the base class, then appends the optional through points to the node list so they get node
 * markers too. Call setColorfulLine before addToMap, because addLines reads the flag only then.
 * With the flag on, the single base line is replaced by one line per traffic segment, coloured by
 * its status.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import cn.lanlarex.map.SocialApi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map, through the given points. With a colorful line each stretch takes
 * the colour of its traffic ("畅通" green, "缓行" yellow, "拥堵" red, "严重拥堵" dark red).
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath path;
    private boolean colorfulLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        this.path = path;
        for (DriveStep step : path.getSteps()) {
            addStep(step.getPolyline());
        }
        // Through points are added after the step starts. They only add markers: they do not enter
        // points, so they change neither the plain line nor the bounds used by zoomToSpan.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                nodes.add(SocialApi.toLatLng(point));
            }
        }
    }

    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    @Override
    protected void addLines() {
        if (!colorfulLine) {
            super.addLines();
            return;
        }
        // Each traffic segment becomes its own polyline. Unlike the plain line, the start and end
        // points are not joined on, so the coloured line covers only what the segments cover.
        for (DriveStep step : path.getSteps()) {
            for (TMC tmc : step.getTMCs()) {
                List<LatLng> line = new ArrayList<LatLng>();
                for (LatLonPoint point : tmc.getPolyline()) {
                    line.add(SocialApi.toLatLng(point));
                }
                addLine(line, colorOf(tmc.getStatus()));
            }
        }
    }

    /**
     * An unknown or null status falls back to the plain route colour, so a segment without a known
     * status still draws.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return LINE_COLOR;
    }
}
