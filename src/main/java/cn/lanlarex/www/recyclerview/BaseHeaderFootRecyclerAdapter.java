/*
 * Adapter base that orders positions as headers, then content, then footers, with counts held in
 * mHeaderCount and mBottomCount and content counted by subclasses. The footer has a load state;
 * setBottomState sets isWaiting and isFinished, which isScroll reads, then redraws the footer
 * range. initFooter shows that state in a FootViewHolder.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Package cn.lanlarex.www.recyclerview
 */
public abstract class BaseHeaderFootRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * All view-type constants except the content type are negative, so they stay apart from
     * content type 0.
     */
    public static final int ITEM_TYPE_CONTEXT = 0;

    public static final int ITEM_TYPE_HEADER = -100;
    public static final int ITEM_TYPE_BOTTOM = -101;

    /**
     * The BOTTOM_STATE values are footer load states, not view types returned by getItemViewType.
     */
    public static final int ITEM_TYPE_BOTTOM_STATE_ERROR = -102; // 加载失败

    public static final int ITEM_TYPE_BOTTOM_STATE_LOADING = -103; // 正在加载..

    public static final int ITEM_TYPE_BOTTOM_STATE_NO = -104; // 沒有更多...

    public static final int ITEM_TYPE_BOTTOM_STATE_LOOKMOVE = -105; // 点击查看更多...

    public static final int ITEM_TYPE_SHARE = -111; // 分享

    public int mHeaderCount = 0;//头部View个数

    public int mBottomCount = 0;//底部View个数

    /**
     * Starts in the loading state, but isWaiting starts false until setBottomState sets it.
     */
    private int bottomState = ITEM_TYPE_BOTTOM_STATE_LOADING;
    /**
     * Click handler for the footer button, used in the error and "look more" states.
     */
    public View.OnClickListener loadMove;

    public View.OnClickListener getLoadMove() {
        return loadMove;
    }

    public void setLoadMove(View.OnClickListener loadMove) {
        this.loadMove = loadMove;
    }

    public int getBottomState() {
        return bottomState;
    }

    /**
     * Error clears isWaiting and leaves isFinished unchanged, so loading can be retried; no-more
     * and look-more both mark the list finished. Other values change only bottomState.
     */
    public void setBottomState(int bottomState) {
        this.bottomState = bottomState;
        if (bottomState == ITEM_TYPE_BOTTOM_STATE_LOADING) {
            isWaiting = true;
            isFinished = false;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_ERROR) {
            isWaiting = false;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_NO) {
            isWaiting = false;
            isFinished = true;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_LOOKMOVE) {
            isWaiting = false;
            isFinished = true;
        }
        // Redraws only the footer. E.g. 1 header and 20 content items give a range starting at 21,
        // with length mBottomCount.
        notifyItemRangeChanged(mHeaderCount + getContentItemCount(), mBottomCount);
    }
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;//刷新监听
    public boolean isFinished = false;//是否全部数据请求完毕
    public boolean isWaiting = false;//请求中

    @Override
    public int getItemCount() {
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    /**
     * 数据项个数
     */
    public abstract int getContentItemCount();

    /**
     * E.g. with 2 headers, positions 0 and 1 are headers.
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    public boolean isBottomView(int position) {

        // Every position from header count plus content count onward is a footer. E.g. 1 header
        // and 5 items make position 6 the footer.
        return mBottomCount != 0 && (position >= mHeaderCount + getContentItemCount());
    }

    public void setmHeaderCount(int mHeaderCount) {
        this.mHeaderCount = mHeaderCount;
    }

    public void addHeaderView() {
        mHeaderCount++;
    }

    public void addFootView() {
        mBottomCount++;
    }

    public void removeFootView() {
        mBottomCount = Math.max(0, mBottomCount - 1);
    }

    /**
     * Returns only three types: header, footer or content. Headers are checked first.
     */
    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容View
            return ITEM_TYPE_CONTEXT;
        }
    }


    /**
     * Maps an adapter position to a content index. E.g. position 3 with 1 header gives index 2.
     * Header positions give negative numbers.
     */
    public int getItemToPosition(int position) {
        return position - mHeaderCount;
    }


    /**
     * The holder must be a FootViewHolder, or the cast throws. Child 0 of the switcher is shown
     * while loading; every other state shows child 1 with the button.
     */
    public void initFooter(Context context, RecyclerView.ViewHolder holder) {
        FootViewHolder footviewHolder = (FootViewHolder) holder;
        if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_LOADING) {
            footviewHolder.switcher.setDisplayedChild(0);
        } else if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_ERROR) {
            // A null loadMove leaves any listener already on the button in place.
            if (loadMove != null) {
                footviewHolder.loadMoreButton.setOnClickListener(loadMove);
            }
            footviewHolder.loadMoreButton.setText(context.getString(StringRes2.uw_click_load));
            footviewHolder.switcher.setDisplayedChild(1);
        } else if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_LOOKMOVE) {
            if (loadMove != null) {
                footviewHolder.loadMoreButton.setOnClickListener(loadMove);
            }
            footviewHolder.loadMoreButton.setText(context.getString(StringRes2.uw_click_Look));
            footviewHolder.switcher.setDisplayedChild(1);
        } else {
            // The no-more state, and any unmatched state, removes the click handler so the button
            // does nothing.
            footviewHolder.loadMoreButton.setOnClickListener(null);
            footviewHolder.loadMoreButton.setText(context.getString(StringRes2.uw_click_no_more));
            footviewHolder.switcher.setDisplayedChild(1);
        }

    }

    /**
     * True only when not waiting for a load and not finished, i.e. when another page may be
     * requested.
     */
    public boolean isScroll() {
        return !isFinished && !isWaiting;
    }

    public boolean hasBottom() {
        return mBottomCount >= 1;
    }
}
