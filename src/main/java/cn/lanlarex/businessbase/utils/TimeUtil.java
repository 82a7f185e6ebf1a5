/*
 * Date and time display helpers that turn epoch milliseconds, "yyyy-MM-dd" strings and half-hour
 * slot numbers into labels. Both millisecond formatters go through timeLocaleMedium, which uses
 * the Chinese month-day pattern for the app's CHINA locale and a shortened medium date for any
 * other. Parsing and formatting of date strings go through DateUtil.
 */
package cn.lanlarex.businessbase.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.www.utils.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class TimeUtil {

    public static String getTimeForMMDD(Context context, long millis) {
        // Zero milliseconds means no time and yields an empty label.
        if(millis==0){
            return "";
        }
        DateFormat format = new SimpleDateFormat("MM月dd日");
        final Date date = new Date(millis);
        return timeLocaleMedium(context, format, date);

    }


    public static String intToTime24(int startTime) {
        // The input counts half-hour slots from midnight: 19 gives 19 >> 1 = 9 and an odd
        // remainder, so "9:30".
        return new StringBuilder().append(String.valueOf(startTime >> 1)).append(startTime % 2 > 0 ? ":30" : ":00").toString();
    }

    /**
     * 获取时间
     */
    public static String getRentHourSplit(String startTime) {
        StringBuilder string = new StringBuilder();
        try {
            if (startTime != null) {
                // Expects a date, a space, then a time with colons; "<date> 09:30:00" yields
                // "09:30". Any exception is swallowed and the text built so far is returned.
                String[] time = startTime.split(" ");
                if (time != null && time.length > 1) {
                    if (time[1] != null) {
                        String[] hour = time[1].split(":");
                        string.append(hour[0]).append(":").append(hour[1]);
                    }
                }
            }
        } catch (Exception e) {
        }
        return string.toString();
    }

    public static String getWeekOfDate2(String dt, Context context) {
        String[] weekDays = context.getResources().getStringArray(R.array.weeksdate);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateUtil.parseTime(dt,"yyyy-MM-dd"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weeksdate must hold seven
        // entries starting with Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    public static boolean timeEquals(Calendar current, Calendar time) {
        // The two calendars match when they fall on the same day, whatever the time.
        return TextUtils.equals(DateUtil.formatTime(current.getTimeInMillis(),"yyyy-MM-dd"), DateUtil.formatTime(time.getTimeInMillis(),"yyyy-MM-dd"));
    }

    public static String getTimeLocal(Context context, long millis) {
        if (millis == 0) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("MM月dd日");
        final Date date = new Date(millis);
        return timeLocaleMedium(context, format, date);

    }

    private static String timeLocaleMedium(Context context, DateFormat format, Date date) {
        Locale locale = LanguageUtil.getCustomLocale(context);
        // Non-Chinese locales keep only the text before the first comma, which drops the year from
        // English-style medium dates.
        if (locale != Locale.CHINA) {
            final String longFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
                    .format(date);
            int lastDot = longFormat.indexOf(",");
            if (lastDot >= 0) {
                return longFormat.substring(0, lastDot);
            }
            return longFormat;
        } else {
            return format.format(date);
        }
    }
}
