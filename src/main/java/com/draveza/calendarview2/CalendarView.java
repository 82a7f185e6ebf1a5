/*
 * Hosts a vertical RecyclerView of month grids and owns the range selection. The adapter works out
 * each row's year and month from its position, then hands the MonthView the shared disabled days,
 * the direction and the current start and end. Taps come back through onDateSelected, which
 * updates startDate/endDate and tells the range listener once an end is accepted. It then rebinds
 * every row so all months repaint the same selection. Setters only store values, the adapter reads
 * them when it next binds a row, and maxMonth is the row count.
 */
package com.draveza.calendarview2;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends LinearLayout implements MonthView.OnDateSelectedListener {

    public enum Forward {
        BACK, GO, BOTH;
    }

    public interface OnDateRangeSelectedListener {
        public void onDateRangeSelected(CalendarDate start, CalendarDate end);
    }

    private RecyclerView recyclerView;
    private float density;
    private int maxMonth;
    private ArrayList<CalendarDate> disableDays;
    private CalendarDate startDate, endDate;

    /**
     * A null value is handled like BOTH: the adapter centres the list on this month and MonthView
     * allows every day.
     */
    private Forward forward;
    private OnDateRangeSelectedListener rangeListener;

    public void setForward(Forward forward) {
        this.forward = forward;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    public void setOnDateRangeSelectedListener(OnDateRangeSelectedListener listener) {
        this.rangeListener = listener;
    }

    public void setDisableDays(ArrayList<CalendarDate> days) {
        this.disableDays = days;
    }

    protected CalendarView(Context context) {
        super(context);
        density = Resources.getSystem().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CalendarAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Two-tap state machine: while a start is pending with no end, the tap is tried as the end,
     * unless it is earlier than the start, which clears both. Otherwise (nothing selected, or a
     * full range already) the tap begins a new range. Tapping the start day again yields a one-day
     * range.
     */
    @Override
    public void onDateSelected(CalendarDate date) {

        if (startDate != null && endDate == null) {
            if (startDate.isAfter(date)) {
                startDate = null;
                endDate = null;
            } else {
                setEndDay(date);
            }
        } else {
            setStartDay(date);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void setStartDay(CalendarDate date) {
        // contains relies on CalendarDate.equals, so a disabled date matches by value and leaves
        // nothing selected.
        if (disableDays != null && disableDays.contains(date)) {
            startDate = null;
            endDate = null;
        } else {
            startDate = date;
            endDate = null;
        }
    }

    /**
     * Refuses the end if it is itself disabled or if any disabled day lies strictly between start
     * and end. On refusal startDate stays pending and endDate stays null, so the next tap is tried
     * as an end again.
     */
    private void setEndDay(CalendarDate date) {
        boolean hasDisabledDay = false;

        if (disableDays != null && disableDays.size() > 0) {
            if (disableDays.contains(date)) {
                hasDisabledDay = true;
            } else {
                for (CalendarDate d : disableDays){
                    if(d.isAfter(startDate)&&date.isAfter(d)){
                        hasDisabledDay=true;
                        break;
                    }
                }
            }

        }

        if (!hasDisabledDay) {
            endDate = date;
            if (rangeListener != null) {
                rangeListener.onDateRangeSelected(startDate, date);
            }
        }
    }

    private float toPixels(float dp) {
        return density * dp;
    }

    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> {

        class MonthViewHolder extends RecyclerView.ViewHolder {
            public MonthViewHolder(View v) {
                super(v);
            }
        }

        @Override
        public CalendarAdapter.MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView v = new MonthView(getContext());
            v.setPadding(0, (int) toPixels(20), 0, (int) toPixels(10));

            return new MonthViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CalendarAdapter.MonthViewHolder holder, int position) {
            Calendar instance = Calendar.getInstance();
            int total, year, month;

            // Example with March (month 2) as the current month and 12 items: GO puts March at
            // position 0, BACK at position 11, and the default case starts from 2 - 6 = -4.
            if (forward == Forward.GO) {
                total = instance.get(Calendar.MONTH) + position;
            } else if (forward == Forward.BACK) {
                total = instance.get(Calendar.MONTH) - (getItemCount() - 1) + position;
            } else {
                total = instance.get(Calendar.MONTH) - getItemCount() / 2 + position;
            }
            // Integer division truncates toward zero, so a negative total leaves a negative
            // remainder that is folded back below: total -4 gives month -4 + 12 = 8 and the year
            // minus one.
            year = instance.get(Calendar.YEAR) + total / 12;
            month = total % 12;
            if (month < 0) {
                month = month + 12;
                year = year - 1;
            }

            MonthView monthView = (MonthView) holder.itemView;
            monthView.setYearMonth(year, month);
            monthView.setForward(forward);
            monthView.setDisableDays(disableDays);
            monthView.setSelectStart(startDate);
            monthView.setSelectEnd(endDate);
            monthView.setOnDateSelectedListener(CalendarView.this);
        }

        @Override
        public int getItemCount() {
            return maxMonth;
        }
    }

}
