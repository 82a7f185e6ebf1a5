/*
 * Draws one month as a title plus a seven-column grid of day numbers, with Sunday in column 0, and
 * turns taps into CalendarDate callbacks. The owner must call setYearMonth first, because
 * setDisableDays and the selection setters keep only entries of that month. setSelectStart must
 * come before setSelectEnd, because the start setter clears the end. updateSelection reduces the
 * shared range to two day numbers that drawDay compares against each day. onDraw recomputes the
 * cell sizes before painting, and onTouchEvent reuses them to map a tap back to a day.
 */
package com.draveza.calendarview2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.draveza.calendarview.MonthViewResourceIds;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthView extends View {

    public interface OnDateSelectedListener {
        public void onDateSelected(CalendarDate date);
    }

    private static final int textNormalColor = MonthViewResourceIds.monthview2_text_normal;
    private static final int textDisableColor = MonthViewResourceIds.monthview2_text_disable;
    private static final int textSelectedColor = MonthViewResourceIds.monthview2_text_selected;
    private static final int todayBgColor = MonthViewResourceIds.monthview2_bg_today;
    private static final int disableBgColor = MonthViewResourceIds.monthview2_bg_disable;
    private static final int portBgColor = MonthViewResourceIds.monthview2_bg_port;
    private static final int rangeBgColor = MonthViewResourceIds.monthview2_bg_range;

    private Calendar calendar;
    // Global
    private int year, month, firstWeekday, today, daysInMonth;
    private boolean isCurrentMonth;

    // Paints
    private Paint textPaint, dayPaint, circlePaint, bgPaint;

    private int cellWidth, cellHeight;
    private float density;
    private CalendarDate selectStart,selectEnd;
    /**
     * Day numbers inside this month used for drawing; 0 means none, and daysInMonth + 1 stands for
     * a range that continues past this month.
     */
    private int selectStartDay,selectEndDay;

    private ArrayList<Integer> disabledDays;
    private CalendarView.Forward forward = CalendarView.Forward.BOTH;
    private OnDateSelectedListener dateListener;

    public MonthView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        // The context must be an Activity, or this cast throws ClassCastException; density comes
        // from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // Text paint
        textPaint = new Paint();
        textPaint.setTextSize(toPixels(16));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(toPixels(3));

        // Number paint
        dayPaint = new Paint();
        dayPaint.setTextSize(toPixels(14));
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);

        // Circle paint
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        // Background paint
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        // bgPaint keeps this range colour for good; only circlePaint and dayPaint are recoloured
        // for each day.
        bgPaint.setColor(getResources().getColor(rangeBgColor));
    }

    private float toPixels(float dp) {
        return density * dp;
    }

    public void setDisableDays(ArrayList<CalendarDate> days) {
        // The list is reused and emptied on each call, so days from a previously bound month never
        // linger.
        if (disabledDays == null) {
            disabledDays = new ArrayList<>();
        } else {
            disabledDays.clear();
        }
        if (days == null || days.isEmpty())
            return;

        for (CalendarDate date : days) {
            if (date.year == year && date.month == month) {
                disabledDays.add(date.day);
            }

        }

    }

    public void setForward(CalendarView.Forward forward) {
        this.forward = forward;
    }

    public void setSelectStart(CalendarDate start) {
        this.selectStart = start;
        // A new start drops any end, so a full range needs setSelectEnd called afterwards.
        this.selectEnd = null;
        updateSelection();
    }

    public void setSelectEnd(CalendarDate end) {
        this.selectEnd = end;
        updateSelection();
    }

    /**
     * Example: a range from 20 Jan to 5 Mar shown on a 28-day February gives start 0 and end 29,
     * so every day passes day > 0 && day < 29 and is shaded as range. A range wholly outside this
     * month gives 0 and 0, which no day matches.
     */
    private void updateSelection() {
        if (selectStart == null) {
            selectStartDay=0;
            selectEndDay=0;
        } else if (selectEnd == null) {
            selectStartDay = (selectStart.year == year && selectStart.month == month) ? selectStart.day : 0;
            selectEndDay = 0;
        } else {
            boolean selectStartAfrerCurrentMonth = selectStart.year > year || (selectStart.year == year && selectStart.month > month);
            boolean selectEndBeforeCurrentMonth = selectEnd.year < year || (selectEnd.year == year && selectEnd.month < month);
            if (selectStartAfrerCurrentMonth || selectEndBeforeCurrentMonth) {
                selectStartDay=0;
                selectEndDay=0;
            } else {
                selectStartDay = (selectStart.year == year && selectStart.month == month) ? selectStart.day : 0;
                selectEndDay = (selectEnd.year == year && selectEnd.month == month) ? selectEnd.day : (daysInMonth + 1);
            }
        }
    }

    public void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so it equals the grid column of
        // day 1 plus one.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        updateToday();
        getCurrentMonthDay();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    private void updateToday() {
        Calendar today = Calendar.getInstance();
        this.today = today.get(Calendar.DAY_OF_MONTH);
        // today holds only the day of the month, so comparisons against it mean something only
        // while isCurrentMonth is true.
        isCurrentMonth = (this.year == today.get(Calendar.YEAR) && this.month == today.get(Calendar.MONTH));
    }

    private void getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        // roll changes the date without carrying into the month, so stepping back from the 1st
        // wraps to the month's last day, e.g. 29 for a leap-year February.
        a.roll(Calendar.DATE, -1);
        daysInMonth = a.get(Calendar.DATE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureCells();
        // 画月份
        drawMonthTitle(canvas);
        // 画日期
        drawDays(canvas);
    }

    private void measureCells() {
        cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        cellHeight = (int) toPixels(56);
    }

    private void drawMonthTitle(Canvas canvas) {
        String monthString;
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            monthString = String.format("%d 月", (month + 1));
        } else {
            monthString = String.format("%d 年 %d 月", year, month + 1);
        }
        // Measure area
        int x = (int) (cellWidth / 2 - toPixels(14) / 2), y = getPaddingTop();
        Rect textRect = new Rect(x, y, x + (int) (textPaint.measureText(monthString)), y
                + (int) toPixels(16));
        // Draw vertically centered text
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the mean of the font's top and bottom from the rect's centre puts the
        // glyphs' vertical middle on that centre; drawDayNumber uses the same formula.
        float baselineY = textRect.centerY() - fm.top / 2 - fm.bottom / 2;

        canvas.drawText(monthString, textRect.centerX(), (int) baselineY, textPaint);
    }

    private void drawDays(Canvas canvas) {

        // The 27dp strip leaves room for the title; onTouchEvent subtracts the same offset and
        // getDefaultHeight adds it.
        int monthTop = (int) (toPixels(27));
        // 画日
        for (int i = 1; i <= daysInMonth; i++) {
            // Example: a month starting on Wednesday (firstWeekday 4) puts day 1 at position 3,
            // which is column 3 of row 0, and day 10 at position 12, which is column 5 of row 1.
            int position = firstWeekday + i - 2;
            int x = position % 7 * cellWidth + getPaddingLeft();
            int y = position / 7 * cellHeight + getPaddingTop() + monthTop;

            drawDay(canvas, i, x, y);
        }
    }

    private boolean isDayAllowed(int day) {

        if (forward == CalendarView.Forward.GO) {
            return day >= today;
        } else if (forward == CalendarView.Forward.BACK) {
            return day <= today;
        }
        return true;
    }

    private void drawDay(Canvas canvas, int day, int x, int y) {

        // Checks run in the order start, end, range, disabled, then the plain styles, so selection
        // styling wins over every other state.
        if (day == selectStartDay) {// start day
            dayPaint.setColor(getResources().getColor(textSelectedColor));
            circlePaint.setColor(getResources().getColor(portBgColor));
            drawStartDay(canvas, x, y);
        } else if (day == selectEndDay) {// end day
            dayPaint.setColor(getResources().getColor(textSelectedColor));
            circlePaint.setColor(getResources().getColor(portBgColor));
            drawEndDay(canvas, x, y);
        } else if (day > selectStartDay && day < selectEndDay) {// range day
            dayPaint.setColor(getResources().getColor(textSelectedColor));
            drawRangeDay(canvas, x, y);
        } else if (disabledDays != null && disabledDays.contains(day)) {// disable day
            dayPaint.setColor(getResources().getColor(textNormalColor));
            circlePaint.setColor(getResources().getColor(disableBgColor));
            drawDisabledDay(canvas, x, y);
        } else {
            // Days of other months never get the dimmed or today style, since isDayAllowed and
            // today apply only to the current month.
            if (!isCurrentMonth) {//not current month
                dayPaint.setColor(getResources().getColor(textNormalColor));
            } else {
                if (!isDayAllowed(day)) {//not allowed day
                    dayPaint.setColor(getResources().getColor(textDisableColor));
                } else {
                    if (day == today) {// today
                        dayPaint.setColor(getResources().getColor(todayBgColor));
                        circlePaint.setColor(getResources().getColor(todayBgColor));
                        drawTodayMarker(canvas, x, y);
                    } else {// other day
                        dayPaint.setColor(getResources().getColor(textNormalColor));
                    }
                }
            }

        }

        drawDayNumber(canvas, day, x, y);
    }

    private void drawStartDay(Canvas canvas, int x, int y) {
        int h = (int) Math.min(cellHeight, toPixels(42));
        // The half-rectangle to the right joins the start circle to the range band; it is skipped
        // for a one-day range, where the end equals the start.
        if (selectEnd != null && selectEnd.isAfter(selectStart)) {
            canvas.drawRect(x + cellWidth / 2, y + (cellHeight - h) / 2, x + cellWidth, y
                    + (cellHeight + h) / 2, bgPaint);
        }
        canvas.drawCircle(x + cellWidth / 2, y + cellHeight / 2, h / 2, circlePaint);
    }

    /**
     * Reached only when selectEndDay matches a real day, which happens only with a non-null
     * selectEnd, so selectEnd is used without a check.
     */
    private void drawEndDay(Canvas canvas, int x, int y) {
        int h = (int) Math.min(cellHeight, toPixels(42));
        if (selectEnd.isAfter(selectStart)) {
            canvas.drawRect(x, y + (cellHeight - h) / 2, x + cellWidth / 2, y + (cellHeight + h) / 2,
                    bgPaint);
        }
        canvas.drawCircle(x + cellWidth / 2, y + cellHeight / 2, h / 2, circlePaint);
    }

    private void drawRangeDay(Canvas canvas, int x, int y) {
        int h = (int) Math.min(cellHeight, toPixels(42));
        canvas.drawRect(x, y + (cellHeight - h) / 2, x + cellWidth, y + (cellHeight + h) / 2,
                bgPaint);
    }

    private void drawDisabledDay(Canvas canvas, int x, int y) {
        int h = (int) Math.min(cellHeight, toPixels(42));
        canvas.drawCircle(x + cellWidth / 2, y + cellHeight / 2, h / 2, circlePaint);
    }

    private void drawTodayMarker(Canvas canvas, int x, int y) {
        // The dot sits 14/2 + 8 = 15dp below the cell centre, under the number, with a radius of
        // half of 5dp truncated to whole pixels.
        int radius = (int) (toPixels(5));
        canvas.drawCircle(x + cellWidth / 2, y + cellHeight / 2 + toPixels(14) / 2 + toPixels(8),
                radius / 2, circlePaint);
    }

    private void drawDayNumber(Canvas canvas, int day, int x, int y) {
        Rect textRect = new Rect(x, y, x + cellWidth, y + cellHeight);
        Paint.FontMetrics fm = dayPaint.getFontMetrics();
        float baselineY = textRect.centerY() - fm.top / 2 - fm.bottom / 2;
        canvas.drawText(String.format("%d", day), textRect.centerX(), (int) baselineY, dayPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec, getDefaultWidth()),
                measureSize(heightMeasureSpec, getDefaultHeight()));
    }

    private int getDefaultWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getDefaultHeight() {
        // Rows are the ceiling of (leading blanks + days) / 7: a Wednesday start with 31 days
        // needs (4 + 31 - 1 + 6) / 7 = 5 rows.
        int rowCount = (firstWeekday + daysInMonth - 1 + 6) / 7;
        return (int) (toPixels(27) + rowCount * toPixels(56) + getPaddingTop() + getPaddingBottom());
    }

    /**
     * AT_MOST caps the default at the offered size, EXACTLY takes the offered size, and
     * UNSPECIFIED keeps the default.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private int measureSize(int measureSpec, int defaultSize) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = defaultSize;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed, ACTION_DOWN included, so the view keeps receiving the gesture
        // and acts only on ACTION_UP.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Coordinates are made relative to the first grid cell by removing the padding and the
        // 27dp title strip; taps above it or left of it are ignored.
        int x = (int) (event.getX() - getPaddingLeft());
        int y = (int) (event.getY() - getPaddingTop() - toPixels(27));
        // Outside bounds
        if (x < 0 || y < 0) {
            return true;
        }
        // Find column
        int col = Math.min(x / cellWidth, 6);
        // Find row
        int row = y / cellHeight;
        // Get day
        int day = row * 7 + col - firstWeekday + 2;
        // Inverts the drawing formula: with firstWeekday 4, a tap in row 1, column 5 gives 7 + 5 -
        // 4 + 2 = 10. Blank leading or trailing cells give a day outside 1..daysInMonth and are
        // dropped. The column is clamped to 6 because leftover pixels beyond seven full cells
        // would otherwise give column 7.
        if (day < 1 || day > daysInMonth) {
            return true;
        }

        // Direction limits apply only in the current month; taps in any other month always reach
        // the listener.
        if (!isCurrentMonth || isDayAllowed(day)) {
            // Callback daySelected
            if (dateListener != null) {
                dateListener.onDateSelected(new CalendarDate(year, month, day));
            }
        }
        return true;
    }

}
