/*
 * Lets a vertical drag at the top of a RecyclerView push a header view down by raising its top
 * margin, then animates it back once the drag ends. onStartNestedScroll must run first: it finds
 * the header inside the first visible child and, only when the list is at its top, stores the
 * header's layout params, its resting top margin and a limit 100 dp below that. onNestedPreScroll
 * changes the stored params in place. onStopNestedScroll animates the margin back to the resting
 * value over 300 ms.
 */
package cn.lanlarex.www.recyclerview.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.ViewId;
import cn.lanlarex.www.utils.DensityUtils;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 下拉时移动头部的Behavior
 */
public class CompanyScrollBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * These are the header's own layout params, so each change is written back with
     * setLayoutParams.
     */
    private RelativeLayout.LayoutParams mTargetLayoutParams;
    /**
     * This is the largest top margin a pull may reach, in pixels: the resting margin plus 100 dp.
     */
    private int mMaxPullHeight;
    private int mClassicalTop;
    private ValueAnimator openAnimator = new ValueAnimator();
    private ValueAnimator marginAnimator = new ValueAnimator();
    private View mTargetView;

    public CompanyScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断滑动是否发生在垂直方向
     * return true，代表支持垂直方向滑动
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        RecyclerView recyclerView = (RecyclerView) child;
        ABaseLinearLayoutManager layoutManager = (ABaseLinearLayoutManager) recyclerView.getLayoutManager();
        // The header is looked up only in child 0, so it is found only while that row is attached.
        mTargetView = recyclerView.getChildAt(0).findViewById(ViewId.company_main_header_ll);
        if (mTargetView != null && layoutManager.isAtTop(recyclerView)) {
            mTargetLayoutParams = (RelativeLayout.LayoutParams) mTargetView.getLayoutParams();
            mClassicalTop = mTargetLayoutParams.topMargin;
            mMaxPullHeight = mClassicalTop + DensityUtils.dp2px(mTargetView.getContext(), 85 + 15);
        }
        // The gesture is refused while the snap-back animation runs, so a new drag cannot fight
        // it.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !openAnimator.isRunning() && layoutManager.isAtTop(recyclerView);
    }

    /**
     * 关键回调，响应滑动动画
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (mTargetView != null && mTargetLayoutParams != null) {
            // A downward pull has a negative dy, so half of it is added to the margin. For
            // example, a margin of 20 and dy of -10 gives 25. Anything below the resting margin is
            // raised to it.
            int tmp = Math.max(mTargetLayoutParams.topMargin - dy / 2, mClassicalTop);//根据滑动距离计算，dy表示y轴移动的距离，取其一半
            // Past the limit the margin stays where it was and is not clamped to the limit. A push
            // up that would reach the resting value is ignored, and the snap-back on stop returns
            // it there. Nothing is marked as consumed.
            if (tmp > mMaxPullHeight || tmp <= mClassicalTop) return;
            mTargetLayoutParams.topMargin = tmp;
            mTargetView.setLayoutParams(mTargetLayoutParams);
        }
    }

    /**
     * Returning false leaves flings to the RecyclerView.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Nothing is animated if the margin never moved or a snap-back is already running.
        if (mTargetView != null && mTargetLayoutParams.topMargin != mClassicalTop && !openAnimator.isRunning()) {
            final RecyclerView recyclerView = (RecyclerView) child;
            final BaseHeaderFootRecyclerAdapter adapter = (BaseHeaderFootRecyclerAdapter) recyclerView.getAdapter();
            openAnimator.setIntValues(mTargetLayoutParams.topMargin, mClassicalTop);//添加移动动画
            // The animator is reused across gestures, so old listeners are removed first to keep
            // them from piling up.
            openAnimator.removeAllUpdateListeners();
            openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTargetLayoutParams.topMargin = (Integer) animation.getAnimatedValue();
                    mTargetView.setLayoutParams(mTargetLayoutParams);
                }
            });
            openAnimator.setDuration(300L);
            openAnimator.start();
        }
    }


}
