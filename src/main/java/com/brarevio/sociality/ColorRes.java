/*
 * Each constant mirrors the matching R.color id, so a renamed or removed colour resource breaks
 * compilation here first. The class holds no state.
 */
package com.brarevio.sociality;

/**
 * Colour ids of the feed, group and find-people screens, taken from the app's resource table.
 */
public final class ColorRes {
    public static final int base_content_white = R.color.base_content_white;
    public static final int base_text_color_black = R.color.base_text_color_black;
    public static final int base_text_color_gray = R.color.base_text_color_gray;
    public static final int base_text_color_gray_light = R.color.base_text_color_gray_light;
    public static final int group_tab_normal = R.color.group_tab_normal;
    public static final int uw_new_theme_color = R.color.uw_new_theme_color;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_blue = R.color.uw_text_color_blue;
    public static final int uw_text_color_confirm = R.color.uw_text_color_confirm;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;

    /**
     * Private so that the class serves only as a namespace of ids and is never created.
     */
    private ColorRes() {
    }
}
