/*
 * Binds one comment row on top of InfoReplyHolder. It inflates item_feed_reply, hides the message
 * action, strips workstage names from the author before the base binds user data, and adds a like
 * count and state with an optional callback. The callback must be set before bindReply, because
 * setLike only reads it during binding.
 */
package com.brarevio.sociality.feed.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.feed.model.FeedReplyVo;

public class FeedReplyHolder extends InfoReplyHolder<FeedReplyVo> {

    private TextView tv_feed_item_handler_like;

    private OnReplyLikeListener mOnFeedReplyCallback;

    public FeedReplyHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_reply, parent, false));
        // Comment rows have no message action, so the shared button is hidden once at
        // construction.
        itemView.findViewById(IdRes.tv_feed_item_handler_msg).setVisibility(View.GONE);
        tv_feed_item_handler_like = (TextView) itemView.findViewById(IdRes.tv_feed_item_handler_like);
    }

    public void setOnFeedReplyCallback(OnReplyLikeListener callback) {
        this.mOnFeedReplyCallback = callback;
    }


    @Override
    public void bindReply(final FeedReplyVo reply) {
        super.bindReply(reply);

        setLike(reply);
    }

    @Override
    protected void bindUserData(UserVo user, String repliedUser) {
        if (user != null) {
            // Mutates the passed user object so the base binding finds no workstage names; a null
            // user goes to the base unchanged.
            user.setWorkstageNames(null);
        }
        super.bindUserData(user, repliedUser);
    }

    protected void setLike(final FeedReplyVo feedReply) {
        // A zero count shows the localized like label instead of "0".
        tv_feed_item_handler_like.setText(feedReply.getLikedCnt() != 0 ? String.valueOf(feedReply.getLikedCnt()) :
                mContext.getString(StringResourceIds.feed_like));
        tv_feed_item_handler_like.setSelected(feedReply.getIsLiked() == 1);
        if (mOnFeedReplyCallback == null)
            return;
        tv_feed_item_handler_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the feed like button, the selection is not flipped here; the listener
                // gets only the reply and decides the new state itself.
                mOnFeedReplyCallback.onLikeClick(feedReply);
            }
        });
    }

    public interface OnReplyLikeListener {
        void onLikeClick(FeedReplyVo feedReplyVo);
    }

}
