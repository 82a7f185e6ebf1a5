/*
 * Gathers ids of three resource kinds in one class: drawables, view ids and one array id, each
 * copied from the R field of the same name. The kind cannot be seen from the int value. Each value
 * must therefore go to the matching lookup, for example a view id to findViewById.
 */
package cn.lanlarex.meetinganddesk;

/** Resource ids of several types that this module reads. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int confirm_coupon_num_bg = R.drawable.confirm_coupon_num_bg;
    public static final int desk_list_item_default = R.drawable.desk_list_item_default;
    public static final int head_title = R.id.head_title;
    public static final int no_network_blank_reload = R.id.no_network_blank_reload;
    public static final int rent_station_no = R.drawable.rent_station_no;
    public static final int selector_payment_identity = R.drawable.selector_payment_identity;
    public static final int uw_checkbox_default_selector = R.drawable.uw_checkbox_default_selector;
    public static final int uw_default_image_bg = R.drawable.uw_default_image_bg;
    public static final int uw_no_data_layout = R.id.uw_no_data_layout;
    public static final int uw_no_people = R.drawable.uw_no_people;
    public static final int uw_selec_down = R.drawable.uw_selec_down;
    public static final int uw_zhima_positive_selector = R.drawable.uw_zhima_positive_selector;
    /**
     * This is the only array id here, so it belongs with array lookups such as
     * Resources.getStringArray or getIntArray.
     */
    public static final int week_date = R.array.week_date;
    public static final int workstage_list_recyclerView = R.id.workstage_list_recyclerView;
    public static final int zhima_dialog_bg = R.drawable.zhima_dialog_bg;
}
