/*
 * Builds a year, month and day wheel picker that offers only dates from a start day onward, by
 * default the day it is created. The year wheel holds yearCount years from the start year. The
 * month wheel starts at the start month only while the start year is chosen, and the day wheel
 * starts at the start day only while both start year and month are chosen. Choosing a wheel
 * rebuilds the wheels to its right, resets them to their first entry and retitles the dialog.
 * Confirming hands the chosen strings, parsed as ints, to the listener.
 */
package cn.lanlarex.lease.widget;

import android.content.Context;

import cn.lanlarex.businessbase.widget.wheel.ThreeWheelDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateWheelDialog extends ThreeWheelDialog implements ThreeWheelDialog.OnConfirmListener {


    /**
     * Start point of the selectable range; setStartTime moves it and rebuilds every wheel.
     */
    private Calendar calendar;
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;

    /**
     * Number of years offered, counting the start year, so 6 covers the start year and the next
     * five.
     */
    private int yearCount = 6;

    /**
     * Chosen wheel values as shown text, with months 1-based; the setup methods read them to
     * decide where the next wheel starts.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private DateSelectListener dateListener;

    public interface DateSelectListener {
        void onDateSelected(int year, int month, int days);
    }


    public DateWheelDialog(Context context, int layout) {
        super(context, layout);
        init();
    }

    public DateWheelDialog(Context context) {
        this(context, 0);
    }


    private void init() {
        calendar = Calendar.getInstance();
        years = new ArrayList<>(yearCount);
        months = new ArrayList<>(12);
        days = new ArrayList<>(31);

        setOnConfirmListener(this);
        refreshWheels();
    }


    /**
     * Years must be set up before months, and months before days, since each step reads the
     * selection the step before it just reset to its first entry.
     */
    private void refreshWheels() {
        setupYears();
        setupMonths();
        setupDays();
        setTitle(String.format("%s-%s-%s", selectedYear, selectedMonth, selectedDay));
    }

    private int currentYear() {
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Calendar months are 0-based, so adding 1 matches the month labels, e.g. 0 becomes 1.
     */
    private int currentMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }


    private int currentDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    private void setupYears() {
        years.clear();
        int year = currentYear();
        for (int i = 0; i < yearCount; i++) {
            years.add(String.valueOf(year + i));
        }
        selectedYear = years.get(0);
        setFirstData(years);
    }


    private void setupMonths() {
        months.clear();
        int currentMonth = currentMonth();
        int startMonth = 1;
        // Only the start year cuts off earlier months: if the start month is 3, the wheel holds 3
        // through 12, otherwise 1 through 12.
        if (String.valueOf(currentYear()).equals(selectedYear)) {
            startMonth = currentMonth;
        }
        for (int i = startMonth; i <= 12; i++) {
            months.add(String.valueOf(i));
        }
        selectedMonth = months.get(0);
        setSecondData(months);
    }

    private void setupDays() {
        days.clear();
        Calendar current = Calendar.getInstance();
        current.set(Calendar.YEAR, Integer.valueOf(selectedYear));
        current.set(Calendar.MONTH, Integer.valueOf(selectedMonth) - 1);
        int startDay = 1;
        int currentDay = currentDay();
        if (String.valueOf(currentYear()).equals(selectedYear)
                && String.valueOf(currentMonth()).equals(selectedMonth)) {
            startDay = currentDay;
        }

        // Resetting the day to 1 keeps a carried-over day such as 31 from rolling a shorter month
        // into the next one, so the maximum is that of the chosen month, e.g. 29 for February of a
        // leap year.
        current.set(Calendar.DATE, 1);
        int max = current.getActualMaximum(Calendar.DATE);
        for (int i = startDay; i <= max; i++) {
            days.add(String.valueOf(i));
        }
        selectedDay = days.get(0);
        setThirdData(days);
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateListener = listener;
    }

    public void setStartTime(long tick) {
        calendar.setTimeInMillis(tick);
        refreshWheels();
    }

    /**
     * Format y-M-d gives parts without leading zeros, matching the wheel labels. Each match
     * rebuilds the later wheels before they are searched; a part that is not found leaves that
     * wheel on its current entry.
     */
    public void selectDate(long tick) {
        DateFormat df = new SimpleDateFormat("y-M-d");

        String[] time = df.format(new Date(tick)).split("-");
        for(int i=0; i<years.size(); i++){
            if(years.get(i).equals(time[0])){
                setFirstSelected(i);
                selectedYear = years.get(i);
                setupMonths();
                setupDays();
            }
        }

        for(int i=0; i<months.size(); i++){
            if(months.get(i).equals(time[1])){
                setSecondSelected(i);
                selectedMonth = months.get(i);
                setupDays();
            }
        }
        for(int i=0; i<days.size(); i++){
            if(days.get(i).equals(time[2])){
                setThirdSelected(i);
                selectedDay = days.get(i);
            }
        }
    }


    @Override
    public void onSelected(int position, int selected, String item) {
        // Position is the wheel index, 0 for year through 2 for day; changing the year also resets
        // month and day.
        switch (position) {
            case 0:
                selectedYear = item;
                setupMonths();
                setupDays();
                break;
            case 1:
                selectedMonth = item;
                setupDays();
                break;
            case 2:
                selectedDay = item;
                break;
        }
        setTitle(String.format("%s-%s-%s", selectedYear, selectedMonth, selectedDay));
    }

    @Override
    public void onConfirm(int firstSelected, int secondSelected, int thirdSelected) {
        if (null != dateListener) {
            dateListener.onDateSelected(Integer.valueOf(selectedYear),
                    Integer.valueOf(selectedMonth), Integer.valueOf(selectedDay));
        }
    }
}
