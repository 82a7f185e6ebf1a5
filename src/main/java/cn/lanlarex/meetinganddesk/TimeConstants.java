/*
 * Hour constants for the day's start (0) and half-day point (12).
 */
package cn.lanlarex.meetinganddesk;

public class TimeConstants {

    public static final int startHour;//开始时间
    public static final int halfDayHour;//半天时间

    static {
        startHour = 0;
        halfDayHour = 12;
    }
}
