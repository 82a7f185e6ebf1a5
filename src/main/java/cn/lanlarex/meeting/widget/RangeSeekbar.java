/*
 * Draws a horizontal track with six evenly spaced labelled marks and two round cursors, and lets a
 * touch drag the cursor that the gesture starts nearest to. Touch handling snaps the finger to the
 * closest mark and picks a cursor on ACTION_DOWN. It keeps that choice in movingLeft for the rest
 * of the gesture, then moves the cursor and notifies the listener. The setters and touch both keep
 * leftSelection at or below rightSelection, so the two cursors may meet on one mark.
 */
package cn.lanlarex.meeting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with marks 0..5 (people counts in steps of 5) and two cursors; the right cursor never
 * passes the left one. Each move reports the cursor's mark index and its label.
 */
public class RangeSeekbar extends View {

    private static final String[] MARKS = {"0", "5", "10", "15", "20", "25+"};

    private int leftSelection = 0;
    private int rightSelection = MARKS.length - 1;
    private boolean movingLeft;
    private OnCursorChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 14 scaled pixels to pixels, so the label size follows the user's font scale.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLeftSelection(int index) {
        leftSelection = Math.max(0, Math.min(index, rightSelection));
        invalidate();
    }

    public void setRightSelection(int index) {
        rightSelection = Math.min(MARKS.length - 1, Math.max(index, leftSelection));
        invalidate();
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Insets the marks by half the view height at each end. Example: width 600 and height 100 give
     * a pad of 50, so mark 2 sits at 50 + 500 * 2 / 5 = 250.
     */
    private float markX(int index) {
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * index / (MARKS.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(y / 6);
        canvas.drawLine(markX(0), y, markX(MARKS.length - 1), y, paint);
        paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        canvas.drawLine(markX(leftSelection), y, markX(rightSelection), y, paint);
        canvas.drawCircle(markX(leftSelection), y, y / 3, paint);
        canvas.drawCircle(markX(rightSelection), y, y / 3, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < MARKS.length; i++) {
            canvas.drawText(MARKS[i], markX(i) - paint.measureText(MARKS[i]) / 2, getHeight() - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = 0;
        for (int i = 1; i < MARKS.length; i++) {
            // The comparison is strict, so a touch exactly between two marks goes to the lower
            // one.
            if (Math.abs(event.getX() - markX(i)) < Math.abs(event.getX() - markX(index))) {
                index = i;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example with the cursors on 1 and 4: touching mark 2 picks left (distance 1 versus
            // 2) and mark 3 picks right. With both cursors on 3, marks 0 to 3 pick left and marks
            // 4 and 5 pick right.
            movingLeft = Math.abs(index - leftSelection) <= Math.abs(index - rightSelection) && index <= leftSelection
                    || index < rightSelection && Math.abs(index - leftSelection) < Math.abs(index - rightSelection);
        }
        // Runs for down, move and up events alike, and the listener fires only when the index
        // actually changes.
        if (movingLeft && index <= rightSelection && index != leftSelection) {
            leftSelection = index;
            if (listener != null) listener.onLeftCursorChanged(index, MARKS[index]);
            invalidate();
        } else if (!movingLeft && index >= leftSelection && index != rightSelection) {
            rightSelection = index;
            if (listener != null) listener.onRightCursorChanged(index, MARKS[index]);
            invalidate();
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int location, String textMark);

        void onRightCursorChanged(int location, String textMark);
    }
}
