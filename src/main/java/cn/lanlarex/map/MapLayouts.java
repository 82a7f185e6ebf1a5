package cn.lanlarex.map;

import cn.calriro.iCOOL.R;

/**
 * Layout ids read by the route screens.
 */
public final class MapLayouts {
    public static final int activity_route_detail = R.layout.activity_route_detail;
    public static final int bus_route_list_layout = R.layout.bus_route_list_layout;
}
