/*
 * Keeps a zoom factor and a translation that onDraw applies to the canvas before the drawee draws,
 * so the image moves without changing its hierarchy. Each touch goes to a scale detector, then a
 * gesture detector, then an up/cancel check that ends a drag. Double taps and pinches change the
 * zoom, scrolls pan or drag, and single taps and long presses go to the tap listener. Touches are
 * always consumed, and while zoomed or dragging the parent is stopped from intercepting them.
 */
package cn.lanlarex.businessbase.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that zooms with two fingers or a double tap and pans when zoomed. Unzoomed, a drag
 * moves the image; the DismissListener hears the background alpha (255 at rest, less as it moves
 * away) and, once the drag passes a quarter of the height, dismiss with the offset and scale.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    public interface DismissListener {
        void moveListener(float scale);

        void dismiss(float x, float y, float scale);
    }

    private DismissListener dismissListener;
    private GestureDetector.SimpleOnGestureListener tapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom factor, kept between 1 and MAX_SCALE; 1 means unzoomed.
     */
    private float scale = 1f;
    private float transX;
    private float transY;
    /**
     * True from the first unzoomed scroll until the finger lifts; only then does a release check
     * for dismissal.
     */
    private boolean dragging;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tapListener != null && tapListener.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (tapListener != null) tapListener.onLongPress(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    reset();
                } else {
                    scale = 2f;
                    // Zooms to 2x about the tap point: with the draw order below, a point x shows
                    // at transX + 2x, so transX = -x keeps the tapped point in place before
                    // clamping.
                    transX = (1 - scale) * e.getX();
                    transY = (1 - scale) * e.getY();
                    clampTranslation();
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scrolls during a pinch are ignored so panning does not fight the scale
                // detector's focus tracking.
                if (scaleDetector.isInProgress()) return false;
                transX -= dx;
                transY -= dy;
                if (scale > 1f) {
                    clampTranslation();
                } else {
                    dragging = true;
                    if (dismissListener != null) dismissListener.moveListener(alphaFor(transY));
                }
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 2 a factor of 1.8 asks for 3.6, which is capped to 3, so the
                // effective factor is 1.5.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                // Shifts the translation so the pinch focus stays at the same spot on screen.
                transX = detector.getFocusX() - (detector.getFocusX() - transX) * factor;
                transY = detector.getFocusY() - (detector.getFocusY() - transY) * factor;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    private float alphaFor(float offset) {
        float h = Math.max(1, getHeight());
        // Fades linearly with distance: an offset of 0 gives 255, half the height about 127, and a
        // full height or more 0.
        return 255f * Math.max(0f, 1f - Math.abs(offset) / h);
    }

    private void clampTranslation() {
        // Translation may range from size*(1 - scale) to 0, so the zoomed image always covers the
        // view; at scale 2 and width 1000, transX stays within -1000..0.
        float minX = getWidth() * (1 - scale);
        float minY = getHeight() * (1 - scale);
        transX = Math.min(0, Math.max(minX, transX));
        transY = Math.min(0, Math.max(minY, transY));
    }

    private void reset() {
        scale = 1f;
        transX = 0;
        transY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event first, so isInProgress is current when onScroll runs.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            // Dragging more than a quarter of the height dismisses; e.g. with height 800, transY
            // 300 passes 200 and sends a scale of 1 - 300/800 = 0.625. Shorter drags snap back and
            // restore full alpha.
            if (Math.abs(transY) > getHeight() / 4f && dismissListener != null) {
                float dismissScale = alphaFor(transY) / 255f;
                dismissListener.dismiss(transX, transY, dismissScale);
            } else {
                reset();
                if (dismissListener != null) dismissListener.moveListener(255f);
                invalidate();
            }
        }
        if (scale > 1f || dragging) {
            // Keeps an enclosing pager from taking the gesture while the image is zoomed or being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Translate, then scale: a content point p is drawn at trans + scale*p, which the zoom
        // arithmetic above relies on.
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    /** Touch handling here is always the simple one. */
    public void setExperimentalSimpleTouchHandlingEnabled(boolean enabled) {
    }

    /** The image's bounds at the current zoom, before the drag offset. */
    public void getImageBounds(RectF outBounds) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        hierarchy.getActualImageBounds(outBounds);
        // When the hierarchy reports no image bounds, the whole view is used instead.
        if (outBounds.isEmpty()) {
            outBounds.set(0, 0, getWidth(), getHeight());
        }
        outBounds.left *= scale;
        outBounds.top *= scale;
        outBounds.right *= scale;
        outBounds.bottom *= scale;
    }
}
