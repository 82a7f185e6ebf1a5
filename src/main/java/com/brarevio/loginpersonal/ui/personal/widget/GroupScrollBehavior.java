/*
 * Stretches a header image inside the first row of a RecyclerView while the list is dragged down
 * at its top, then springs it back when the drag ends. onStartNestedScroll finds the header and
 * its cover view, records their resting size and derives a pull cap and a refresh threshold.
 * onNestedPreScroll grows the header from those values, and onStopNestedScroll animates it back.
 * The fields carry state between these callbacks, so onStartNestedScroll must run before the
 * others can act. If the release came past the threshold, the adapter's isWaiting flag is set once
 * the header is back at rest.
 */
package com.brarevio.loginpersonal.ui.personal.widget;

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

import com.brarevio.loginpersonal.IdRes;
import com.nineoldandroids.animation.ValueAnimator;

public class GroupScrollBehavior extends CoordinatorLayout.Behavior<View> {
    private ValueAnimator openAnimator = new ValueAnimator();
    private ValueAnimator marginAnimator = new ValueAnimator();
    private View mTargetView;
    private View mCoverView;
    private RelativeLayout.LayoutParams mTargetLayoutParams;
    private int mClassicalWidth;
    private int mClassicalHeight;
    private int mMaxPullHeight;
    private int mRefreshHeight;
    boolean isRefresh;

    public GroupScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        RecyclerView recyclerView = (RecyclerView) child;
        ABaseLinearLayoutManager linearLayoutManager = (ABaseLinearLayoutManager) recyclerView.getLayoutManager();
        // The header is searched only in the RecyclerView's first laid-out child; if the ids are
        // absent, mTargetView stays null and no stretching happens.
        mTargetView = recyclerView.getChildAt(0).findViewById(IdRes.group_main_header_background);
        mCoverView = recyclerView.getChildAt(0).findViewById(IdRes.group_main_header_cover);
        // Resting sizes are only captured when the list is at its top and the first row sits flush
        // at 0, so a partly scrolled header is never taken as the resting size.
        if (mTargetView != null && linearLayoutManager.isAtTop(recyclerView) && recyclerView.getChildAt(0).getTop() == 0) {
            mTargetLayoutParams = (RelativeLayout.LayoutParams) mTargetView.getLayoutParams();
            // A width of -1 (MATCH_PARENT) is replaced by the screen width so that the width
            // arithmetic below works on real pixels.
            mTargetLayoutParams.width = mTargetLayoutParams.width == -1 ? ScreenUtils.getScreenWidth() : mTargetLayoutParams.width;
            mClassicalWidth = mTargetLayoutParams.width;
            mClassicalHeight = mTargetLayoutParams.height;
            // Example: a 300 px header gives a pull cap of 500 and a refresh threshold of 400.
            mMaxPullHeight = mClassicalHeight * 5 / 3;
            mRefreshHeight = mClassicalHeight * 4 / 3;
        }

        // The nested scroll is accepted only when it is vertical, no return animation is running
        // and the list is at its top.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !openAnimator.isRunning() && linearLayoutManager.isAtTop(recyclerView);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (mTargetView != null && mTargetLayoutParams != null) {
            // Dragging down gives a negative dy, so the height grows by half the drag. For
            // example, dy = -40 on a 300 px header gives 320.
            final int h = Math.max(mTargetLayoutParams.height - dy / 2, mClassicalHeight);
            // Nothing changes when the new height passes the cap or falls back to rest, so upward
            // scrolls at rest and pulls past the cap are ignored.
            if (h > mMaxPullHeight || h <= mClassicalHeight) return;
            mTargetLayoutParams.height = h;
            // The width grows by the full drag, clamped between the resting width and the screen
            // width.
            mTargetLayoutParams.width = Math.max(mClassicalWidth, Math.min(mTargetLayoutParams.width - dy, ScreenUtils.getScreenWidth()));
            // The margin is zero or negative, which shifts the wider image left so it stays
            // centred over its resting position.
            mTargetLayoutParams.leftMargin = (mClassicalWidth - mTargetLayoutParams.width) / 2;
            mTargetView.setLayoutParams(mTargetLayoutParams);
            if (mCoverView != null) {
                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
                // The cover's 103 dp height scales by the same ratio as the header. At 450 of 300
                // px it becomes 1.5 times its base height.
                coverParams.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                coverParams.width = mTargetLayoutParams.width;
                coverParams.leftMargin = mTargetLayoutParams.leftMargin;
                mCoverView.setLayoutParams(coverParams);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Returning false leaves the fling to run normally.
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        RelativeLayout.LayoutParams coverParams = mCoverView == null ? null : (RelativeLayout.LayoutParams) mCoverView.getLayoutParams();
        // Nothing is animated when the header is already at rest or a return animation is still
        // running.
        if (mTargetView != null && mTargetLayoutParams.height != mClassicalHeight && !openAnimator.isRunning()) {
            final RecyclerView recyclerView = (RecyclerView) child;
            final BaseHeaderFootRecyclerAdapter recycleAdapter = (BaseHeaderFootRecyclerAdapter) recyclerView.getAdapter();
            // A refresh is armed only if the release came at or beyond the threshold and the
            // adapter is not already waiting.
            isRefresh = mTargetLayoutParams.height >= mRefreshHeight && !recycleAdapter.isWaiting;
            openAnimator.setIntValues(mTargetLayoutParams.height, mClassicalHeight);
            final RelativeLayout.LayoutParams params = coverParams;
            final int startWidth = mTargetLayoutParams.width;
            // The animators are reused across releases, so old listeners are cleared to keep them
            // from stacking.
            openAnimator.removeAllUpdateListeners();
            openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTargetView != null) {
                        mTargetLayoutParams.height = (int) animation.getAnimatedValue();
                        // The width shrinks linearly from the width at release back to the resting
                        // width as the animated fraction goes from 0 to 1.
                        mTargetLayoutParams.width = (int) (mClassicalWidth + (startWidth - mClassicalWidth) * (1 - animation.getAnimatedFraction()));
                        mTargetView.setLayoutParams(mTargetLayoutParams);
                    }
                    if (mCoverView != null) {
                        params.height = DensityUtils.dp2px(mCoverView.getContext(), 103) * mTargetLayoutParams.height / mClassicalHeight;
                        params.width = mTargetLayoutParams.width;
                        mCoverView.setLayoutParams(params);
                    }
                    // The flag is handed to the adapter once, on the frame where the height
                    // reaches rest, and isRefresh is cleared so later frames don't repeat it.
                    if (isRefresh && mTargetLayoutParams.height == mClassicalHeight) {
                        isRefresh = false;
                        recycleAdapter.isWaiting = true;
                    }
                }
            });
            openAnimator.setDuration(300);
            openAnimator.start();
            // The margin returns to 0 in parallel, with the same 300 ms duration as the height.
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
}
