/*
 * Shows a post's detail as a list: an optional header row for the post, then one row for each
 * reply, using LoadListAdapter's paging. setInfo stores the post and sets mHeaderCount to 0 or 1,
 * which moves every reply row by that amount. Subclasses supply the concrete post and reply
 * holders through the two abstract factories. The header and the reply holders get the same reply
 * listener at bind time, so a listener set later reaches a row only when that row binds again.
 */
package com.brarevio.infoflow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;

/**
 * A post's replies, with the post itself as the header row once setInfo gives it.
 */
public abstract class InfoDetailAdapter<Info extends InfoVo<Reply>, Reply extends InfoReplyVo> extends LoadListAdapter<Reply> {

    private static final int ITEM_TYPE_REPLY = 0;

    /**
     * Null while no header row is shown.
     */
    protected Info mInfo;
    protected OnInfoShouldReplyListener<Reply> mOnInfoShouldReplyListener;
    protected MidClickListener mOnMidClickListener;

    public void setInfo(Info info) {
        mInfo = info;
        // A null post drops the header, so reply data index 0 moves from adapter position 1 to
        // adapter position 0.
        mHeaderCount = info == null ? 0 : 1;
        // A full refresh is needed because changing the header count moves every row.
        notifyDataSetChanged();
    }

    public Info getInfo() {
        return mInfo;
    }

    public void setOnInfoShouldReplyListener(OnInfoShouldReplyListener<Reply> listener) {
        mOnInfoShouldReplyListener = listener;
    }

    public void setOnMidClickListener(MidClickListener listener) {
        mOnMidClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header holder gets ITEM_TYPE_HEADER as its view type, which keeps it apart from the
        // reply types passed to onCreateInfoReplyHolder.
        return onCreateInfoDetailHolder(parent, ITEM_TYPE_HEADER);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindHeaderHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        InfoHolder infoHolder = (InfoHolder) holder;
        // The detail flag and the listener are set before bindInfo, so the holder already has them
        // when it binds the post.
        infoHolder.setIsDetail(true);
        infoHolder.setOnInfoShouldReplyListener(mOnInfoShouldReplyListener);
        infoHolder.bindInfo(mInfo);
    }

    @Override
    protected BaseHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return onCreateInfoReplyHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindItemViewHolder(Context context, BaseHolder holder, int position) {
        // The cast needs onCreateInfoReplyHolder to return an InfoReplyHolder for every item view
        // type; position is already the data index, with the header excluded.
        InfoReplyHolder<Reply> replyHolder = (InfoReplyHolder<Reply>) holder;
        replyHolder.setOnInfoShouldReplyListener(mOnInfoShouldReplyListener);
        replyHolder.bindReply(getItem(position));
    }

    protected abstract InfoHolder onCreateInfoDetailHolder(ViewGroup parent, int viewType);

    protected abstract InfoReplyHolder onCreateInfoReplyHolder(ViewGroup parent, int viewType);

    public interface MidClickListener {
        void onMidClick();
    }
}
