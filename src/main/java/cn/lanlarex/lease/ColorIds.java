package cn.lanlarex.lease;

/**
 * Colour ids of the workstage screens, taken from the app's resource table.
 */
public final class ColorIds {
    public static final int divider = R.color.divider;
    public static final int long_rent_work_stage_context_tab = R.color.long_rent_work_stage_context_tab;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;

    private ColorIds() {
    }
}
