package cn.lanlarex.company;

import cn.calriro.iCOOL.R;

/**
 * Colour ids of the company screens, taken from the app's resource table.
 */
public final class ColorRes {
    public static final int base_text_color_black = R.color.base_text_color_black;
    public static final int base_text_color_gray_light = R.color.base_text_color_gray_light;
    public static final int company_save = R.color.company_save;
    public static final int shop_tab = R.color.shop_tab;

    private ColorRes() {
    }
}
