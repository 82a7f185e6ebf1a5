/*
 * Holds the string-array resource ID that WeekBar reads for its weekday names.
 */
package com.draveza.calendarview;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int week_date = 2130903063;
}
