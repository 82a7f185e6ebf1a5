package cn.lanlarex.map;

import cn.calriro.iCOOL.R;

/**
 * The icon of a route step's action ("左转", "向右前方行驶", "直行" ...).
 */
public class RouteUtils {

    public static int getActionIcon(String action) {
        if (action != null && action.contains("左")) {
            return R.drawable.dir_left;
        }
        if (action != null && action.contains("右")) {
            return R.drawable.dir_right;
        }
        return R.drawable.dir_straight;
    }
}
