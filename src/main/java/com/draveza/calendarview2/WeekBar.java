/*
 * Draws one row of seven weekday labels, Sunday first, so its columns line up with MonthView's
 * grid when both get the same width and horizontal padding. onDraw splits the measured size into
 * seven equal cells and centres each label in its cell. onMeasure defaults to the screen width and
 * a height of 12dp plus padding.
 */
package com.draveza.calendarview2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class WeekBar extends View {

    private static final int textNormalColor = Color.parseColor("#666666");
    private static final String[] weekDayNames = {"日", "一", "二", "三", "四", "五", "六"};

    private Paint textPaint;
    private int cellWidth, cellHeight;
    private float density;

    /**
     * Density comes from system resources, while getDefaultWidth casts the context to Activity, so
     * the view must be created from an Activity to be measured.
     */
    protected WeekBar(Context context) {
        super(context);
        density = Resources.getSystem().getDisplayMetrics().density;
        // Only anti-aliasing, colour and centring are set; the text size stays at the Paint
        // default.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textNormalColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float toPixels(float dp) {
        return density * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureCells();

        // draw week day
        drawWeekDays(canvas);
    }

    private void measureCells() {
        cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / weekDayNames.length;
        // The whole measured height minus padding becomes one cell, so the labels centre
        // vertically in whatever height the parent grants.
        cellHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void drawWeekDays(Canvas canvas) {
        int y = getPaddingTop();

        for (int i = 0; i < weekDayNames.length; i++) {
            int x = i * cellWidth + getPaddingLeft();
            drawWeekDay(canvas, i, x, y);
        }
    }

    private void drawWeekDay(Canvas canvas, int position, int x, int y) {
        Rect textRect = new Rect(x, y, x + cellWidth, y + cellHeight);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Same centring rule as MonthView: the rect's centre minus the average of the font's top
        // and bottom gives the baseline.
        float baselineY = textRect.centerY() - fm.top / 2 - fm.bottom / 2;
        canvas.drawText(weekDayNames[position], textRect.centerX(), (int) baselineY, textPaint);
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
        return (int) (toPixels(12) + getPaddingTop() + getPaddingBottom());
    }

    /**
     * AT_MOST caps the default at the offered size, EXACTLY takes it as is, and UNSPECIFIED keeps
     * the default.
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

}
