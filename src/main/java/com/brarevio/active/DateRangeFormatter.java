/*
 * Turns a pair of epoch-millisecond timestamps into one display string. Both ends get a full date
 * and time, unless they fall on the same calendar day in the default time zone, in which case the
 * end keeps only its time.
 */
package com.brarevio.active;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateRangeFormatter {
    public static String formatDateRange(long startTime, long endTime) {
        // A zero at either end is treated as no range, so the caller gets an empty string rather
        // than a date at the epoch.
        if (startTime == 0 || endTime == 0) {
            return "";
        }

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(startTime);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(endTime);

        boolean isSameYear = calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR);
        boolean isSameMonth = calendarStart.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH);
        boolean isSameDay = calendarStart.get(Calendar.DAY_OF_MONTH) == calendarEnd.get(Calendar.DAY_OF_MONTH);
        // All three fields must match; the same month and day in different years still count as
        // different dates.
        boolean isSameDate = isSameYear && isSameMonth && isSameDay;
        StringBuffer sb = new StringBuffer();

        // The full pattern puts two spaces between date and time, so a same-day range reads as
        // yyyy/MM/dd  09:00 - 17:30.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
        SimpleDateFormat dayFormat = new SimpleDateFormat("HH:mm");

        if (!isSameDate) {
            sb.append(yearFormat.format(new Date(startTime)));
            sb.append(" - ");
            sb.append(yearFormat.format(new Date(endTime)));

        } else {
            // Same day: the end shows only the time
            sb.append(yearFormat.format(new Date(startTime)));
            sb.append(" - ");
            sb.append(dayFormat.format(new Date(endTime)));
        }
        return sb.toString();
    }
}
