/*
 * GridLayoutManager that also acts as the edge checker for a RecyclerScrollHelper.
 * bindScrollListener creates the helper on first use, gives it the listener and this manager, and
 * attaches it to the RecyclerView. From then on the helper can ask isAtTop and isAtBottom about
 * this grid.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The grid counterpart of ABaseLinearLayoutManager.
 */
public class ABaseGridLayoutManager extends GridLayoutManager implements RecyclerScrollHelper.EdgeChecker {
    private RecyclerScrollHelper scrollHelper;

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ABaseGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void bindScrollListener(RecyclerView recyclerView, OnScrollIdleListener listener) {
        ensureScrollHelper();
        scrollHelper.setLocationListener(listener);
        scrollHelper.setEdgeChecker(this);
        scrollHelper.attachToRecyclerView(recyclerView);
    }

    public RecyclerScrollHelper getScrollHelper() {
        ensureScrollHelper();
        return scrollHelper;
    }

    /**
     * The helper is created lazily, so getScrollHelper and bindScrollListener share one instance
     * and a second bind reuses it.
     */
    private void ensureScrollHelper() {
        if (scrollHelper == null) {
            scrollHelper = new RecyclerScrollHelper();
        }
    }

    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        // An empty grid counts as being at the bottom; isAtTop is false then, because
        // findFirstVisibleItemPosition returns -1.
        if (getItemCount() == 0) return true;
        // The last adapter item must be completely visible; a partly shown last row does not count
        // as the bottom.
        return findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }
}
