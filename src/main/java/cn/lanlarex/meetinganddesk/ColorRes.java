/*
 * Re-exposes ten colour ids under the same names, so callers can reach them through this class.
 * Each value is read from the matching R.color field.
 */
package cn.lanlarex.meetinganddesk;

/** Colour resource ids of this module. */
public final class ColorRes {

    /**
     * Private, so the holder is not instantiated and only its static fields are used.
     */
    private ColorRes() {
    }

    public static final int base_button_enabled = R.color.base_button_enabled;
    public static final int base_text_color_gray = R.color.base_text_color_gray;
    public static final int base_text_color_gray_light = R.color.base_text_color_gray_light;
    public static final int meeting_room_detail_context_tab = R.color.meeting_room_detail_context_tab;
    public static final int meeting_room_filter_calendar = R.color.meeting_room_filter_calendar;
    public static final int payment_method_coupon_color = R.color.payment_method_coupon_color;
    public static final int uw_button_confirm = R.color.uw_button_confirm;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;
    public static final int uw_theme_color = R.color.uw_theme_color;
}
