/*
 * A vertical LinearLayout stacking a weekday header, a thin divider and a RecyclerView of
 * MonthView rows that starts at the current month. It listens to every bound MonthView and keeps
 * at most one selected day, keyed by year and zero-based month. It forwards each pick to its own
 * listener and rebinds all months so the highlight moves. The disabled-weekday list is handed by
 * reference to each MonthView on bind.
 */
package com.draveza.calendarview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarView extends LinearLayout implements MonthView.OnDateSelectedListener {
    /**
     * Number of months listed; replaced by the maxCount attribute when attributes are given.
     */
    private int monthCount = 4;
    private WeekBar weekBar;
    private RecyclerView recyclerView;
    private float density;
    private MonthView.OnDateSelectedListener dateSelectedListener;
    /**
     * Keys are "year-MM" with a zero-based month, e.g. "Y-02" for March of year Y; the values hold
     * the selected days.
     */
    private HashMap<String, List<Integer>> selectedDaysByMonth;
    /**
     * Calendar.DAY_OF_WEEK values whose days MonthView greys out and refuses to select.
     */
    private ArrayList<Integer> disableDays = new ArrayList<Integer>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public ArrayList<Integer> getDisableDays() {
        return disableDays;
    }

    public void setDisableDays(ArrayList<Integer> mDisableDays) {
        this.disableDays = mDisableDays;
        // Rebinding pushes the new list into each visible MonthView.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void init(AttributeSet attrs) {
        // The context must be an Activity; otherwise this cast throws.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        selectedDaysByMonth = new HashMap<>();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResourceIds.CalendarView);
            int maxCount = a.getInt(StyleableResourceIds.CalendarView_maxCount, 4); // 设置默认值

            monthCount = maxCount;
            a.recycle();
        }

        // Children are added top to bottom in this order.
        setOrientation(VERTICAL);
        addWeekBar();
        addDivider();
        addRecyclerView();
    }

    private void addWeekBar() {
        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        weekBar = new WeekBar(getContext());
        weekBar.setBackgroundColor(Color.parseColor("#f9f9f9"));
        weekBar.setPadding(0, (int) dpToPx(18), 0, (int) dpToPx(18));
        addView(weekBar, layoutParams);
    }

    private void addDivider() {
        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, (int) dpToPx(0.5f));
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#e1e1e1"));
        addView(divider, layoutParams);
    }

    private void addRecyclerView() {
        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CalendarAdapter());
        addView(recyclerView, layoutParams);
    }

    public void setOnDateSelectedListener(MonthView.OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        selectDate(year, month, day);
    }

    public void selectDate(int year, int month, int day) {
        // Clearing first keeps a single selection across all months.
        selectedDaysByMonth.clear();

        ArrayList<Integer> selectedDays = new ArrayList<>();
        selectedDays.add(day);
        // MonthView reports a one-based month, so subtracting 1 matches the zero-based key that
        // onBindViewHolder looks up; month 3 gives "Y-02".
        selectedDaysByMonth.put(String.format("%d-%02d", year, month - 1), selectedDays);
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(year, month, day);
        }

        recyclerView.getAdapter().notifyDataSetChanged(); // 刷新
    }

    private float dpToPx(float dp) {
        return density * dp;
    }

    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> {

        @Override
        public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MonthView monthView = new MonthView(getContext());
            monthView.setPadding(0, (int) dpToPx(20), 0, (int) dpToPx(10));
            return new MonthViewHolder(monthView);
        }

        @Override
        public void onBindViewHolder(MonthViewHolder holder, int position) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Position counts months from the current one; e.g. from month index 10, position 3
            // gives 13, which rolls over to month 1 of the next year.
            int month = calendar.get(Calendar.MONTH) + position;
            if (month >= 12) {
                year += month / 12;
                month %= 12;
            }

            MonthView monthView = (MonthView) holder.itemView;
            monthView.setYearMonth(year, month);
            monthView.setmDisableDays(disableDays);
            // Null when this month has no selection; setSelected then just clears.
            monthView.setSelected(selectedDaysByMonth.get(String.format("%d-%02d", year, month)));
            // Taps come back here so the single-selection map is updated.
            monthView.setOnDateSelectedListener(CalendarView.this);
        }

        @Override
        public int getItemCount() {


            return monthCount;
        }

        class MonthViewHolder extends RecyclerView.ViewHolder {

            public MonthViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
