// Stand-in for the ChinaUMS pay plugin's colours (res/values/stubs-sdk_values.xml).
package com.chinaums.pppay;

import cn.calriro.iCOOL.R;

/**
 * Points plugin colour names at the app's pppay_ colours.
 */
public final class ColorRes {
    public static final int gray = R.color.pppay_gray;
    public static final int btn_text_red = R.color.pppay_btn_text_red;
    public static final int public_color_textcolor_gray_one = R.color.pppay_textcolor_gray_one;
    public static final int black_282626 = R.color.pppay_black_282626;

    private ColorRes() {
    }
}
