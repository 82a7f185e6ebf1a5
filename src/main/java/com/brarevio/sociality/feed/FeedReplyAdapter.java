/*
 * Supplies the reply rows of a feed post's detail list on top of InfoDetailAdapter, keeping the
 * post in the inherited mInfo field. Each reply holder it creates receives the stored reply-like
 * listener.
 */
package com.brarevio.sociality.feed;

import android.view.ViewGroup;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.FeedReplyHolder;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;

public class FeedReplyAdapter extends InfoDetailAdapter<FeedVo, FeedReplyVo> {
    private FeedHolder.OnLikeClickListener mOnFeedCallback;

    private FeedReplyHolder.OnReplyLikeListener mOnFeedReplyCallback;

    /**
     * Stores the post in the inherited mInfo field.
     */
    public void setInfo(FeedVo feedVo) {
        this.mInfo = feedVo;
    }


    public void setOnFeedCallback(FeedHolder.OnLikeClickListener onFeedCallback) {
        this.mOnFeedCallback = onFeedCallback;
    }

    public void setOnFeedReplyCallback(FeedReplyHolder.OnReplyLikeListener onFeedReplyCallback) {
        this.mOnFeedReplyCallback = onFeedReplyCallback;
    }

    protected InfoHolder onCreateInfoDetailHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected InfoReplyHolder onCreateInfoReplyHolder(ViewGroup parent, int viewType) {
        FeedReplyHolder feedReplyHolder = new FeedReplyHolder(parent);
        // The listener is copied when the holder is created, so setOnFeedReplyCallback must run
        // before rows are built; later changes do not reach existing holders.
        feedReplyHolder.setOnFeedReplyCallback(mOnFeedReplyCallback);
        return feedReplyHolder;
    }


}
