/*
 * Keeps the rows of a paged list in mData and maps the positions of the base header/footer adapter
 * onto them. The footer is checked first, then the header rows; for any other row, its adapter
 * position minus mHeaderCount is its data index. setData replaces the list with a copy, addData
 * appends a page, and the remove and update methods edit the list and notify. Subclasses create
 * and bind item holders and may override the header hooks, whose defaults give an empty view.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;

import com.brarevio.infoflow.LayoutResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of T with optional header rows and a "load more" footer, fed by LoadListView.
 * Data indexes given to the item hooks exclude the header rows.
 */
public abstract class LoadListAdapter<T> extends BaseHeaderFootRecyclerAdapter {

    private List<T> mData = new ArrayList<>();

    public List<T> getData() {
        // Returns the live list, so a caller that edits it must notify the adapter itself.
        return mData;
    }

    public void setData(List<T> data) {
        // Copies the given list, so later edits by the caller don't change the rows; null gives an
        // empty list.
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            // A null page adds nothing but still triggers a refresh.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position; an index out of range throws
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void remove(int position) {
        // An index out of range is ignored rather than throwing.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Uses equals and removes only the first match; when nothing matches, no refresh is made.
        if (mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /** Replaces the equal item in place. */
    public void update(T item) {
        // Finds the first element equal to item, so T's equals decides which row is replaced; for
        // example, with one header row, a match at data index 2 refreshes adapter position 3.
        int pos = mData.indexOf(item);
        if (pos < 0) return;
        mData.set(pos, item);
        notifyItemChanged(mHeaderCount + pos);
    }

    @Override
    public int getContentItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type is checked first and the header type next; every other view type goes to
        // the subclass.
        if (viewType == ITEM_TYPE_BOTTOM) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.load_more_data, parent, false);
            return new FootViewHolder(footView);
        }
        if (viewType == ITEM_TYPE_HEADER) {
            return onCreateHeaderHolder(parent);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (isBottomView(position)) {
            initFooter(context, holder);
        } else if (isHeaderView(position)) {
            onBindHeaderHolder(context, holder, position);
        } else {
            BaseHolder baseHolder = (BaseHolder) holder;
            // setPosition gets the adapter position, while the subclass hook gets the data index:
            // with one header, adapter position 3 binds data index 2.
            baseHolder.setPosition(position);
            if (onRecyclerViewListener != null) {
                baseHolder.setOnRecyclerViewListener(onRecyclerViewListener);
            }
            onBindItemViewHolder(context, baseHolder, position - mHeaderCount);
        }
    }

    protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The default header is an empty View, used when a header count is set but this method is
        // not overridden.
        return new BaseHolder(new View(parent.getContext()));
    }

    protected void onBindHeaderHolder(Context context, RecyclerView.ViewHolder holder, int position) {
    }

    protected abstract BaseHolder onCreateItemHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(Context context, BaseHolder holder, int position);
}
