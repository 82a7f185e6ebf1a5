/*
 * LinearLayoutManager that also serves as the edge checker for a RecyclerScrollHelper.
 * bindScrollListener creates the helper on first need, gives it the idle listener and this
 * manager, and attaches it only when the RecyclerView changes. isAtTop and isAtBottom answer the
 * helper's edge queries. Vertical scrolling can be switched off with scrollEnabled.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * @Package cn.lanlarex.www.recyclerview
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager implements RecyclerScrollHelper.EdgeChecker {
    private static final String TAG = ABaseLinearLayoutManager.class.getSimpleName();

    private boolean scrollEnabled = true;//是否能滚动
    private RecyclerScrollHelper scrollHelper;
    private RecyclerView attachedRecyclerView;

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    public ABaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }
    /**
     * Can be called again to swap the listener; the helper is attached again only for a different
     * RecyclerView.
     */
    public void bindScrollListener(RecyclerView recyclerView, OnScrollIdleListener onRecyclerViewScrollLocationListener) {
        ensureScrollHelper();
        scrollHelper.setLocationListener(onRecyclerViewScrollLocationListener);
        scrollHelper.setEdgeChecker(this);
        // Reference comparison avoids attaching the helper twice to the same view.
        if (attachedRecyclerView != recyclerView) {
            scrollHelper.attachToRecyclerView(recyclerView);
            attachedRecyclerView = recyclerView;
        }
    }
    /**
     * Creates the helper if needed, so it never returns null.
     */
    public RecyclerScrollHelper getScrollHelper() {
        ensureScrollHelper();
        return scrollHelper;
    }

    private void ensureScrollHelper(){
        if (scrollHelper == null) {
            scrollHelper = new RecyclerScrollHelper();
        }
    }

    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        // True when the first partly visible item is position 0, even if that item is only partly
        // on screen.
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        // An empty list counts as being at the bottom.
        if (getItemCount()==0) return true;
        int lastItem = findLastCompletelyVisibleItemPosition();
        // Uses the adapter's count, not the manager's. E.g. 10 items make 9 the last index; the
        // last item must be fully visible.
        int itemCount = recyclerView.getAdapter().getItemCount() - 1;
        return lastItem == itemCount;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
