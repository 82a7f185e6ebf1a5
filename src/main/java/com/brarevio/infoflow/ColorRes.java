package com.brarevio.infoflow;

import cn.lanlarex.businessbase.R;

/**
 * Colour ids of the post and reply views, taken from the app's resource table.
 */
public final class ColorRes {
    public static final int uw_new_theme_color = R.color.uw_new_theme_color;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;

    private ColorRes() {
    }
}
