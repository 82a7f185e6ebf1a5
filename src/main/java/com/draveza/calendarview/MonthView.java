/*
 * Draws one month as a title line and a seven-column day grid, and turns a finished tap back into
 * a date for its listener. setYearMonth must run before measuring or drawing: it computes the
 * first weekday, the day count and whether the month is the current one, which onMeasure, onDraw
 * and onTouchEvent all read. Each draw recomputes the cell size and colours each day by selection,
 * past or today, and disabled weekday; the colours come from resource IDs. Grid columns follow
 * Calendar.DAY_OF_WEEK, so column 0 holds weekday 1.
 */
package com.draveza.calendarview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends View {
    private static final int textDisableColor = MonthViewResourceIds.monthview_text_disable;
    private static final int textSelectedColor = MonthViewResourceIds.monthview_text_selected;
    private static final int disableBackgroundColor = MonthViewResourceIds.monthview_bg_disable;
    private static final int todayColor = MonthViewResourceIds.monthview_color_today;
    private static final int disableColor = MonthViewResourceIds.monthview_color_disable;
    private static final int normalColor = MonthViewResourceIds.monthview_color_normal;
    private static final int selectedColor = MonthViewResourceIds.monthview_color_selected;
    private Paint titlePaint;
    private Paint dayPaint;
    private Paint circlePaint;
    private int cellWidth;
    private int cellHeight;
    private float density;
    private Calendar calendar;
    private int year;
    private int month;
    /**
     * Calendar.DAY_OF_WEEK of the 1st, from 1 to 7; it sets how many empty cells lead the grid.
     */
    private int firstWeekday;
    /**
     * Today's day of month, used only when isCurrentMonth holds.
     */
    private int today;
    private int selectedWeekday;
    private boolean isCurrentMonth;
    private ArrayList<Integer> selectedDays;
    private OnDateSelectedListener dateSelectedListener;
    /**
     * Calendar.DAY_OF_WEEK values that are drawn disabled and cannot be tapped; may be null.
     */
    private ArrayList<Integer> disableDays = new ArrayList<Integer>();
    private int daysInMonth;

    public ArrayList<Integer> getmDisableDays() {
        return disableDays;
    }

    public void setmDisableDays(ArrayList<Integer> mDisableDays) {
        this.disableDays = mDisableDays;
        // postInvalidate schedules a redraw and may be called from any thread.
        this.postInvalidate();
    }

    public MonthView(Context context) {
        super(context);
        init();
    }

    private void init() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        titlePaint = new Paint();
        titlePaint.setTextSize(dpToPx(18));
        titlePaint.setAntiAlias(true);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(getResources().getColor(normalColor));
        titlePaint.setStrokeWidth(dpToPx(3));

        dayPaint = new Paint();
        dayPaint.setTextSize(dpToPx(14));
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(todayColor));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        selectedDays = new ArrayList<Integer>();
    }

    private float dpToPx(float dp) {
        return density * dp;
    }

    public void setSelected(List<Integer> days) {

        // Copies the given days into this view's own list; null leaves nothing selected.
        selectedDays.clear();
        if (days != null) {
            selectedDays.addAll(days);
        }

    }

    public void setYearMonth(int mYear, int mMonth) {
        this.year = mYear;
        this.month = mMonth;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        updateToday();
        getCurrentMonthDay();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    private void updateToday() {
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        isCurrentMonth = year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH);
    }

    /**
     * 获取当前月总天数.
     */
    private void getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        // roll moves the day without changing the month, so rolling day 1 back by one wraps to the
        // month's last day, e.g. 28 for a non-leap February.
        a.roll(Calendar.DATE, -1);
        daysInMonth = a.get(Calendar.DATE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeCellSize();
        drawTitle(canvas);
        drawDays(canvas);
    }

    private void computeCellSize() {
        // Integer width of one of seven columns; 1080 px with no padding gives 154 px.
        cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        cellHeight = (int) dpToPx(56);
    }

    private void drawTitle(Canvas canvas) {
        String text;
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            // In the current year the title is just the one-based month number; otherwise the year
            // is added.
            text = String.format("%d", month + 1);
        }
        else {
            text = String.format("%d / %d ", year, month + 1);
        }

        // The box starts half a cell in, less 7 dp, and is as wide as the text, so centring on it
        // starts the title near the middle of the first column.
        int left = (int) (cellWidth / 2 - dpToPx(14) / 2);
        int top = getPaddingTop();
        Rect rect = new Rect(left, top, (int) (left + titlePaint.measureText(text)), (int) (top + dpToPx(18)));
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        // top is negative and bottom positive, so this centres the glyphs vertically; e.g. a
        // centre of 50, top -40 and bottom 10 give a baseline of 65.
        int baseLineY = (int) (rect.centerY() - fontTop / 2 - fontBottom / 2);
        canvas.drawText(text, rect.centerX(), baseLineY, titlePaint);
    }

    private void drawDays(Canvas canvas) {
        // 27 dp below the top padding is left for the title row.
        int offset = (int) dpToPx(18 + 9);
        for (int day = 1; day <= daysInMonth; day++) {
            // Zero-based cell index; if the 1st falls on weekday 4, day 1 sits in column 3 of row
            // 0 and day 5 in column 0 of row 1.
            int position = firstWeekday + day - 1 - 1;
            int left = (position % 7) * cellWidth + getPaddingLeft();
            int top = (position / 7) * cellHeight + getPaddingTop() + offset;
            drawDay(canvas, day, left, top);
        }
    }

    private void drawDay(Canvas canvas, int day, int left, int top) {
        // Selection wins; otherwise months other than the current one draw plainly, and in the
        // current month past days are dimmed and today gets a dot.
        if (selectedDays.contains(day)) {
            dayPaint.setColor(getResources().getColor(textSelectedColor));
            circlePaint.setColor(getResources().getColor(selectedColor));
            drawSelectedCircle(canvas, left, top);
        }
        else if (!isCurrentMonth) {
            dayPaint.setColor(getResources().getColor(normalColor));
        }
        else if (day < today) {
            dayPaint.setColor(getResources().getColor(disableColor));
        }
        else if (day == today) {
            dayPaint.setColor(getResources().getColor(todayColor));
            circlePaint.setColor(getResources().getColor(todayColor));
            drawTodayMarker(canvas, left, top);
        }
        else {
            dayPaint.setColor(getResources().getColor(normalColor));
        }

        // Built from the displayed month to find this day's weekday.
        Calendar mDayCalendar = Calendar.getInstance();
        mDayCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        mDayCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        mDayCalendar.set(Calendar.DAY_OF_MONTH, day);
        int week = mDayCalendar.get(Calendar.DAY_OF_WEEK);
        // A disabled weekday overrides the colours chosen above and draws its own circle on top.
        if (disableDays != null && disableDays.contains(week)) {
            dayPaint.setColor(getResources().getColor(textDisableColor));
            circlePaint.setColor(getResources().getColor(disableBackgroundColor));
            drawDisabledCircle(canvas, left, top);
        }
        drawDayText(canvas, day, left, top);
    }

    private void drawSelectedCircle(Canvas canvas, int left, int top) {
        // Cells are 56 dp tall, so the circle is 42 dp across, centred in the cell.
        int diameter = (int) Math.min(cellHeight, dpToPx(42));
        canvas.drawCircle(
            (cellWidth / 2 + left),
            (cellHeight / 2 + top),
            diameter / 2,
            circlePaint
        );
    }

    private void drawTodayMarker(Canvas canvas, int left, int top) {
        int diameter = (int) dpToPx(5);
        // Puts the 5 dp dot 15 dp below the cell centre, under the number.
        float offset = dpToPx(14) / 2 + dpToPx(8);
        canvas.drawCircle(
            (cellWidth / 2 + left),
            (cellHeight / 2 + top + offset),
            diameter / 2,
            circlePaint
        );
    }

    private void drawDayText(Canvas canvas, int day, int left, int top) {
        Rect rect = new Rect(left, top, cellWidth + left, cellHeight + top);
        Paint.FontMetrics fontMetrics = dayPaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        int baseLineY = (int) (rect.centerY() - fontTop / 2 - fontBottom / 2);
        canvas.drawText(String.format("%d", day), rect.centerX(), baseLineY, dayPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, getDefaultWidth());
        int height = measureSize(heightMeasureSpec, getDefaultHeight());
        setMeasuredDimension(width, height);
    }

    private int getDefaultWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getDefaultHeight() {
        // Rows needed for the leading empty cells plus all the days, rounded up; a month starting
        // on weekday 7 with 31 days needs (7 + 31 - 1 + 6) / 7 = 6 rows.
        int mRows = (firstWeekday + daysInMonth - 1 + (7 - 1)) / 7;
        return (int) (dpToPx(18 + 9) + mRows * dpToPx(56) + getPaddingTop() + getPaddingBottom());
    }

    private int measureSize(int measureSpec, int size) {
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the given size, AT_MOST caps the default at it, and UNSPECIFIED uses the
        // default.
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        }
        else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }
        else {
            result = size;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift ends a tap; x and y are measured from the grid's top-left corner, below
        // the title band.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) (event.getX() - getPaddingLeft());
            int y = (int) (event.getY() - getPaddingTop() - dpToPx(18 + 9));
            if (x >= 0 && y >= 0) {
                int cellX = x / cellWidth;
                int cellY = y / cellHeight;
                int position = cellY * 7 + cellX;
                // Reverses the drawDays index; with the 1st on weekday 4, position 7 gives day 5.
                int selectedDay = position - firstWeekday + 1 + 1;
                Calendar mDayCalendar = Calendar.getInstance();
                // A day outside the month still yields a weekday here; the range checks below
                // reject it.
                mDayCalendar.setTimeInMillis(calendar.getTimeInMillis());
                mDayCalendar.set(Calendar.DATE, selectedDay);

                selectedWeekday = mDayCalendar.get(Calendar.DAY_OF_WEEK);
                // Empty cells before the first or after the last day of the month are ignored
                if ((!isCurrentMonth || selectedDay >= today)
                    && selectedDay >= 1 && selectedDay <= daysInMonth && cellX < 7
                    && dateSelectedListener != null
                    && (disableDays == null || !disableDays.contains(selectedWeekday))) {
                    // Adding 1 sends a one-based month.
                    dateSelectedListener.onDateSelected(year, month + 1, selectedDay);
                }
            }
        }
        // Returning true for every event keeps this view receiving the gesture up to its
        // ACTION_UP.
        return true;
    }

    private void drawDisabledCircle(Canvas canvas, int left, int top) {
        int diameter = (int) Math.min(cellHeight, dpToPx(42));
        canvas.drawCircle(
            (cellWidth / 2 + left),
            (cellHeight / 2 + top),
            diameter / 2,
            circlePaint
        );
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
