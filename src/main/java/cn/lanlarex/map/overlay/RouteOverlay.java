/*
 * Draws a route on an AMap and remembers what it added, so removeFromMap can take it off again.
 * Subclass constructors call addStep once per step to fill points and nodes. addToMap then places
 * the start and end markers and, if enabled, the node markers, and finally calls the overridable
 * addLines. Each marker and polyline goes into the private lists that removeFromMap empties.
 * Calling addToMap twice without removeFromMap in between draws everything twice.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import cn.lanlarex.map.MapDrawables;
import cn.lanlarex.map.SocialApi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn on the map: a start and an end marker and the line of its steps. Subclasses add
 * the steps of their path.
 */
public class RouteOverlay {
    protected static final int LINE_COLOR = Color.parseColor("#537EDC");
    protected static final float LINE_WIDTH = 18f;

    protected final Context context;
    protected final AMap aMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /** The first point of each step, where a node icon goes. */
    protected final List<LatLng> nodes = new ArrayList<LatLng>();
    /**
     * Route points in step order, with consecutive duplicates dropped. The plain line and the
     * camera bounds are both built from this list.
     */
    protected final List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Only addToMap reads this flag, so it must be set before that call.
     */
    protected boolean nodeIconVisible = true;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();

    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.startPoint = SocialApi.toLatLng(start);
        this.endPoint = SocialApi.toLatLng(end);
    }

    protected void addStep(List<LatLonPoint> polyline) {
        for (LatLonPoint point : polyline) {
            LatLng latLng = SocialApi.toLatLng(point);
            // Only a point equal to the one just kept is skipped. Example: steps [A, B] and [B, C]
            // give A, B, C, so the shared point at a step boundary appears once.
            if (points.isEmpty() || !points.get(points.size() - 1).equals(latLng)) {
                points.add(latLng);
            }
        }
        // An empty step adds no node, so nodes can hold fewer entries than there are steps.
        if (!polyline.isEmpty()) {
            nodes.add(SocialApi.toLatLng(polyline.get(0)));
        }
    }

    public void setNodeIconVisible(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(MapDrawables.dir_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(MapDrawables.dir_end))));
        if (nodeIconVisible) {
            for (LatLng node : nodes) {
                // No icon is set for node markers here, unlike the start and end markers. Each
                // node marker is anchored at its centre.
                markers.add(aMap.addMarker(new MarkerOptions().position(node).anchor(0.5f, 0.5f)));
            }
        }
        addLines();
    }

    /** One line over all the steps, from the start to the end marker. */
    protected void addLines() {
        List<LatLng> line = new ArrayList<LatLng>();
        // The start and end points wrap the step points, so the line reaches both markers even
        // where the steps stop short of them.
        line.add(startPoint);
        line.addAll(points);
        line.add(endPoint);
        addLine(line, LINE_COLOR);
    }

    protected void addLine(List<LatLng> line, int color) {
        // Keeping the returned Polyline is what lets removeFromMap delete it later.
        lines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(LINE_WIDTH)));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        // Clearing after removal lets a later addToMap start fresh, and makes a second
        // removeFromMap do nothing.
        markers.clear();
        lines.clear();
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        // The bounds cover start, end and every route point, but not nodes. Through points lying
        // off the route may therefore fall outside the view.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : points) {
            builder.include(point);
        }
        // The second argument is the padding in pixels kept around the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
