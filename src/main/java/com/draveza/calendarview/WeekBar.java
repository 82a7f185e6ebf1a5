/*
 * Draws a single row of weekday names, one equal-width cell per name, each centred horizontally
 * and vertically in its cell. The names come from a string-array resource read once at
 * construction. onDraw recomputes cell sizes from the measured size every time. onMeasure defaults
 * to the screen width and a 14 dp text line plus padding.
 */
package com.draveza.calendarview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekBar extends View {
    private static final int titleColor = Color.parseColor("#999999");
    private Paint textPaint;
    private int cellWidth;
    private int cellHeight;
    private float density;
    /**
     * Names in left-to-right order, as they appear in the resource.
     */
    private List<String> dayNames = new ArrayList<String>();

    public WeekBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        dayNames.addAll(Arrays.asList(getResources().getStringArray(ResourceIds.week_date)));
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        textPaint = new Paint();
        textPaint.setTextSize(dpToPx(14));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(titleColor);
    }

    private float dpToPx(float dp) {
        return density * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeCellSize();
        drawWeekNames(canvas);
    }

    private void computeCellSize() {
        // Column count follows the number of names; 1080 px and seven names give 154 px cells.
        cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / dayNames.size();
        // Full content height, so each name is centred between the paddings.
        cellHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void drawWeekNames(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < dayNames.size(); i++) {
            int left = cellWidth * i + getPaddingLeft();
            drawWeekName(canvas, i, left, top);
        }
    }

    private void drawWeekName(Canvas canvas, int day, int left, int top) {
        Rect rect = new Rect(left, top, cellWidth + left, cellHeight + top);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        // fontTop is negative and fontBottom positive, so subtracting their halves from the centre
        // centres the glyphs.
        int baseLineY = (int) (rect.centerY() - fontTop / 2 - fontBottom / 2);
        canvas.drawText(dayNames.get(day), rect.centerX(), baseLineY, textPaint);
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
        // With CalendarView's 18 dp top and bottom padding this is 50 dp, which is 100 px at
        // density 2.
        return (int) (dpToPx(14) + getPaddingTop() + getPaddingBottom());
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
}
