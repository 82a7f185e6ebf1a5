/*
 * Exposes CalendarView's styleable attribute array and the index of its maxCount entry within that
 * array.
 */
package com.draveza.calendarview;

import cn.lanlarex.meetinganddesk.R;

/** Styleable ids of CalendarView. */
public final class StyleableResourceIds {

    private StyleableResourceIds() {
    }

    public static final int[] CalendarView = R.styleable.CalendarView;
    public static final int CalendarView_maxCount = R.styleable.CalendarView_maxCount;
}
