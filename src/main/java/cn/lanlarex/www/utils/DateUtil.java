/*
 * Converts between date strings and epoch milliseconds with a SimpleDateFormat pattern. Parsing
 * falls back to reading the text as a number, and formatting treats zero as no time.
 */
package cn.lanlarex.www.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Tries the pattern first, then reads the text as raw milliseconds, else returns 0. For
     * example, "abc" with any pattern fails both steps and gives 0.
     */
    public static long parseTime(String timeStr, String formatter) {
        DateFormat df = new SimpleDateFormat(formatter);
        try {
            return df.parse(timeStr).getTime();
        } catch (ParseException e) {
            try {
                return Long.valueOf(timeStr);
            } catch (Exception ye) {
                return 0;
            }
        }
    }

    public static String formatTime(long time, String formatter) {
        // Zero gives an empty string, so a 0 from parseTime turns back into blank text rather than
        // a date.
        if (time == 0) return "";
        DateFormat df = new SimpleDateFormat(formatter);
        return df.format(new Date(time));
    }
}
