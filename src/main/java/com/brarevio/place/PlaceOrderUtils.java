/*
 * Turns raw order fields into localized display text from PlaceStringIds through two static
 * helpers. One maps a "yyyy-MM-dd" date to its weekday name, and the other maps a numeric order
 * status to its label. Each returns an empty string when no case matches.
 */
package com.brarevio.place;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PlaceOrderUtils {
    /**
     * @param context context
     * @param data    date
     * @return 将yyyy-MM-dd 转换成星期
     */
    public static String formatWeekday(Context context, String data) {
        String day = "";
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // On a ParseException the calendar keeps the current time, so the weekday of today is
            // returned instead of an error.
            calendar.setTime(format.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each DAY_OF_WEEK value has its own case, so day stays empty only if no case matches.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                day = context.getString(PlaceStringIds.Monday);
                break;
            case Calendar.TUESDAY:
                day = context.getString(PlaceStringIds.Tuesday);
                break;
            case Calendar.WEDNESDAY:
                day = context.getString(PlaceStringIds.Wednesday);
                break;
            case Calendar.THURSDAY:
                day = context.getString(PlaceStringIds.Thursday);
                break;
            case Calendar.FRIDAY:
                day = context.getString(PlaceStringIds.Friday);
                break;
            case Calendar.SATURDAY:
                day = context.getString(PlaceStringIds.Saturday);
                break;
            case Calendar.SUNDAY:
                day = context.getString(PlaceStringIds.Sunday);
                break;
            default:
                break;
        }
        return day;
    }

    public static String getStatusText(Context context, int status) {
        String rs = "";
        // Status codes 1 to 6 map to labels, so 5 gives the cancel_yet string; any other code
        // gives an empty string.
        switch (status) {
            case 1:
                rs = context.getString(PlaceStringIds.unpay);
                break;
            case 2:
                rs = context.getString(PlaceStringIds.unuse);
                break;
            case 3:
                rs = context.getString(PlaceStringIds.using);
                break;
            case 4:
                rs = context.getString(PlaceStringIds.finish_yet);
                break;
            case 5:
                rs = context.getString(PlaceStringIds.cancel_yet);
                break;
            case 6:
                rs = context.getString(PlaceStringIds.paying);
                break;
        }
        return rs;
    }

}
