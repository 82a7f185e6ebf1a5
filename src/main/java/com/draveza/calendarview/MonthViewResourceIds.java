/*
 * Re-exports colour resource ids from the app's R class as constants of this package, so the month
 * views can use them without importing that R. The class only holds these values and cannot be
 * instantiated.
 */
package com.draveza.calendarview;

import cn.lanlarex.meetinganddesk.R;

/** Colour resource ids that the month views of both calendars paint with. */
public final class MonthViewResourceIds {

    /**
     * Private so the class serves only as a holder of constants.
     */
    private MonthViewResourceIds() {
    }

    /**
     * The monthview2_ ids from here through monthview2_text_selected are one named set, kept
     * separate from the monthview_ set below.
     */
    public static final int monthview2_bg_disable = R.color.monthview2_bg_disable;
    public static final int monthview2_bg_port = R.color.monthview2_bg_port;
    public static final int monthview2_bg_range = R.color.monthview2_bg_range;
    public static final int monthview2_bg_today = R.color.monthview2_bg_today;
    public static final int monthview2_text_disable = R.color.monthview2_text_disable;
    public static final int monthview2_text_normal = R.color.monthview2_text_normal;
    public static final int monthview2_text_selected = R.color.monthview2_text_selected;
    /**
     * The monthview_ set. Each constant equals the R id of the same name, so renaming a resource
     * means updating it here too.
     */
    public static final int monthview_bg_disable = R.color.monthview_bg_disable;
    public static final int monthview_color_disable = R.color.monthview_color_disable;
    public static final int monthview_color_normal = R.color.monthview_color_normal;
    public static final int monthview_color_selected = R.color.monthview_color_selected;
    public static final int monthview_color_today = R.color.monthview_color_today;
    public static final int monthview_text_disable = R.color.monthview_text_disable;
    public static final int monthview_text_selected = R.color.monthview_text_selected;
}
