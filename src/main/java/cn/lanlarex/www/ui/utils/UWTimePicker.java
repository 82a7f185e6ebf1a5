/*
 * Draws a horizontally scrollable time ruler, one column per entry of a list of picker items, and
 * lets the user pick a run of consecutive columns. setUwTimePickerVos supplies the items, groups
 * consecutive unavailable ones into ranges and recomputes content width. onDraw paints tick
 * labels, then unavailable columns, then the selection and its right-hand handle. Touches are
 * routed by what the finger first lands on: the handle resizes, the selection moves, and anything
 * else scrolls or, on a plain tap, places a new selection. On release the pixel geometry is
 * snapped back to a start step (index) and a length (indexStep), the listener is told, and value
 * animators smooth scrolling and edge changes.
 */
package cn.lanlarex.www.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.ui.utils.model.UWTimeRange;
import cn.lanlarex.www.utils.DensityUtils;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * All rects here are in content coordinates, so touch positions are shifted by getScrollX() before
 * being compared with them.
 */
public class UWTimePicker extends View {
    /**
     * Pointer id taken at ACTION_DOWN and used later to read the fling velocity for that finger.
     */
    private int activePointerId;
    // 不可用时间段
    public ArrayList<UWTimeRange> noAvailableRanges = new ArrayList<>();
    /**
     * X of the previous move event; each move adds the difference moveX - lastX to the scroll or
     * to the dragged range.
     */
    private float lastX;
    private VelocityTracker velocityTracker;
    /**
     * Start of the gesture, used for the touch-slop test and for hit-testing handle and selection.
     */
    private float downX;
    /**
     * Only updated while the finger is left of contentWidth, so a drag freezes at the content's
     * right end.
     */
    private float moveX;
    private OnUWTimePickerListener listener;
    private float downY;
    private boolean draggingRange = false;
    /**
     * Pixels added to index * stepWidth to place the selection while it is dragged; reset to 0 on
     * every release.
     */
    private int scrollOffset = 0;
    /**
     * Recomputed in dispatchSelectionChange: false as soon as any selected item is unavailable,
     * which switches the fill to the error colour.
     */
    boolean available = true;
    /**
     * Set to false once a move is mainly horizontal; ACTION_CANCEL runs the release logic only in
     * that case.
     */
    private boolean scrollable = true;
    /**
     * Stays -1 when no item is available.
     */
    private int firstAvailableIndex = -1;
    // 所有render vo
    public ArrayList<UWTimePickerVo> timePickerVos = new ArrayList<>();



    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return timePickerVos;
    }

    /**
     * Groups consecutive unavailable items into ranges of start index and count. Example: flags
     * [free, blocked, blocked, free, blocked] give ranges (1, 2) and (4, 1) and
     * firstAvailableIndex 0. The list is kept by reference, not copied.
     */
    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.timePickerVos = uwTimePickerVos;
        stepTotal = uwTimePickerVos.size();
        noAvailableRanges.clear();
        firstAvailableIndex = -1;
        UWTimeRange uwTimePickerNoAvailableVo = new UWTimeRange();
        uwTimePickerNoAvailableVo.setStartIndex(0);
        boolean isNoAvailable = false;
        for (int i = 0; i < stepTotal; i++) {
            if (uwTimePickerVos.get(i).isNoAvailable()) {
                if (!isNoAvailable) {
                    uwTimePickerNoAvailableVo = new UWTimeRange();
                    uwTimePickerNoAvailableVo.setStartIndex(i);
                }
                isNoAvailable = true;
                uwTimePickerNoAvailableVo.setCount(uwTimePickerNoAvailableVo.getCount() + 1);
            } else {
                if (firstAvailableIndex == -1) {
                    firstAvailableIndex = i;
                }
                if (isNoAvailable) {
                    isNoAvailable = false;
                    noAvailableRanges.add(uwTimePickerNoAvailableVo);
                }
            }
        }
        // A run that reaches the last item has no following free item to close it, so it is added
        // here.
        if (isNoAvailable) {
            noAvailableRanges.add(uwTimePickerNoAvailableVo);
        }
        // stepTotal has just changed, so content width must be recomputed before the redraw.
        calculateSizes();
        postInvalidate();
    }

    public int getIndex() {
        return index;
    }

    public int getIndexStep() {
        return indexStep;
    }

    public int getStepWidth() {
        return stepWidth;
    }

    /**
     * Only the attribute-set constructor exists, so the view is built from layout XML (attrs may
     * still be null, in which case field defaults stay).
     */
    public UWTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // 允许滚动的最大速度
    private int maxFlingVelocity;

    /**
     * Release velocities below this are treated as zero, so the ruler does not fling.
     */
    private int minFlingVelocity;
    // 屏幕宽度
    private int screenWidth;
    private int touchSlop;
    // 动画
    private AnimatorSet animatorSet;
    /**
     * Animates scrollX for the fling after a ruler drag.
     */
    private ValueAnimator scrollAnimator;
    private ValueAnimator leftAnimator;
    private ValueAnimator rightAnimator;
    /**
     * Scrolls the ruler toward one end while a dragged selection is held near a view edge.
     */
    private ValueAnimator edgeScrollAnimator;

    /**
     * Short scroll used to keep the selection's right edge visible after shrinking or expanding.
     */
    private ValueAnimator quickScrollAnimator;

    /**
     * The colour attributes are read as resource ids and resolved with getColor in initPaints, so
     * their defaults are ids too. handleRadius must be read before initPaints, which copies it
     * into edgeMargin, and screenWidth must be set before calculateSizes.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    UWTimePickerStyleable.URTimePicker);
            bgLineColor = ta.getResourceId(
                    UWTimePickerStyleable.URTimePicker_drawBgLineColor,
                    UWTimePickerColors.drawBgLineColor);
            selectLineColor = ta.getResourceId(
                    UWTimePickerStyleable.URTimePicker_drawSelectLineColor,
                    UWTimePickerColors.drawSelectLineColor);
            selectErrorColor = ta
                    .getResourceId(
                            UWTimePickerStyleable.URTimePicker_drawSelectErrorColor,
                            UWTimePickerColors.drawSelectErrorColor);
            noAvailableDrawable = ta
                    .getResourceId(
                            UWTimePickerStyleable.URTimePicker_uwNoAvailable,
                            UWTimePickerDrawables.uw_no_available);
            handleRadius = ta.getDimensionPixelSize(
                    UWTimePickerStyleable.URTimePicker_handleRadius,
                    DensityUtils.dp2px(getContext(), 10F));
            ta.recycle();
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Step width is derived from the display width, not from the view's own measured width.
        screenWidth = outMetrics.widthPixels;
        maxFlingVelocity = ViewConfiguration.get(context)
                .getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context)
                .getScaledMinimumFlingVelocity();
        scrollAnimator = new ValueAnimator();
        edgeScrollAnimator = new ValueAnimator();
        leftAnimator = new ValueAnimator();
        rightAnimator = new ValueAnimator();
        animatorSet = new AnimatorSet();
        quickScrollAnimator = new ValueAnimator();
        // Left and right selection edges always animate together as one set.
        animatorSet.play(leftAnimator).with(rightAnimator);
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
        // The bitmap is decoded once here and reused for every unavailable column on each draw.
        noAvailableBitmap = BitmapFactory.decodeResource(getResources(),
                noAvailableDrawable);
        initPaints();
        // Uses the default stepTotal of 48 until real items arrive.
        calculateSizes();
    }

    // 绘制圆形范围按钮
    private Rect handleRect;
    // 所有绘制的刻度的区域
    private Rect tickRect;
    /**
     * Selection band; its top and bottom are set while drawing, its left and right by
     * updateSelectRect and the animators.
     */
    private Rect selectRect;
    private Rect noAvailableRect;
    private Rect scrollBarRect;
    private Bitmap noAvailableBitmap;
    private Paint bitmapPaint;
    private Paint selectPaint;
    private Paint handleInnerPaint;

    private Paint selectLinePaint;
    // 所有刻度的画笔
    private Paint bgLinePaint;
    private Paint textPaint;
    /**
     * Holds a colour resource id, not a colour value.
     */
    private int bgLineColor = UWTimePickerColors.drawBgLineColor;

    private int selectLineColor = UWTimePickerColors.drawSelectLineColor;
    private int selectErrorColor = UWTimePickerColors.drawSelectErrorColor;
    private int noAvailableDrawable = UWTimePickerDrawables.uw_no_available;
    private int stepTotal = 48;
    // 设置刻度与屏幕宽度的比例
    private int visibleSteps = 8;
    // 所有刻度的总长度
    private int contentWidth = 0;
    // 选中区间开始的刻度
    private int index = -1;
    // 选中的区间大小
    private int indexStep = 2;
    // 每个刻度的宽度
    private int stepWidth = 0;
    // 设置线条的宽度
    private int lineWidth = 2;
    // 设置文字与顶部的距离
    private int textY = 0;
    /**
     * True when the gesture began on neither the handle nor the selection; it turns into a scroll
     * once the finger passes the touch slop.
     */
    private boolean touchOutside = false;
    private int handleRadius = DensityUtils.dp2px(getContext(), 10F);
    // 当处于拖动可用区间时，距离屏幕边缘的预留距离，既拖动选定时，到达距离一定的距离，可以向两边滚动
    private int edgeMargin = 0;
    private boolean draggingHandle = false;
    private boolean scrolling = false;
    /**
     * Right edge of the selection in content coordinates; during a handle drag it follows the
     * finger instead of index + indexStep.
     */
    private int selectRightX;

    private void initPaints() {
        bitmapPaint = new Paint();
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        bgLinePaint = new Paint();
        selectLinePaint = new Paint();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 12F));
        handleInnerPaint = new Paint();
        handleInnerPaint.setColor(Color.WHITE);
        handleInnerPaint.setAntiAlias(true);
        handleInnerPaint.setStrokeWidth(1);
        bgLinePaint.setColor(getResources().getColor(bgLineColor));
        selectLinePaint.setColor(getResources().getColor(selectLineColor));
        selectPaint.setColor(getResources().getColor(selectLineColor));
        tickRect = new Rect();
        scrollBarRect = new Rect();
        selectRect = new Rect();
        handleRect = new Rect();
        noAvailableRect = new Rect();
        // edgeMargin equals the handle radius, matching the extra room allowed by
        // clampScrollPosition.
        edgeMargin = handleRadius;
    }

    private void calculateSizes() {
        // Integer division, so remainder pixels of the screen width are not used by any step.
        stepWidth = screenWidth / visibleSteps;
        contentWidth = stepTotal * stepWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Order matters: unavailable bitmaps cover the ticks, and the selection is drawn over both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawNoAvailable(canvas);
        drawSelection(canvas);
    }

    /**
     * Each unavailable item gets the whole bitmap stretched into its column, from below the label
     * row to the view bottom.
     */
    private void drawNoAvailable(Canvas canvas) {
        //读取所有是no available的vo对象，画图
        for (int i = 0; i < timePickerVos.size(); i++) {
            UWTimePickerVo uwTimePickerVo = timePickerVos.get(i);
            if (uwTimePickerVo.isNoAvailable()) {
                noAvailableRect.left = i * stepWidth;
                noAvailableRect.right = noAvailableRect.left + stepWidth;

                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // y is the label baseline; fm.top is negative, so the column starts one more
                // text-top height below it. Example: textY 0 and fm.top -30 give baseline 30 and
                // top 60.
                int y = (int) (textY - fm.top);
                noAvailableRect.top = (int) (y - fm.top);
                noAvailableRect.bottom = getHeight();

                Rect tempRect = new Rect();
                tempRect.left = 0;
                tempRect.top = 0;
                tempRect.right = noAvailableBitmap.getWidth();
                tempRect.bottom = noAvailableBitmap.getHeight();
                bitmapPaint.setAlpha(178);//70%
                canvas.drawBitmap(noAvailableBitmap, tempRect, noAvailableRect, bitmapPaint);
            }
        }
    }

    /**
     * Draws the fill, a lineWidth bar at each edge, then the handle as a coloured circle with a
     * white circle 2 px smaller inside, leaving a 2 px ring.
     */
    private void drawSelection(Canvas canvas) {
        calculateScrollBar(canvas);
        if (index != -1) {
            drawSelectRect(canvas);
            canvas.drawRect(selectRect.left, selectRect.top, selectRect.left
                    + lineWidth, selectRect.bottom, selectPaint);
            canvas.drawRect(selectRightX, selectRect.top, selectRightX + lineWidth,
                    selectRect.bottom, selectPaint);
            // The shared paint may have been switched to the error colour in drawSelectRect, so
            // the handle and the next frame start from the normal colour.
            selectPaint.setColor(getResources().getColor(selectLineColor));
            int circleY = (selectRect.bottom - selectRect.top) / 2
                    + selectRect.top;
            int cx = selectRightX;
            canvas.drawCircle(cx, circleY, handleRadius, selectPaint);
            canvas.drawCircle(cx, circleY, handleRadius - 2, handleInnerPaint);
        }
    }

    @Deprecated
    private void calculateScrollBar(Canvas canvas) {
        scrollBarRect.top = getHeight() - lineWidth;
        float left = (float) getScrollX() / contentWidth * getWidth() + getScrollX();
        scrollBarRect.left = (int) left;
        float width = (float) getWidth() / contentWidth * getWidth();
        scrollBarRect.right = (int) (left + width);
        scrollBarRect.bottom = getHeight();
    }

    /**
     * Uses the same vertical band as the unavailable columns so the selection lines up with them.
     */
    private void drawSelectRect(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int y = (int) (textY - fm.top);
        selectRect.top = (int) (y - fm.top);
        selectRect.bottom = getHeight();
        selectPaint.setAlpha(178);//70%
        if (available) {
            canvas.drawRect(selectRect, selectPaint);
        } else {
            // Error state is drawn fully opaque in the error colour.
            selectPaint.setAlpha(255);
            selectPaint.setColor(getResources().getColor(selectErrorColor));
            canvas.drawRect(selectRect, selectPaint);
        }
    }

    // 画刻度
    private void drawTicks(Canvas canvas) {
        // Nothing is drawn before items are set, even though stepTotal has a default.
        if (timePickerVos == null || timePickerVos.isEmpty()) return;
        for (int i = 0; i < stepTotal; i++) {
            tickRect.left = i * stepWidth;
            tickRect.right = i * stepWidth + lineWidth;
            tickRect.bottom = getHeight() - textY;
            // Parity of the step number decides the tick: odd values get a short tick from
            // mid-height, even values a full tick plus a label. Example: i = 3 and getTime() = 0
            // give 3, a short tick.
            if ((i + timePickerVos.get(i).getTime()) % 2 != 0) {
                tickRect.top = getHeight() >> 1;
            } else {
                tickRect.top = textY;
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                int y = (int) (textY - fm.top);
                // Label is placed 10 px right of its tick.
                canvas.drawText(formatTime(i + timePickerVos.get(i).getTime()), tickRect.right + 10, y,
                        textPaint);
            }

            canvas.drawRect(tickRect, bgLinePaint);
        }
        // Baseline drawn along the bottom across the whole content width.
        tickRect.top = getHeight() - lineWidth;
        tickRect.left = 0;
        tickRect.right = contentWidth;
        tickRect.bottom = getHeight();
        canvas.drawRect(tickRect, bgLinePaint);
    }

    /**
     * Integer-halves the value to get the hour shown, so 16 and 17 both show 8.
     */
    private String formatTime(int i) {
        int hour = i >> 1;
        return getContext().getString(UWTimePickerStrings.uw_time_picker,
                String.valueOf(hour));
    }


    /**
     * The tracker is obtained lazily and released only after a ruler-scroll release.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                downY = event.getY();
                draggingHandle = false;
                draggingRange = false;
                touchOutside = false;
                scrolling = false;
                scrollable = true;
                // Handle is tested first, so where its touch area overlaps the selection, resizing
                // wins over moving.
                if (handleRect.contains((int) downX + getScrollX(), (int) downY)) {
                    draggingHandle = true;
                } else if (selectRect.contains((int) downX + getScrollX(),
                        (int) downY)) {
                    draggingRange = true;
                } else {
                    touchOutside = true;
                }
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                final float diffX = Math.abs(event.getX() - downX);
                // Once horizontal motion passes half the slop and exceeds vertical motion, the
                // parent is asked not to steal the gesture.
                if (diffX > touchSlop / 2) {
                    final float diffY = Math.abs(event.getY() - downY);
                    if (diffX > diffY) {
                        scrollable = false;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Past the full slop a tap becomes a drag, so release no longer places a selection
                // and the ruler-scroll branch below takes over.
                if (diffX > touchSlop) {
                    touchOutside = false;
                }
                if (event.getX() + getScrollX() < contentWidth) {
                    moveX = event.getX();
                }
                // Right edge follows the finger but never closer than one step to the start.
                // Example: index 2 with 135 px steps keeps it at 405 or more.
                if (!scrolling && draggingHandle && !touchOutside) {// 拖动handle区间
                    selectRightX = (int) moveX + getScrollX();
                    if (selectRightX < (index + 1) * stepWidth) {
                        selectRightX = (index + 1) * stepWidth;
                    }
                    updateSelectRect();
                }
                if (draggingRange && !scrolling && !touchOutside) {// 拖动选定的区间
                    // While the range is held near either edge the ruler scrolls toward that end;
                    // elsewhere any running edge scroll is stopped.
                    scrollOffset += (int) (moveX - lastX);
                    if (selectRect.right >= getScrollX() + getWidth()
                            - edgeMargin) {
                        animateEdgeScroll(getScrollX(), contentWidth
                                - getWidth() + edgeMargin);
                    } else if (selectRect.left <= getScrollX() + handleRadius) {
                        animateEdgeScroll(getScrollX(), 0);
                    } else {
                        if (edgeScrollAnimator != null
                                && edgeScrollAnimator.isRunning()) {
                            edgeScrollAnimator.cancel();
                        }
                    }
                    updateSelectRect();
                }
                // Subtracting the finger delta makes content move with the finger; nothing scrolls
                // when the content fits on screen.
                if (!draggingRange && !draggingHandle && !touchOutside) {// 拖动整条刻度尺
                    scrolling = true;
                    // Velocity in pixels per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000,
                            maxFlingVelocity);
                    int scrollx = (int) (getScrollX() - (moveX - lastX));
                    scrollx = clampScroll(scrollx);
                    if (contentWidth > screenWidth) {
                        scrollTo(clampScrollPosition(scrollx), 0);
                    }
                }
                postInvalidate();
                event.getY();
                // Uses moveX, not the raw event x, so a frozen moveX gives zero delta on the next
                // move.
                lastX = moveX;
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease(event);
                updateSelectRect();
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The release logic runs only when a horizontal drag had claimed the gesture.
                if (scrollable) {
                    scrollable = true;
                } else {
                    onTouchRelease(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Settles the gesture by kind: a tap places a selection, a range drag snaps to the nearest
     * step, a handle drag snaps the length, and a ruler scroll flings.
     */
    private void onTouchRelease(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(false);
        scrollOffset = 0;
        if (touchOutside && !scrolling) {
            int temp = index;
            // Tap position in content coordinates picks the start step, capped at the last item;
            // length shrinks to fit. Example: 135 px steps, scrollX 270, x 300 give index 4.
            index = Math.min((int) ((event.getX() + getScrollX()) / stepWidth),
                    timePickerVos.size() - 1);
            if (indexStep + index > timePickerVos.size()) {
                indexStep = timePickerVos.size() - index;
            }
            notifySelectionChanged();
            // A first selection is not animated; ACTION_UP then places it via updateSelectRect.
            if (temp != -1) {
                animateSelection(selectRect.left, index * stepWidth,
                        selectRect.right, (index + indexStep) * stepWidth);
            }
        } else if (draggingRange && !scrolling) {
            if (edgeScrollAnimator != null && edgeScrollAnimator.isRunning()) {
                edgeScrollAnimator.cancel();
            }
            draggingRange = false;
            // Rounds to the nearest step. Example with 135 px steps: left 200 leaves 65, not over
            // 67, so index 1; left 210 leaves 75, so index 2.
            index = selectRect.left / stepWidth;
            if (selectRect.left % stepWidth > stepWidth / 2) {
                index++;
            }
            index = Math.min(index, timePickerVos.size() - 1);
            index = Math.max(index, 0);
            if (indexStep + index > timePickerVos.size()) {
                indexStep = timePickerVos.size() - index;
            }
            notifySelectionChanged();
        } else if (draggingHandle && !scrolling) {
            draggingHandle = false;
            // Whole steps from start to finger, at least 1, plus one if the leftover part passes
            // half a step. Example: index 2, 135 px, x 760 gives 5 - 2 = 3, leftover 490 % 135 =
            // 85, so 4.
            indexStep = Math.max((int) (((event.getX() + getScrollX()) / stepWidth))
                    - index, 1);
            float lenth = event.getX() - (index * stepWidth - getScrollX());
            if (lenth > stepWidth && lenth % stepWidth > stepWidth / 2) {
                indexStep++;
            }
            notifySelectionChanged();
        }
        // Slow releases give no motion; faster ones are clamped to ±800 and used directly as a
        // pixel distance opposite to the finger's velocity.
        if (scrolling && !draggingRange) {
            float velocityX = velocityTracker.getXVelocity(activePointerId);
            if (Math.abs(velocityX) < minFlingVelocity) {
                velocityX = 0;
            } else {
                velocityX = Math.max(Math.min(velocityX, 800), -800);
            }
            int toX = clampScroll(getScrollX() - (int) velocityX);
            animateScrollTo(getScrollX(), toX);
            recycleVelocityTracker();
        }
    }

    /**
     * Public entry that also calls the listener; setIndexStep recomputes availability silently
     * instead.
     */
    public void notifySelectionChanged() {
        dispatchSelectionChange(true);
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * @param postUpate 是否需要通知监听器
     */
    private void dispatchSelectionChange(boolean postUpate) {
        if (listener != null) {
            ArrayList<UWTimePickerVo> selectedSegment = new ArrayList<UWTimePickerVo>();
            int endStep = index + indexStep;
            if (index < 0 || endStep > timePickerVos.size()) {
                return;
            }
            for (int i = index; i < endStep; i++) {
                selectedSegment.add(timePickerVos.get(i));
                if (timePickerVos.get(i).isNoAvailable()) {
                    available = false;
                    break;
                } else {
                    available = true;
                }
            }
            if (postUpate) {
                listener.onSelectionChanged(selectedSegment, available);
            }
        }
    }

    /**
     * Limits scroll to 0 through contentWidth - getWidth() + edgeMargin.
     */
    private int clampScroll(int scrollx) {
        if (scrollx < 0) {
            scrollx = 0;
        } else if (getWidth() + scrollx > contentWidth + edgeMargin) {
            scrollx = contentWidth - getWidth() + edgeMargin;
        }
        return scrollx;
    }

    /**
     * Left edge is index * stepWidth plus the drag offset, pushed back if it would pass the
     * content end plus margin, then floored at 0. The handle target centres on the computed right
     * edge even while selectRightX follows the finger.
     */
    private void updateSelectRect() {
        selectRect.left = index * stepWidth + scrollOffset;
        if (selectRect.left + stepWidth * indexStep >= contentWidth
                + edgeMargin) {
            selectRect.left = contentWidth - stepWidth * indexStep;
        }
        if (selectRect.left <= 0) {
            selectRect.left = 0;
        }
        int n = selectRect.left + indexStep * stepWidth;
        if (!draggingHandle) {
            selectRightX = n;
        }
        selectRect.right = selectRightX;

        handleRect.top = selectRect.top;
        handleRect.bottom = selectRect.bottom;
        handleRect.left = n - handleRadius * 2;
        handleRect.right = n + handleRadius * 2;
    }

    /**
     * A request arriving while a scroll runs is ignored, not queued.
     */
    private void animateScrollTo(int start, int end) {
        if (scrollAnimator.isRunning())
            return;
        scrollAnimator.setDuration(300);
        scrollAnimator.setIntValues(start, end);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.removeAllUpdateListeners();
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollx = (Integer) animation.getAnimatedValue();
                scrollTo(clampScrollPosition(scrollx), 0);
            }
        });
        scrollAnimator.start();
    }

    private void animateQuickScroll(int start, int end) {
        if (quickScrollAnimator.isRunning())
            return;
        quickScrollAnimator.setDuration(100);
        quickScrollAnimator.setIntValues(start, end);
        quickScrollAnimator.removeAllUpdateListeners();
        quickScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollx = (Integer) animation.getAnimatedValue();
                scrollTo(clampScrollPosition(scrollx), 0);
                postInvalidate();
            }
        });
        quickScrollAnimator.start();
    }

    /**
     * Adds the same scroll delta to scrollOffset before scrolling, so the dragged range keeps its
     * place under the finger as content moves.
     */
    private void animateEdgeScroll(int start, int end) {
        if (edgeScrollAnimator.isRunning())
            return;
        edgeScrollAnimator.setDuration(1000);
        edgeScrollAnimator.setIntValues(start, end);
        edgeScrollAnimator.removeAllUpdateListeners();
        edgeScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollx = (Integer) animation.getAnimatedValue();
                scrollOffset += (scrollx - getScrollX());
                updateSelectRect();
                scrollTo(clampScrollPosition(scrollx), 0);
                postInvalidate();
            }
        });
        edgeScrollAnimator.start();
    }

    /**
     * Both edges run for 200 ms, and every frame re-derives index and indexStep from the rect, so
     * they track the animation; a call while one runs is ignored.
     */
    private void animateSelection(int leftStart, int leftend, int rightStart,
                                  int rightEnd) {
        if (animatorSet.isRunning())
            return;

        leftAnimator.setDuration(200);
        leftAnimator.removeAllUpdateListeners();
        leftAnimator.setIntValues(leftStart, leftend);
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectRect.left = (Integer) animation.getAnimatedValue();
                updateIndexFromSelectRect();
                postInvalidate();
            }

        });

        rightAnimator.setDuration(200);
        rightAnimator.removeAllUpdateListeners();
        rightAnimator.setIntValues(rightStart, rightEnd);
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectRightX = (Integer) animation.getAnimatedValue();
                selectRect.right = selectRightX;
                updateIndexFromSelectRect();
                postInvalidate();
            }
        });
        animatorSet.start();
    }

    // 根据选中区域重新计算开始刻度和区间大小
    private void updateIndexFromSelectRect() {
        index = selectRect.left / stepWidth;
        if (selectRect.left % stepWidth > stepWidth / 2) {
            index++;
        }
        index = Math.min(index, timePickerVos.size() - 1);
        index = Math.max(index, 0);
        indexStep = (selectRect.right - index * stepWidth) / stepWidth;
        if (indexStep + index > timePickerVos.size()) {
            indexStep = timePickerVos.size() - index;
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }



    /**
     * A length of 1 is left unchanged. The right edge animates to the new end while the left edge
     * stays.
     */
    public void shrinkSelection() {
        if (indexStep == 1) {
            return;
        }
        int tempIndex = index + Math.max(indexStep - 1, 1);
        indexStep = Math.max(indexStep - 1, 1);
        notifySelectionChanged();
        animateSelection(selectRect.left, selectRect.left, selectRect.right,
                tempIndex * stepWidth);
        // screetL is the current right edge's on-screen x; if it is left of centre, the view
        // scrolls left by the gap, not below 0. Example: width 1080 and x 300 scroll left by 240.
        int screetR = getWidth() - (selectRect.right - getScrollX());
        int screetL = getWidth() - screetR;
        if (screetL < getWidth() / 2) {
            int toX = getWidth() / 2 - screetL;
            toX = Math.max(0, getScrollX() - toX);
            animateQuickScroll(getScrollX(), toX);
        }
    }

    /**
     * Grows by one step, capped at the list end, and animates only the right edge.
     */
    public void expandSelection() {
        int tempIndexStep = indexStep + 1;

        if (index + tempIndexStep > timePickerVos.size()) {
            tempIndexStep = timePickerVos.size() - index;
        }
        int tempIndex = index + tempIndexStep;
        indexStep = tempIndexStep;
        notifySelectionChanged();
        animateSelection(selectRect.left, selectRect.left, selectRect.right,
                tempIndex * stepWidth);
        // If the right edge is within one step of the view's right side, scrolls one step right,
        // limited to contentWidth - getWidth() + handleRadius.
        int screetR = getWidth() - (selectRect.right - getScrollX());
        if (screetR < stepWidth) {
            int toX = getScrollX() + stepWidth;
            int max = contentWidth - getWidth() + handleRadius;
            animateQuickScroll(getScrollX(), Math.min(max, toX));
        }
    }

    public OnUWTimePickerListener getOnUWTimePickerListener() {
        return listener;
    }

    public void setOnUWTimePickerListener(OnUWTimePickerListener onUWTimePickerListener) {
        listener = onUWTimePickerListener;
    }

    /**
     * Sets only the start step; the rect follows on the next updateSelectRect and the listener is
     * not called.
     */
    public void setIndex(int index) {
        this.index = index;
        postInvalidate();
    }

    /**
     * The rect is left alone while a selection animation runs, since the animators drive it then.
     */
    public void setIndexStep(int indexStep) {
        this.indexStep = indexStep;
        if (!animatorSet.isRunning()) {
            updateSelectRect();
        }
        dispatchSelectionChange(false);
        postInvalidate();
    }

    //移动到指定位置
    public void scrollToPosition(int scroll) {
        int pos = 0;
        if (!noAvailableRanges.isEmpty()) {
            pos = Math.min(firstAvailableIndex * stepWidth, contentWidth - screenWidth);
        }
        if (scroll != -1) {
            scrollTo(clampScrollPosition(scroll), getScrollY());
        } else {
            scrollTo(Math.max(pos, 0), getScrollY());
        }

    }

    /**
     * Bounds use screen width plus handleRadius and never go below 0, so content narrower than the
     * screen stays at 0.
     */
    private int clampScrollPosition(int scroll){
        return Math.min(Math.max(scroll, 0), Math.max(contentWidth - screenWidth + handleRadius, 0));
    }

    /**
     * Receives the selected items, cut after the first unavailable one, and whether all of them
     * were available.
     */
    public interface OnUWTimePickerListener {
        public void onSelectionChanged(ArrayList<UWTimePickerVo> vos, boolean available);
    }
}
