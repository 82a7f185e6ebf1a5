package cn.lanlarex.meetinganddesk;

/** Colour resource ids read by the hourly booking screens. */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int jb_theme_text_color = R.color.jb_theme_text_color;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;
}
