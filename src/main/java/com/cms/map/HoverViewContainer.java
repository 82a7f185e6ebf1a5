/*
 * FrameLayout holding a sliding panel, either a HoverView child or a shared default one, that the
 * user drags up and down. On the first measure the panel is pushed fully below the container and
 * the state is set to CLOSE. onInterceptTouchEvent records where the finger went down and decides
 * whether a move belongs to the panel; once it does, onTouchEvent resizes the panel from the
 * finger position by changing its bottom-aligned height. The intercepting flag, downY and
 * touchOffset are shared by these two methods, so a gesture must start with an ACTION_DOWN seen
 * here before its moves are handled.
 */
package com.cms.map;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cms.map.hover.HoverView;
import com.cms.map.hover.ViewState;

public class HoverViewContainer extends FrameLayout {

    //目前滑动窗口的状态
    private ViewState state;

    //默认的滑动窗口
    static HoverView defaultHoverView;
    //滑动窗口
    private HoverView hoverView;
    //ViewDragHelper
    private ViewDragHelper dragHelper;
    //容器的高度
    private int containerHeight;
    //是否正在拦截触摸事件
    private boolean intercepting;
    //按下时的Y坐标
    private float downY;

    /**
     * Distance from the panel's top to the down point, which keeps the same spot of the panel
     * under the finger while dragging.
     */
    private int touchOffset;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once: after the first non-zero measure, containerHeight is no longer 0, so later
        // measures do not close the panel again; a measured height of 0 retries on the next pass.
        if (containerHeight == 0) {
            //测量容器的高度
            containerHeight = getMeasuredHeight();
            //将滑动窗口视图隐藏
            setClosedHeight(containerHeight);
        }
    }

    /**
     * 设置滑动窗口的高度
     * @param height
     */
    private void setClosedHeight(int height) {
        // Setting both the top margin and the height to the container height places the panel just
        // below the visible area.
        state = ViewState.CLOSE;
        ViewGroup.LayoutParams layoutParams = hoverView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
            lp.setMargins(0, height, 0, 0);
        }
        layoutParams.height = height;
    }

    //View inflate完毕之后调用
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //寻找到滑动窗口
        hoverView = findHoverView();
        // When no child is a HoverView, the shared default is added as a child, so it must not
        // already belong to another parent.
        if (hoverView == HoverViewContainer.defaultHoverView) {
            addView(HoverViewContainer.defaultHoverView);
        }
    }

    /**
     * 寻找到滑动窗口
     * 找到之后返回
     * @return
     */
    private HoverView findHoverView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof HoverView) {
                return (HoverView) getChildAt(i);
            }
        }
        return defaultHoverView;
    }

    //重写拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果是触摸按下事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //记录按下的位置
            downY = ev.getY();
            // Example: a finger at y=700 on a panel whose top is 600 gives touchOffset 100.
            touchOffset = (int) (downY - hoverView.getTop());
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        //如果是触摸滑动事件
        else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //若触摸位置在滑动窗口中的拖拽条 或者滑动窗口处于HOVER状态 并且向上滑动超过30
            intercepting = (isTouchOnDragger(ev) || (hoverView.getState() == ViewState.HOVER && (downY - ev.getY()) > 30));
            //正在拉拽过程中
            if (intercepting) {
                // Reached when the move started on the drag bar (the panel's first child), or when
                // the panel is in HOVER and the finger has moved more than 30 pixels up from
                // downY.
                Log.d("test", "onInterceptTouchEvent move");
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        //如果是触摸抬起事件
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (intercepting) {
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        }
        // Any other action, or a move that did not qualify, clears the flag so that onTouchEvent
        // lets the event through.
        intercepting = false;
        return super.onInterceptTouchEvent(ev);
    }

    //重写触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //若为触摸按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //如果是拖动状态
            if (intercepting) {
                Log.d("test", "onTouchEvent down");
                //交给ViewDragHelper处理
                dragHelper.processTouchEvent(event);
                return true;
            }
        //若为滑动事件
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int y = (int) event.getY();
            Log.d("test", "onTouchEvent move : " + y);
            if (intercepting) {
                //滑动窗口的顶部不能高于FILL状态的位置
                int top = Math.max(y - touchOffset, ViewState.FILL.getTop(hoverView));
                // Example: with a 1000-pixel container, a finger at y=500 and touchOffset 100, top
                // is 400 and height is 600, unless ViewState.FILL.getTop returns more than 400, in
                // which case top is clamped to that value.
                int height = getMeasuredHeight() - top;
                //更新滑动窗口的布局参数
                LayoutParams layoutParams = (LayoutParams) hoverView.getLayoutParams();
                //设置重力为靠下面
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.height = height;
                //处理滑动窗口的新位置
                hoverView.setLayoutParams(layoutParams);
                // The event is still fed to the helper for its tracking; the panel itself moves
                // only through the layout-params change above.
                dragHelper.processTouchEvent(event);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (intercepting) {
                // The gesture ends here, so the flag is cleared before the next ACTION_DOWN.
                intercepting = false;
                dragHelper.processTouchEvent(event);
                return true;
            }
        }
        intercepting = false;
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸位置是否在拖拽条上
     * @param ev
     */
    private boolean isTouchOnDragger(MotionEvent ev) {
        //获得拖拽控件
        View view = hoverView == null ? null : hoverView.getChildAt(0);
        // With no panel, or a panel with no first child, no touch counts as being on the drag bar.
        if (view == null) {
            return false;
        }
        int top, bottom;
        //得到拖拽控件的top位置+HoverView的top位置
        top = hoverView.getTop() + view.getTop();
        //同上
        bottom = hoverView.getTop() + view.getBottom();
        float y = ev.getY();
        Log.d("test", "top : " + top + ", bottom : " + bottom + ", touchY : " + y);
        // Both bounds are in container coordinates (the panel top plus the drag bar's top and
        // bottom inside it), compared inclusively with the touch y.
        return top <= y && bottom >= y;
    }

    @Override
    public void computeScroll() {
        // Keeps requesting redraws frame by frame while the helper still has a settle animation
        // running.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public ViewState getState() {
        return state;
    }

    public interface OnStateChangedListener {}

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {

    }

    protected HoverViewContainer() {
        // Passes a null context to FrameLayout and creates no dragHelper, so touch handling relies
        // on the public constructors.
        super(null);
    }

    public HoverViewContainer(Context context) {
        this(context, null);
    }

    public HoverViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Returning false for every child means the helper never captures a view for
                // dragging.
                return false;
            }
        });
    }
}
