/*
 * Re-exports view ids from the app's R class under the same names, so the map screens and adapters
 * look views up through one class.
 */
package cn.lanlarex.map;

import cn.calriro.iCOOL.R;

/**
 * View ids read by the map screens.
 */
public final class MapIds {
    public static final int bottom_layout = R.id.bottom_layout;
    /**
     * WalkSegmentAdapter reads bus_dir_icon, bus_dir_icon_down, bus_dir_icon_up, bus_line_name and
     * bus_seg_split_line from each inflated step row. All five must exist in that row layout. A
     * missing one makes findViewById return null, and the adapter's next call on it throws.
     */
    public static final int bus_dir_icon = R.id.bus_dir_icon;
    /**
     * The adapter shows this view on every row except the end row, where it is made invisible.
     */
    public static final int bus_dir_icon_down = R.id.bus_dir_icon_down;
    /**
     * The adapter shows this view on every row except the start row, where it is made invisible.
     */
    public static final int bus_dir_icon_up = R.id.bus_dir_icon_up;
    public static final int bus_line_name = R.id.bus_line_name;
    public static final int bus_result_list = R.id.bus_result_list;
    /**
     * The adapter hides the split line on the start row only.
     */
    public static final int bus_seg_split_line = R.id.bus_seg_split_line;
    public static final int bus_segment_list = R.id.bus_segment_list;
    public static final int converge_map = R.id.converge_map;
    public static final int detail = R.id.detail;
    public static final int field_map = R.id.field_map;
    public static final int field_map_location = R.id.field_map_location;
    public static final int field_map_navigation = R.id.field_map_navigation;
    public static final int field_map_route = R.id.field_map_route;
    public static final int firstline = R.id.firstline;
    public static final int head_title = R.id.head_title;
    public static final int info_window_context = R.id.info_window_context;
    public static final int info_window_title = R.id.info_window_title;
    public static final int iv_hover_content_img = R.id.iv_hover_content_img;
    public static final int ll_marker_shower = R.id.ll_marker_shower;
    public static final int marker_content = R.id.marker_content;
    public static final int marker_content_handler = R.id.marker_content_handler;
    public static final int marker_detail_1 = R.id.marker_detail_1;
    public static final int marker_detail_2 = R.id.marker_detail_2;
    public static final int my_location = R.id.my_location;
    public static final int navi_view = R.id.navi_view;
    public static final int secondline = R.id.secondline;
    public static final int tv_hover_content_desc = R.id.tv_hover_content_desc;
    public static final int tv_hover_content_name = R.id.tv_hover_content_name;
    public static final int tv_hover_content_price = R.id.tv_hover_content_price;
    public static final int tv_range_marker_num = R.id.tv_range_marker_num;
}
