package cn.lanlarex.visit;

import cn.calriro.iCOOL.R;

/**
 * Colour ids of the visit screens, taken from the app's resource table.
 */
public final class ColorIds {
    public static final int tab_indicator_color = R.color.tab_indicator_color;
    public static final int tab_normal_color = R.color.tab_normal_color;
    public static final int tab_selected_color = R.color.tab_selected_color;

    private ColorIds() {
    }
}
