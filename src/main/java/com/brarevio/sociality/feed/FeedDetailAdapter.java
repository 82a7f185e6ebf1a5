/*
 * Shows a single feed as a two-row list once a feed is set: row 0 is the feed card and row 1 holds
 * the tabbed reply and like lists. The view type equals the adapter position, so
 * onCreateViewHolder and onBindViewHolder both branch on 0 versus anything else. The feed card is
 * wired with the like and reply listeners stored here. Row 1 hands its tab layout, the two
 * fragments and the feed to DetailContentListener, which sets up that content.
 */
package com.brarevio.sociality.feed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.NormalFeedHolder;
import com.brarevio.sociality.feed.holder.ShareFeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.tablayout.TabLayout;

public class FeedDetailAdapter extends BaseRecyclerAdapter {

    private FeedVo feed;

    private FeedHolder.OnLikeClickListener feedCallback;
    private OnInfoShouldReplyListener infoShouldReplyListener;
    private DetailContentListener detailListener;

    /**
     * Replacing the feed redraws both rows; passing null empties the list, because getItemCount
     * then returns 0.
     */
    public void setFeed(FeedVo feed) {
        this.feed = feed;
        notifyDataSetChanged();
    }

    public void setOnFeedCallback(FeedHolder.OnLikeClickListener listener){
        feedCallback = listener;
    }

    public void setOnInfoShouldReplyListener(OnInfoShouldReplyListener listener) {
        infoShouldReplyListener = listener;
    }

    public void setOnDetailContentListener(DetailContentListener listener) {
        detailListener = listener;
    }

    public void setShowDemandType(boolean isShow) {

    }

    @Override
    public int getItemCount() {
        if (this.feed == null) return 0;
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives the two rows the distinct types 0 and 1, so
        // RecyclerView never recycles the feed card into the content row or the reverse.
        return position;
    }

    private FeedHolder createFeedHolder(ViewGroup parent) {
        feed.getInfoType();
        FeedHolder holder;
        // A post type of 1 gets the normal card; every other value, including unknown ones, falls
        // back to the share card.
        switch (feed.getPostType()) {
            case 1:
                holder =  new NormalFeedHolder(parent);
                break;
            default:
                holder = new ShareFeedHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: return createFeedHolder(parent);
            default: {
                View item = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_detail_content, parent, false);
                return new FeedDetailContentHolder(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0: {
                FeedHolder feedHolder = (FeedHolder) holder;
                // These flags turn the list card into its detail form: no line limit on the text,
                // setShowCommend and setShowReply off, and detail mode on; the listeners are set
                // before bindInfo runs.
                feedHolder.setShowCommend(false);
                feedHolder.setContentLinesLimit(false);
                feedHolder.setShowReply(false);
                feedHolder.setIsDetail(true);
                feedHolder.setOnFeedCallback(feedCallback);
                feedHolder.setOnInfoShouldReplyListener(infoShouldReplyListener);
                feedHolder.bindInfo(feed);
            }
            break;
            default: {
                FeedDetailContentHolder detailHolder = (FeedDetailContentHolder) holder;
                // Without a listener the content row stays as inflated, with its tabs and
                // fragments left unconfigured.
                if (detailListener != null) {
                    detailListener.onDetailContentBind(detailHolder.tabLayout, detailHolder.replyFragment, detailHolder.likeListFragment, feed);
                }
            }
            break;
        }
    }

    public class FeedDetailContentHolder extends BaseHolder {
        TabLayout tabLayout;
        FeedReplyFragment replyFragment;
        LikeListActivity.LikeListFragment likeListFragment;

        FeedDetailContentHolder(View itemView) {
            super(itemView);

            // The item's context must be a BaseActivity or this cast throws; the reply and like
            // fragments are looked up in that activity's fragment manager rather than created
            // here, so they must already be attached there or these fields hold null.
            BaseActivity activity = (BaseActivity) itemView.getContext();
            tabLayout = (TabLayout) itemView.findViewById(IdRes.tab_feed_detail);
            replyFragment = (FeedReplyFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_reply_list);
            likeListFragment = (LikeListActivity.LikeListFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_like_list);
        }
    }

    /**
     * Receives the parts of the content row each time it is bound, so the implementer can connect
     * the tabs to the two fragments for the given feed.
     */
    public interface DetailContentListener {
        void onDetailContentBind(TabLayout tabLayout, FeedReplyFragment replyFragment, LikeListActivity.LikeListFragment likeListFragment, FeedVo feed);
    }
}
