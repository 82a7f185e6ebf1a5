/*
 * Base for flow-layout adapters backed by an ArrayList, where subclasses create and bind a
 * BaseHolder. getView makes a holder on a new child or reads it back from the recycled view's tag,
 * then binds the position. setData swaps the list silently, while setDataAndNotify also redraws.
 */
package com.brarevio.sociality;

import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.recyclerview.BaseHolder;

import java.util.ArrayList;

public abstract class BaseFlowAdapter<T> extends UWFlowLayout.FlowAdapter {

    /**
     * Holds only the holder from the most recent getView call, not one per item.
     */
    private BaseHolder mHolder;
    private ArrayList<T> mData;

    /**
     * Does not notify, so the layout keeps showing old children until the caller notifies.
     */
    public void setData(final ArrayList<T> data) {
        this.mData = data;

    }

    public void setDataAndNotify(final ArrayList<T> data){
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(final int position) {
        // A null list gives null; a position outside the list throws from ArrayList.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (convertView == null) {
            mHolder = onCreateViewHolder(parent);
            // The tag is how a recycled child finds its holder again, so convertView must be a
            // view this adapter returned.
            mHolder.itemView.setTag(mHolder);
        } else {
            mHolder = (BaseHolder) convertView.getTag();
        }
        onBindViewHolder(mHolder, position);
        return mHolder.itemView;
    }

    /**
     * One kind of view: every child this adapter made can be rebound to any item.
     */
    @Override
    public int getViewType(final View v) {
        return 0;
    }

    public abstract BaseHolder onCreateViewHolder(final ViewGroup parent);

    public abstract void onBindViewHolder(final BaseHolder holder, final int position);
}
