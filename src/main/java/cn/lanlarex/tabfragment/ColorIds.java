/*
 * Gathers the tab strip's three colour resource ids from the businessbase module in one place. The
 * class cannot be instantiated.
 */
package cn.lanlarex.tabfragment;

import cn.lanlarex.businessbase.R;

/** Colours of the tab strip. */
final class ColorIds {
    static final int tab_indicator_color = R.color.tab_indicator_color;
    static final int tab_normal_color = R.color.tab_normal_color;
    static final int tab_selected_color = R.color.tab_selected_color;

    private ColorIds() {
    }
}
