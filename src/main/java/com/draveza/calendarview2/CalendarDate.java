/*
 * Mutable year/month/day value that serves as both the selection key and the disabled-day key
 * across the calendar. equals compares the three fields, so list lookups match by value, and
 * isAfter orders dates field by field.
 */
package com.draveza.calendarview2;

public class CalendarDate {
    public int year, month, day;

    public CalendarDate() {
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Compares year, then month, then day; equal dates and a null argument both give false.
     */
    public boolean isAfter(CalendarDate date) {
        if (date == null) {
            return false;
        }
        if (year > date.year) {
            return true;
        }
        if (year < date.year) {
            return false;
        }
        if (month > date.month) {
            return true;
        }
        if (month < date.month) {
            return false;
        }
        return day > date.day;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CalendarDate)) {
            return false;
        }

        CalendarDate another = (CalendarDate) o;
        return another.year == year && another.month == month && another.day == day;
    }
}
