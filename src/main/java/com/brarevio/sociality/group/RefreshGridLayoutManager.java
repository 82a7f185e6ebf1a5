/*
 * Grid layout manager that also acts as the edge checker for a RecyclerScrollHelper, reporting
 * whether the list sits at its first or its last item. attachScrollHelper connects the helper, its
 * listener and this checker to a RecyclerView. Vertical scrolling needs both the canScroll flag
 * and the grid's own orientation check.
 */
package com.brarevio.sociality.group;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.RecyclerScrollHelper;

public class RefreshGridLayoutManager extends GridLayoutManager implements RecyclerScrollHelper.EdgeChecker {

    private static final String TAG = RefreshGridLayoutManager.class.getSimpleName();

    private RecyclerScrollHelper refreshHelper;//触发上下拉事件
    private boolean canScroll = true;

    public RefreshGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RefreshGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public RefreshGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The helper is created on first use and reused, so calling this again rewires the same
     * helper.
     */
    public void attachScrollHelper(RecyclerView recyclerView, OnScrollIdleListener listener) {
        ensureHelper();
        this.refreshHelper.setLocationListener(listener);
        this.refreshHelper.setEdgeChecker(this);
        this.refreshHelper.attachToRecyclerView(recyclerView);
    }

    private void ensureHelper() {
        if (this.refreshHelper == null) {
            this.refreshHelper = new RecyclerScrollHelper();
        }
    }

    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        // Counts as top once position 0 is visible at all, even if partly scrolled off.
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        // An empty list counts as at the bottom.
        if (getItemCount() == 0) {
            return true;
        }
        // Needs the last item fully visible; for example, with 20 items, the check is true only
        // when position 19 is completely shown.
        int lastVisibleItem = findLastCompletelyVisibleItemPosition();
        int count = recyclerView.getAdapter().getItemCount();
        return lastVisibleItem == count - 1;
    }


    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
