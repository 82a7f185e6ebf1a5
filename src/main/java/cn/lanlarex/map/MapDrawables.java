/*
 * Re-exports drawable ids from the app's R class under the same names. The route overlays and the
 * walking step list read the start and end icons from here.
 */
package cn.lanlarex.map;

import cn.calriro.iCOOL.R;

/**
 * Drawable ids read by the map screens.
 */
public final class MapDrawables {
    public static final int dir_end = R.drawable.dir_end;
    public static final int dir_start = R.drawable.dir_start;
    public static final int field_map_ic = R.drawable.field_map_ic;
    public static final int map_marker_cluster = R.drawable.map_marker_cluster;
    public static final int map_marker_current = R.drawable.map_marker_current;
    public static final int uw_default_image_bg = R.drawable.uw_default_image_bg;
}
