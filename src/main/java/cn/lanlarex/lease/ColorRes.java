package cn.lanlarex.lease;

/**
 * Colour ids of the order and cancellation screens, taken from the app's resource table.
 */
public final class ColorRes {
    public static final int base_content_divider = R.color.base_content_divider;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;

    private ColorRes() {
    }
}
