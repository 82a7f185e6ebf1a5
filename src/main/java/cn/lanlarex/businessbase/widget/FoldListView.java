/*
 * Vertical LinearLayout that shows up to mShowLimit items and ends with a count view that toggles
 * between folded and expanded. The first children are item views, each tagged with a BaseHolder
 * that the subclass's createHolder makes and bindViewData fills. The count view added in init
 * always stays the last child. setData and setShowLimit call update, which recomputes mLockCount
 * and rebinds. The default count-view click flips isShowAll and rebinds.
 */
package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.recyclerview.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class FoldListView<T> extends LinearLayout {

    /**
     * Number of items shown while folded.
     */
    private int mShowLimit = 2;
    /**
     * True when there are more items than the limit; this alone decides whether the count view is
     * visible.
     */
    private boolean mLockCount = false;
    private boolean isShowAll = false;
    private ArrayList<T> mData;
    private View mCountView;
    private TextView mCountTv;
    private ImageView mCountArrow;


    public FoldListView(Context context) {
        this(context, null);
    }

    public FoldListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOrientation(VERTICAL);
        addCountView();
    }

    private void addCountView() {
        mCountView = LayoutInflater.from(getContext()).inflate(R.layout.item_fold_list_count, null);
        mCountView.setVisibility(GONE);
        mCountView.setOnClickListener(mOnCountViewClickListener);
        addView(mCountView);
        mCountTv = mCountView.findViewById(R.id.tv_fold_list_view_count);
        mCountArrow = mCountView.findViewById(R.id.iv_fold_list_view_arrow);
    }

    /**
     * Replacing this through setOnCountViewClickListener drops the fold toggle unless the new
     * listener toggles itself.
     */
    private OnClickListener mOnCountViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            isShowAll = !isShowAll;
            updateViewByData();
        }
    };


    public void setOnCountViewClickListener(OnClickListener listener) {
        mOnCountViewClickListener = listener;
        if (mCountView != null) {
            mCountView.setOnClickListener(listener);
        }
    }

    /**
     * Copies the items into a list this view owns, so later changes to the caller's list show only
     * after another setData. Passing null clears the data.
     */
    public void setData(List<T> data) {
        if (data == null) {
            mData = null;
        } else {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            mData.addAll(data);
        }
        update();

    }

    public ArrayList<T> getData() {
        return mData;
    }

    /**
     * Returns null for any position outside 0 to getItemCount() - 1, including when there is no
     * data.
     */
    public T getDataItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return mData.get(position);
        }
        return null;
    }

    public void setShowLimit(int showLimit) {
        this.mShowLimit = showLimit;
        update();
    }

    public int getShowLimit() {
        return mShowLimit;
    }

    private synchronized void checkLock() {
        mLockCount = getItemCount() > mShowLimit;
    }

    /**
     * With a limit of 2 and 5 items, this gives 2 while folded and 5 while expanded.
     */
    private int getShowCount() {
        return isShowAll ? getItemCount() : Math.min(mShowLimit, getItemCount());
    }

    public synchronized void update() {
        checkLock();
        updateViewByData();
    }


    private synchronized void updateViewByData() {
        int showCount = getShowCount();
        BaseHolder holder;
        for (int i = 0; i < showCount; i++) {
            holder = getHolderByPosition(i);
            bindViewData(holder, i);
        }

        checkDataAndView();

        checkShowCountView();
    }

    private BaseHolder getHolderByPosition(int position) {
        BaseHolder holder = getHolderFromView(position);
        if (holder == null) {
            holder = createHolder(position);
            // Inserting at the position, not at the end, keeps the count view as the last child.
            addView(holder.itemView, position);
            holder.itemView.setTag(holder);
        }

        return holder;
    }


    /**
     * Returns null when the position is at or past the last child index, because that child is the
     * count view. For example, when only the count view exists, position 0 gives null, so a new
     * holder is created.
     */
    private BaseHolder getHolderFromView(int position) {
        if (getChildCount() - 1 <= position) return null;
        BaseHolder holder = null;
        View view = getChildAt(position);
        Object tag = view.getTag();
        if (tag != null && tag instanceof BaseHolder) {
            holder = (BaseHolder) tag;
        }
        return holder;
    }

    protected abstract void bindViewData(BaseHolder holder, int position);

    /**
     * Trims item views beyond showCount but keeps the last child. For example, with 5 items plus
     * the count view (6 children) and a showCount of 2, it calls removeViews(2, 3).
     */
    private void checkDataAndView() {
        if (getChildCount() <= getShowCount() + 1) return;

        removeViews(getShowCount(), getChildCount() - 1 - getShowCount());
    }

    protected abstract BaseHolder createHolder(int position);

    /**
     * The folded label shows itemCount - mShowLimit as the hidden count, so 5 items with a limit
     * of 2 shows 3.
     */
    private void checkShowCountView() {
        mCountView.setVisibility(mLockCount ? VISIBLE : GONE);
        mCountTv.setText(isShowAll ? getContext().getString(R.string.click_to_fold_up)
                : getContext().getString(R.string.fold_hide_count, getItemCount() - mShowLimit));
        mCountArrow.setImageResource(isShowAll ? R.drawable.order_pay_open_image : R.drawable.order_pay_close_image);
    }


    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isLockCount() {
        return mLockCount;
    }
}
