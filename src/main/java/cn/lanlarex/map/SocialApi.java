package cn.lanlarex.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Helpers of the route screens: point conversions between the map and the route search, and the
 * texts for a route's time and length.
 */
public class SocialApi {

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Seconds as hours and minutes, e.g. 4500 gives "1小时15分钟" and 300 gives "5分钟".
     */
    public static String formatTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        return second / 60 + "分钟";
    }

    /**
     * Meters, from 1000 on as kilometers with one decimal, e.g. 1234 gives "1.2公里".
     */
    public static String formatLength(int meter) {
        if (meter >= 1000) {
            return String.format(java.util.Locale.US, "%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }

    public static String formatDuration(int second) {
        return formatTime(second);
    }

    public static String formatDistance(int meter) {
        return formatLength(meter);
    }

    public static int getActionIconRes(String action) {
        return RouteUtils.getActionIcon(action);
    }
}
