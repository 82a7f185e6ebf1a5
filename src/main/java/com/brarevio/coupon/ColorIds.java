/*
 * Re-exports colour ids from the cn.calriro.iCOOL R class as constants of this package. Each field
 * equals the R.color entry of the same name, so coupon code reads its colours from this one class.
 */
package com.brarevio.coupon;

import cn.calriro.iCOOL.R;

/**
 * Colour ids of the coupon screens, taken from the app's resource table.
 */
public final class ColorIds {
    public static final int color_999 = R.color.color_999;
    public static final int coupon_amount_text = R.color.coupon_amount_text;
    public static final int tab_indicator_color = R.color.tab_indicator_color;
    public static final int tab_normal_color = R.color.tab_normal_color;
    public static final int tab_selected_color = R.color.tab_selected_color;
    public static final int uw_text_color_blank = R.color.uw_text_color_blank;
    public static final int uw_text_color_gray = R.color.uw_text_color_gray;
    public static final int uw_text_color_gray_light = R.color.uw_text_color_gray_light;

    /**
     * Private, so the class is never instantiated; it holds constants only.
     */
    private ColorIds() {
    }
}
