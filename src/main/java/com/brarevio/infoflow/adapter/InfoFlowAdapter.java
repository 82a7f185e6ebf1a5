/*
 * Shows a feed of posts on top of LoadListAdapter. addInfoFlowHeader hands creating and binding
 * the header row to a callback from the caller and sets the header count to one. Item rows bind
 * their post and pass taps to a listener. Subclasses still provide onCreateItemHolder, so a row
 * may use a holder other than InfoHolder; such a row is not bound to its post here but still gets
 * the tap handler.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.models.InfoVo;

/**
 * Post list: an optional header row from a HeaderProvider, one InfoHolder row a post, and the
 * load-more footer. A tap on a post row reports its data index and the post.
 */
public abstract class InfoFlowAdapter<T extends InfoVo> extends LoadListAdapter<T> {

    private OnInfoItemClickListener<T> mOnInfoItemClickListener;
    private InfoFlowHeaderCallback mHeaderProvider;

    public void setOnInfoItemClickListener(OnInfoItemClickListener<T> listener) {
        mOnInfoItemClickListener = listener;
    }

    public void addInfoFlowHeader(InfoFlowHeaderCallback provider) {
        mHeaderProvider = provider;
        // Only one header is supported: a second call replaces the provider and the count stays at
        // 1.
        mHeaderCount = 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return mHeaderProvider.onCreateInfoFlowHeaderHolder(parent);
    }

    @Override
    protected void onBindHeaderHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The adapter position is not passed on; the callback gets only the context and the
        // holder.
        mHeaderProvider.onBindInfoFlowHeaderHolder(context, holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindItemViewHolder(Context context, BaseHolder holder, final int position) {
        // info and position are captured when the row binds, so a tap reports the data index and
        // the post as they were at that bind.
        final T info = getItem(position);
        if (holder instanceof InfoHolder) {
            ((InfoHolder<T>) holder).bindInfo(info);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps.
                if (mOnInfoItemClickListener != null) {
                    mOnInfoItemClickListener.onInfoItemClick(position, info);
                }
            }
        });
    }

    public interface OnInfoItemClickListener<T> {
        void onInfoItemClick(int position, T info);
    }

    /** Makes and binds the header row of the list. */
    public interface InfoFlowHeaderCallback {
        BaseHolder onCreateInfoFlowHeaderHolder(ViewGroup parent);

        void onBindInfoFlowHeaderHolder(Context context, RecyclerView.ViewHolder holder);
    }

    public interface HeaderProvider extends InfoFlowHeaderCallback {
    }
}
