// Stand-in for the Baidu map SDK's MapView. It draws no map: markers are a row of tappable icons
// and the info window shows below them.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MapView extends LinearLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout markers;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        markers = new LinearLayout(context);
        addView(markers);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (map.loadedCallback != null) {
                    map.loadedCallback.onMapLoaded();
                }
            }
        });
    }

    /**
     * Baidu's onDestroy releases the map. This one removes the marker row and any info window, so
     * markers added afterwards land in a detached row that is never shown.
     */
    public void onDestroy() {
        removeAllViews();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void addMarker(final Marker marker) {
        View view = marker.icon != null ? marker.icon.createView(getContext()) : new View(getContext());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
            }
        });
        markers.addView(view);
    }

    void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window.view;
        if (infoWindow.getParent() != null) {
            ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
        }
        addView(infoWindow);
    }
}
