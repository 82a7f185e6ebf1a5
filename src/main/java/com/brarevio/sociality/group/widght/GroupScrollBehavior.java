/*
 * CoordinatorLayout behavior for a RecyclerView whose first child contains a header background and
 * an optional cover. When a gesture starts at the top, onStartNestedScroll finds these views and
 * records their base size and thresholds. onNestedPreScroll then grows the header by mutating its
 * layout params in place. onStopNestedScroll animates height, width and margin back over 300 ms,
 * and once the header is back to its base height it calls the adapter's refresh listener. The two
 * animators and isRefresh are reused from one gesture to the next.
 */
package com.brarevio.sociality.group.widght;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.sociality.IdRes;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stretches the list header background while pulling down at the top and
 * animates it back on release, triggering a refresh when pulled far enough.
 */
public class GroupScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private int mClassicalHeight;
    private int mClassicalWidth;
    /**
     * Largest height a pull may reach, 5/3 of the base, e.g. 500 px for a 300 px header.
     */
    private int mMaxPullHeight;
    /**
     * Height that must be reached on release to trigger a refresh, 4/3 of the base, e.g. 400 px
     * for 300 px.
     */
    private int mRefreshHeight;
    private View mTargetView;
    private View mCoverView;
    private RelativeLayout.LayoutParams mTargetLayoutParams;

    public GroupScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // The child must be a RecyclerView with an ABaseLinearLayoutManager, and the header views
        // are looked up in its first child.
        RecyclerView mRecyclerView = (RecyclerView) child;
        ABaseLinearLayoutManager mLayoutManager = (ABaseLinearLayoutManager) mRecyclerView.getLayoutManager();

        mTargetView = mRecyclerView.getChildAt(0).findViewById(IdRes.group_main_header_background);
        mCoverView = mRecyclerView.getChildAt(0).findViewById(IdRes.group_main_header_cover);
        if (mTargetView != null) {
            mTargetLayoutParams = (RelativeLayout.LayoutParams) mTargetView.getLayoutParams();
        }
        // Base size and thresholds are captured again only when the list is at the top with its
        // first child flush at 0.
        if (mTargetView != null && mTargetLayoutParams != null && mLayoutManager.isAtTop(mRecyclerView) && mRecyclerView.getChildAt(0).getTop() == 0) {
            // MATCH_PARENT is replaced with the screen width so the width arithmetic below works
            // in pixels.
            mTargetLayoutParams.width = mTargetLayoutParams.width == RelativeLayout.LayoutParams.MATCH_PARENT ? ScreenUtils.getScreenWidth() : mTargetLayoutParams.width;
            mClassicalWidth = mTargetLayoutParams.width;
            mClassicalHeight = mTargetLayoutParams.height;
            mMaxPullHeight = mTargetLayoutParams.height * 5 / 3;
            mRefreshHeight = mTargetLayoutParams.height * 4 / 3;

        }
        // Claims only vertical scrolls that start at the top while openAnimator.isRunning() is false.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 &&
                !openAnimator.isRunning() &&
                mLayoutManager.isAtTop(mRecyclerView);

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (mTargetView != null && mTargetLayoutParams != null) {
            // A pull down gives a negative dy, so the header grows by half the drag: height 300
            // and dy -20 give 310. It never drops below the base height.
            int height = Math.max(mTargetLayoutParams.height - dy / 2, mClassicalHeight);
            // A step past the maximum is skipped, not clamped, so the size stays where it was.
            if (height > mMaxPullHeight) {
                return;
            }
            // At base height nothing changes. consumed is never set, so the list still gets the
            // whole scroll.
            if (height <= mClassicalHeight) {
                return;
            }
            mTargetLayoutParams.height = height;
            // Width grows by the full drag, limited to the range from base width to screen width.
            mTargetLayoutParams.width = Math.max(mClassicalWidth, Math.min(mTargetLayoutParams.width - dy, ScreenUtils.getScreenWidth()));
            // A negative margin keeps the wider image centred: width 1180 on base 1080 gives -50.
            mTargetLayoutParams.leftMargin = (mClassicalWidth - mTargetLayoutParams.width) / 2;
            mTargetView.setLayoutParams(mTargetLayoutParams);
            if (mCoverView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
                // The cover's 103 dp height scales by the header's ratio: 309 px at 3x density
                // with header 400/300 gives 412.
                layoutParams.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                layoutParams.width = mTargetLayoutParams.width;
                layoutParams.leftMargin = mTargetLayoutParams.leftMargin;
                mCoverView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Flings are not consumed here, so the list flings as usual.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Cover params are fetched once, and both update listeners capture them.
        final RelativeLayout.LayoutParams params = mCoverView == null ? null : (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
        if (mTargetView != null
                && mTargetLayoutParams != null
                && mTargetLayoutParams.height != mClassicalHeight
                && !openAnimator.isRunning()) {
            final RecyclerView mRecyclerView = (RecyclerView) child;
            final BaseHeaderFootRecyclerAdapter adapter = (BaseHeaderFootRecyclerAdapter) mRecyclerView.getAdapter();
            // The refresh decision is made on release: the height must have reached the threshold
            // and the adapter must not already be waiting.
            isRefresh = mTargetLayoutParams.height >= mRefreshHeight && (!adapter.isWaiting);
            openAnimator.setIntValues(mTargetLayoutParams.height, mClassicalHeight);
            // The width on release is kept so that width can shrink linearly as the fraction goes
            // from 0 to 1.
            final int startWidth = mTargetLayoutParams.width;
            // The animator is reused, so listeners from earlier gestures, which captured old
            // values, are removed first.
            openAnimator.removeAllUpdateListeners();
            openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTargetView != null) {
                        mTargetLayoutParams.height = (int) animation.getAnimatedValue();
                        // Base 1080, start 1180, fraction 0.5 gives 1130.
                        mTargetLayoutParams.width = (int) (mClassicalWidth + (startWidth - mClassicalWidth) * (1 - animation.getAnimatedFraction()));
                        mTargetView.setLayoutParams(mTargetLayoutParams);

                    }
                    if (mCoverView != null) {
                        params.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                        params.width = mTargetLayoutParams.width;
                        mCoverView.setLayoutParams(params);
                    }
                    // Fires on the frame where the height reaches the base. isRefresh is cleared
                    // first so it fires once, and isWaiting stops later releases from triggering
                    // while it stays true.
                    if (isRefresh && mTargetLayoutParams.height == mClassicalHeight) {
                        isRefresh = false;
                        adapter.isWaiting = true;
                        adapter.onRefreshListener.onRefresh();
                    }
                }
            });
            openAnimator.setDuration(300);
            openAnimator.start();

            // The margin runs back to 0 in parallel over the same 300 ms. It writes only
            // leftMargin on the same params object, so neither animator overwrites the other's
            // field.
            marginAnimator.setIntValues(mTargetLayoutParams.leftMargin, 0);
            marginAnimator.removeAllUpdateListeners();
            marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTargetLayoutParams.leftMargin = (int) animation.getAnimatedValue();
                    if (mTargetView != null) {
                        mTargetView.setLayoutParams(mTargetLayoutParams);
                    }
                    if (mCoverView != null) {
                        params.leftMargin = mTargetLayoutParams.leftMargin;
                        mCoverView.setLayoutParams(params);
                    }
                }
            });
            marginAnimator.setDuration(300);
            marginAnimator.start();
        }
    }

    boolean isRefresh;
    /**
     * Created once, and isRunning on it blocks new nested scrolls and a second release animation.
     */
    private ValueAnimator openAnimator = new ValueAnimator();
    private ValueAnimator marginAnimator = new ValueAnimator();
}
