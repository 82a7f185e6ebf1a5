/*
 * Makes a header background grow wider and taller while the user drags down at the top of a
 * RecyclerView, then shrinks it back and can fire a refresh. onStartNestedScroll must run first:
 * if the first child sits exactly at the top, it records the background's resting width and
 * height, a pull limit of 5/3 of the height and a refresh threshold of 4/3 of it. During the drag,
 * onNestedPreScroll grows the background and keeps it centred, and sizes an optional cover view to
 * match. onStopNestedScroll runs two 300 ms animators together: one brings height and width back,
 * the other brings the left margin to 0. The adapter's refresh listener is called when the height
 * lands back at rest.
 */
package cn.lanlarex.www.recyclerview.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.ViewId;
import cn.lanlarex.www.utils.DensityUtils;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 下拉放大的Behavior
 */
public class GroupScrollBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set when a drag ends past the refresh threshold. It is cleared just before the refresh
     * listener is called, so each release triggers at most one refresh.
     */
    boolean isRefresh;
    private RelativeLayout.LayoutParams mTargetLayoutParams;
    private int mMaxPullHeight;
    private int mClassicalHeight;
    private int mClassicalWidth;
    /**
     * Releasing at or beyond this height starts a refresh. For a 300 px resting height it is 400
     * px, and the limit is 500 px.
     */
    private int mRefreshHeight;
    private ValueAnimator openAnimator = new ValueAnimator();
    private ValueAnimator marginAnimator = new ValueAnimator();
    private View mTargetView;
    private View mCoverView;

    public GroupScrollBehavior(Context context, AttributeSet attrs) {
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
        mTargetView = recyclerView.getChildAt(0).findViewById(ViewId.group_main_header_background);
        mCoverView = recyclerView.getChildAt(0).findViewById(ViewId.group_main_header_cover);
        if (mTargetView != null && layoutManager.isAtTop(recyclerView)) {
            // Sizes are recorded only when child 0 is flush with the top, so a partly scrolled
            // header does not become the resting size.
            if( recyclerView.getChildAt(0).getTop() == 0 ){
                mTargetLayoutParams = (RelativeLayout.LayoutParams) mTargetView.getLayoutParams();
                // MATCH_PARENT is a negative constant, so it is replaced with the screen width in
                // pixels before any arithmetic.
                mTargetLayoutParams.width = mTargetLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? getScreenWidth(child.getContext()) : mTargetLayoutParams.width;
                mClassicalWidth = mTargetLayoutParams.width;
                mClassicalHeight = mTargetLayoutParams.height;
                mMaxPullHeight = mClassicalHeight * 5 / 3;
                mRefreshHeight = mClassicalHeight * 4 / 3;
            }
        }
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !openAnimator.isRunning() && layoutManager.isAtTop(recyclerView);
    }

    /**
     * 关键回调，响应滑动动画
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (mTargetView != null && mTargetLayoutParams != null) {
            // Height grows by half the downward drag and never drops below the resting height.
            int tmp = Math.max(mTargetLayoutParams.height - dy / 2, mClassicalHeight);//根据滑动距离计算，dy表示y轴移动的距离，取其一半
            // As in the margin case, steps past the limit or back to rest are dropped and left for
            // the snap-back.
            if (tmp > mMaxPullHeight || tmp <= mClassicalHeight) return;
            mTargetLayoutParams.height = tmp;
            // Width grows by the full drag, capped at the screen width. With a resting width of
            // 1000, a screen width of 1080 and dy of -20, the width becomes 1020. When the resting
            // width already equals the screen width, it never grows.
            mTargetLayoutParams.width = Math.max(mClassicalWidth, Math.min(mTargetLayoutParams.width - dy, getScreenWidth(child.getContext())));
            // A negative margin of half the extra width keeps the background centred. In the
            // example above it is (1000 - 1020) / 2 = -10.
            mTargetLayoutParams.leftMargin = (mClassicalWidth - mTargetLayoutParams.width) / 2;
            //执行放大，左边距保持居中
            mTargetView.setLayoutParams(mTargetLayoutParams);
            if (mCoverView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
                // The cover keeps a fixed 103 dp height, scaled by the same ratio as the
                // background's height, so the two grow together.
                params.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                params.width = mTargetLayoutParams.width;
                params.leftMargin = mTargetLayoutParams.leftMargin;
                mCoverView.setLayoutParams(params);
            }
        }
    }

    /**
     * Flings are not intercepted and go to the RecyclerView.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // The cover's params are captured once, so both animation listeners below update the same
        // object.
        final RelativeLayout.LayoutParams params = mCoverView == null ? null : (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
        if (mTargetView != null && mTargetLayoutParams.height != mClassicalHeight && !openAnimator.isRunning()) {
            final RecyclerView recyclerView = (RecyclerView) child;
            final BaseHeaderFootRecyclerAdapter adapter = (BaseHeaderFootRecyclerAdapter) recyclerView.getAdapter();
            // A refresh is armed only if the adapter is not already waiting on one.
            isRefresh = mTargetLayoutParams.height >= mRefreshHeight && !adapter.isWaiting;

            openAnimator.setIntValues(mTargetLayoutParams.height, mClassicalHeight);//添加移动动画
            // The width at release is kept here, because the listener eases it back in step with
            // the animated fraction instead of reading live values.
            final int startWidth = mTargetLayoutParams.width;
            openAnimator.removeAllUpdateListeners();
            openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTargetView != null) {
                        mTargetLayoutParams.height = (Integer) animation.getAnimatedValue();
                        // The width moves linearly from startWidth at fraction 0 to the resting
                        // width at fraction 1.
                        mTargetLayoutParams.width = (int) (mClassicalWidth + (startWidth - mClassicalWidth) * (1f - animation.getAnimatedFraction()));
                        mTargetView.setLayoutParams(mTargetLayoutParams);
                    }
                    if (mCoverView != null) {
                        params.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                        params.width = mTargetLayoutParams.width;
                        mCoverView.setLayoutParams(params);
                    }
                    // The final animated value equals the resting height, so this fires once at
                    // the end. isWaiting is set before onRefresh to block a second trigger from
                    // the next gesture.
                    if (isRefresh && mTargetLayoutParams.height == mClassicalHeight) {
                        isRefresh = false;
                        adapter.isWaiting = true;
                        adapter.onRefreshListener.onRefresh();
                    }
                }
            });

            openAnimator.setDuration(300L);
            openAnimator.start();

            // The margin returns to 0 and not to a stored value, because at rest the centring
            // margin (resting width minus width) / 2 is 0.
            marginAnimator.setIntValues(mTargetLayoutParams.leftMargin, 0);//添加移动动画
            marginAnimator.removeAllUpdateListeners();
            marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTargetLayoutParams.leftMargin = (Integer) animation.getAnimatedValue();
                    if (mTargetView != null)
                        mTargetView.setLayoutParams(mTargetLayoutParams);
                    if (mCoverView != null) {
                        params.leftMargin = mTargetLayoutParams.leftMargin;
                        mCoverView.setLayoutParams(params);
                    }
                }
            });
            marginAnimator.setDuration(300L);
            marginAnimator.start();
        }
    }

    /**
     * This is the default display's width in pixels, as given by its DisplayMetrics.
     */
    int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
