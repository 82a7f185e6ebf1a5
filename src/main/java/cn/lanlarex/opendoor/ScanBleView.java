/*
 * Draws a faint full ring with a bright quarter arc on top, and startScan spins the whole view to
 * signal a Bluetooth search. The animator is created on first use, reused after that, and
 * cancelled when the view leaves the window.
 */
package cn.lanlarex.opendoor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Bluetooth search indicator: a ring with a bright arc that turns for a few rounds each
 * time a scan starts.
 */
public class ScanBleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator animator;

    public ScanBleView(Context context) {
        this(context, null);
    }

    public ScanBleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void startScan() {
        if (animator == null) {
            // Rotates the view itself, so the arc turns without any redraw logic.
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setDuration(1500);
            // A repeat count of 3 means four turns in all, so 4 × 1500 ms = 6 s per scan. A call
            // while it is turning leaves the current run alone.
            animator.setRepeatCount(3);
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 200 px view: stroke 5, radius 100 − 5 = 95, so the ring stays inside the bounds.
        // The stroke never drops below 2 px.
        float stroke = Math.max(2f, getWidth() / 40f);
        paint.setStrokeWidth(stroke);
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.parseColor("#333F8FE8"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.parseColor("#3F8FE8"));
        // Starts at −90°, the top, and sweeps 90° clockwise: a quarter arc over the faint ring.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 90, false, paint);
    }
}
