/*
 * Static helpers that turn meeting-order data and timestamps into display text: booked-people
 * lists, dates, weekday names, hour:minute parts, time ranges and floor labels. Timestamps arrive
 * either as "yyyy-MM-dd HH:mm:ss" strings or as epoch milliseconds. parseToMillis accepts both
 * forms, and getWeekDay builds on it. The long-based formatters treat 0 as "no value" and return
 * an empty string. Each call creates its own SimpleDateFormat, so no state is shared, and
 * formatting uses the default locale and time zone.
 */
package cn.lanlarex.meetinganddesk;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.meeting.beans.OrderMeetDetailsVO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeetingFormatter {

    /**
     * Pairs the i-th comma-separated name with the i-th mobile. The last name uses its own format
     * string. A name with no matching mobile gets a line break appended instead.
     */
    public static String formatOrderPeople(OrderMeetDetailsVO orderMeetDetailsVO, Context context) {
        // Both fields are split on commas and matched by index. Example: name "A,B" with mobile
        // "1" gives "A" plus the people format of "1", then "B\n", because B has no mobile.
        StringBuffer stringBuffer = null;
        String[] name = null;
        String[] mobile = null;

        if (orderMeetDetailsVO.getName() != null) {
            name = orderMeetDetailsVO.getName().split(",");
        }
        if (orderMeetDetailsVO.getMobile() != null) {
            mobile = orderMeetDetailsVO.getMobile().split(",");
        }

        int lenth = 0;
        if (name != null ) {
            stringBuffer = new StringBuffer();
            for (int i = 0; i < name.length; i++) {
                // Only the final name uses the rent_hour_order_people_last format string.
                if (i == name.length - 1) {
                    stringBuffer.append(name[i]);
                    if (mobile!=null&&i < mobile.length&&mobile[i] != null){
                        stringBuffer.append(context.getString(StringIds.rent_hour_order_people_last, mobile[i]));
                    }else{
                        stringBuffer.append("\n");
                    }
                } else {
                    stringBuffer.append(name[i]);
                    if (mobile!=null&&i < mobile.length&&mobile[i] != null){
                        stringBuffer.append(context.getString(StringIds.rent_hour_order_people, mobile[i]));
                    }else{
                        stringBuffer.append("\n");
                    }
                }

            }

        }

        lenth = name != null ? name.length : 0;

        // The result is null when the order has no name at all. Splitting a non-null string always
        // yields at least one element, so lenth is 0 only in that case.
        return !TextUtils.isEmpty(stringBuffer) && lenth != 0 ? stringBuffer.toString() : null;
    }

    /**
     * Reduces a full "yyyy-MM-dd HH:mm:ss" string to its "yyyy-MM-dd" part by parsing and
     * reformatting it. Returns null if the text does not match the pattern.
     */
    public static String parseToDate(String timeStamp){
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
           return formatDate(dfs.parse(timeStamp).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(long time) {

        if (time == 0) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Accepts either a formatted timestamp or a raw millisecond count. For example, "12345" fails
     * the date pattern and returns 12345. Text that is neither returns 0.
     */
    public static long parseToMillis(String timeStamp){
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ceVaue = 0;
        try {
            long time = dfs.parse(timeStamp).getTime();
            return time;
        } catch (ParseException e) {
            try {
                return Long.valueOf(timeStamp);
            }catch (Exception e1){
                return ceVaue;
            }
        }
    }

    /**
     * Returns the literal "0" for empty input rather than a weekday name. Unparseable text becomes
     * 0 millis, which yields the weekday of the epoch in the local time zone.
     */
    public static String getWeekDay(String dt,Context context) {
        //具体星期几
        if (TextUtils.isEmpty(dt)){
            return "0";
        }
        String[] weeks = context.getResources().getStringArray(ArrayResourceIds.weeksdate);
        Calendar cal = Calendar.getInstance();
        long startLong = parseToMillis(dt);
        cal.setTimeInMillis(startLong);//传入时间戳
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so w is an index from 0 to 6. The weeksdate array
        // must therefore start with Sunday and hold at least seven entries.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (w < 0) w = 0;

        return weeks[w];

    }
    /**
     * 获得单日的单个时间Hour:Min
     */
    public static String getHourMinute(String startTime) {
        // Takes the time part after the first space and keeps hour and minute, so "x 09:30:00"
        // gives "09:30". Null input, or input without a space, yields "". Exceptions are swallowed
        // and whatever was already appended is returned.
        StringBuilder string = new StringBuilder();
        if(startTime != null) {
            try {
                String[] time = startTime.split(" ");
                if ( time != null && time.length > 1&&time[1]!=null) {
                    String[] hour = time[1].split(":");
                    string.append(hour[0]);
                    string.append(":");
                    string.append(hour[1]);
                }
            }catch (Exception e) {

            }
        }
        return string.toString();
    }

    /**
     * The start is shown with date and time, separated by two spaces, while the end shows only
     * HH:mm. The range therefore reads as one day. If either bound is 0, the result is "".
     */
    public static String formatTimeRange(long start, long end){

        if (start == 0||end==0) {
            return "";
        }
        String startTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(start));
        String endTime = new SimpleDateFormat("HH:mm").format(new Date(end));
        StringBuffer sb=new StringBuffer();
        sb.append(startTime);
        sb.append("-");
        sb.append(endTime);

        return sb.toString();
    }

    /**
     * Negative floors become basement labels: -2 gives "B2" and 3 gives "3".
     */
    public static String formatFloor(int floor){
        return floor<0?"B"+ Math.abs(floor):""+floor;
    }

    public static String formatDateTime(long time) {

        if (time == 0) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return format.format(date);

    }
    public static String formatDateTimeSlash(long time) {

        if (time == 0) {
            return "";
        }
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(time);
        return format.format(date);

    }
}
