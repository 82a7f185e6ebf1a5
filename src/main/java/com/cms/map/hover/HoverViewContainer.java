/*
 * A FrameLayout that slides one HoverView panel between the FILL, HOVER and CLOSE positions of
 * ViewState. The first measure starts the panel in CLOSE, just below the bottom edge.
 * onInterceptTouchEvent decides whether a gesture is a drag and sets the shared dragging flag.
 * onTouchEvent then resizes the bottom-anchored panel so its top follows the finger, and feeds
 * each event to a ViewDragHelper. On release, the helper's callback snaps to the nearest state
 * through changeState, which also notifies the listener.
 */
package com.cms.map.hover;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HoverViewContainer extends FrameLayout {

    public interface OnStateChangedListener {
        void onStateChanged(ViewState state);
    }

    /**
     * Fallback panel that findHoverView returns when no HoverView child exists; onFinishInflate
     * then adds it; being static, it is shared by every container.
     */
    static HoverView defaultHoverView;
    private HoverView hoverView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure that yields a nonzero height sets up the panel; later passes skip
        // this so heights set while dragging are not reset.
        if (containerHeight == 0) {
            containerHeight = getMeasuredHeight();
            applyHeight(containerHeight);
        }
    }

    /**
     * Starts in CLOSE with a top margin and a height both equal to the container height, so the
     * panel sits fully below the visible area.
     */
    private void applyHeight(int containerHeight) {
        state = ViewState.CLOSE;
        ViewGroup.LayoutParams params = hoverView.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams)params).setMargins(0, containerHeight, 0, 0);
        }
        params.height = containerHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation so the XML children are present; the first HoverView child found is
        // used.
        hoverView = findHoverView();
        if (hoverView == defaultHoverView) {
            addView(defaultHoverView);
        }
    }

    private HoverView findHoverView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof HoverView)
                return ((HoverView)getChildAt(i));
        }
        return defaultHoverView;
    }


    private int containerHeight;
    private ViewDragHelper dragHelper;
    private float touchDownY;
    /**
     * Distance from the panel's top to the finger at touch-down, kept so the grabbed point stays
     * under the finger; e.g. a top of 500 and a down at 540 give 40.
     */
    private int touchOffset;
    private ViewState state;
    private boolean dragging;
    private OnStateChangedListener listener;


    // 只处理了这三种情况，具体的动画交给了 ViewDragHelper，这里只做了事件拦截 奥 还有touch发生的位置控制
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
            touchOffset = (int) (touchDownY - hoverView.getTop());
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A move is a drag when the finger is inside the panel's first child, or when, in
            // HOVER, it is more than 30 px above the down point (down at 600, now at 560); &&
            // binds before ||.
            dragging = isTouchInDragger(ev)
                            || hoverView.getState() == ViewState.HOVER && (touchDownY - ev.getY() > 30);
            if (dragging) {
                Log.d("test", "onInterceptTouchEvent move");
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        }

        dragging = false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragging) {
                Log.d("test", "onTouchEvent down");
                dragHelper.processTouchEvent(event);
                return true;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int touchY = (int) event.getY();
            Log.d("test", "onTouchEvent move : " + touchY);
            if (dragging) {

                // Finger position minus the grab offset, never above the FILL top; with FILL at
                // 100, the finger at 120 and an offset of 40, the result 80 is raised to 100.
                int top = Math.max(touchY - touchOffset, ViewState.FILL.getTop(hoverView));

                FrameLayout.LayoutParams params = (LayoutParams) hoverView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                // With bottom gravity, a height of measured height minus top puts the panel's top
                // exactly at top.
                params.height = getMeasuredHeight() - top;
                hoverView.setLayoutParams(params);

                // The helper still tracks the gesture so that onViewReleased fires on the up
                // event.
                dragHelper.processTouchEvent(event);
                return true;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {
                dragging = false;
                dragHelper.processTouchEvent(event);
                return true;
            }
        }

        dragging = false;
        return super.onTouchEvent(event);
    }

    private boolean isTouchInDragger(MotionEvent ev) {
        // The panel's first child acts as the drag handle; no panel or no child means there is no
        // handle.
        View view = hoverView == null ? null : hoverView.getChildAt(0);
        if (view == null)
            return false;

        float touchY = ev.getY();


        Log.d("test", "top : " + (hoverView.getTop() + view.getTop())
                + ", bottom : " + (hoverView.getTop() + view.getBottom())
                + ", touchY : " + touchY);

        // Child bounds are shifted by the panel top into container coordinates; both edges count
        // as inside.
        return (hoverView.getTop() + view.getTop() <= touchY)
                && (hoverView.getTop() + view.getBottom() >= touchY);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public ViewState getState() {
        return state;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the hover view's top at the state's position (bottom gravity, the height fills the rest)
     * and tells the listener.
     */
    public void changeState(ViewState state) {
        this.state = state;
        FrameLayout.LayoutParams params = (LayoutParams) hoverView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        // E.g. HOVER in a 1000 px container gives a top of 500, so the height is 500.
        params.height = getMeasuredHeight() - state.getTop(hoverView);
        hoverView.setLayoutParams(params);
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    protected HoverViewContainer() {
        super(null);
    }

    /**
     * The drag helper captures the hover view; the view's top follows the finger through its
     * height (see onTouchEvent), and on release it settles on the nearest state.
     */
    public HoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == hoverView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returning the current top stops the helper from moving the view; onTouchEvent
                // moves it by changing its height instead.
                return child.getTop();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // With a 1000 px container and a released top of 320, FILL at 100 is 220 away,
                // HOVER at 500 is 180 away and CLOSE at 1000 is 680 away, so HOVER wins; the
                // strict < keeps the earlier state on a tie.
                ViewState nearest = ViewState.CLOSE;
                for (ViewState candidate : ViewState.values()) {
                    if (Math.abs(candidate.getTop(hoverView) - releasedChild.getTop())
                            < Math.abs(nearest.getTop(hoverView) - releasedChild.getTop())) {
                        nearest = candidate;
                    }
                }
                changeState(nearest);
            }
        });
    }
}
