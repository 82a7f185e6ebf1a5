// Stand-in for AMap navi's AMapNavi. There is no navigation engine here: listeners hear
// onInitNaviSuccess once added, every route calculation fails (onCalculateRouteFailure with
// ERROR_NO_ENGINE), and navigation never starts.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int ERROR_NO_ENGINE = 19;

    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The route strategy number for the given preferences (0 = fastest). */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean hightSpeed, boolean multipleRoute) {
        int strategy = 0;
        if (congestion) {
            strategy |= 1;
        }
        if (avoidSpeed) {
            strategy |= 2;
        }
        if (cost) {
            strategy |= 4;
        }
        if (hightSpeed) {
            strategy |= 8;
        }
        return strategy;
    }

    /**
     * AMap's calculateDriveRoute plans a driving route. This stub ignores all four arguments,
     * returns false, and posts onCalculateRouteFailure to every listener.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    listener.onCalculateRouteFailure(ERROR_NO_ENGINE);
                }
            }
        });
        return false;
    }

    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
