/*
 * Feeds a list of posts into an InfoFlowAdapter that has a header row. When report users are set,
 * it also shows an extra report notice row at content position 3, so content positions and data
 * indexes differ by one from position 3 on. getContentItemCount adds that row, getItemViewType and
 * onBindItemViewHolder pick it out, getRealItemPosition maps other rows back to data indexes, and
 * notifyFeedItemChanged maps the other way. Feed cards are chosen by post type and share one like
 * listener. The header shows the current user's avatar plus type and filter titles supplied by
 * FeedListCallback.
 */
package com.brarevio.sociality.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.feed.holder.DemandFeedHolder;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.FeedReportHolder;
import com.brarevio.sociality.feed.holder.NormalFeedHolder;
import com.brarevio.sociality.feed.holder.ShareFeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends InfoFlowAdapter<FeedVo> implements InfoFlowAdapter.HeaderProvider {

    /**
     * Negative view types for content rows; getItemViewType returns these only when the base
     * adapter reports 0 for a position.
     */
    protected static final int ITEM_TYPE_NORMAL = -9001;
    protected static final int ITEM_TYPE_SHARE = -9002;
    protected static final int ITEM_TYPE_DEMAND = -9003;

    protected static final int ITEM_TYPE_REPORT = -9004; // 举报提示

    protected static final int ITEM_TYPE_UNKNOWN = -9999;

    private FeedListCallback mOnFeedListCallback;

    private FeedHolder.OnLikeClickListener mOnFeedCallback;

    /**
     * Passed to each demand card when it is created, so changing it affects only holders created
     * afterwards.
     */
    private boolean isShowDemandType = true;

    /**
     * Users listed in the report notice; null or empty means no report row is shown.
     */
    private ArrayList<UserVo> mReportUsers;

    public FeedListAdapter() {
        // Registers this adapter as its own header provider, supplying the header through the two
        // header methods below.
        addInfoFlowHeader(this);
    }

    public void setOnFeedListCallback(FeedListCallback callback) {
        mOnFeedListCallback = callback;
    }

    public void setOnFeedCallback(FeedHolder.OnLikeClickListener callback) {
        mOnFeedCallback = callback;
    }

    public void setShowDemandType(boolean isShowDemandType) {
        this.isShowDemandType = isShowDemandType;
    }

    public void setReportUsers(ArrayList<UserVo> users) {
        mReportUsers = users;
    }

    public boolean hasReport() {
        return mReportUsers != null && !mReportUsers.isEmpty();
    }

    @Override
    public int getContentItemCount() {
        // The report row takes slot 3 once three feeds fill the slots before it.
        int count = super.getContentItemCount();
        // Example: with 5 feeds and report users the list shows 6 content rows; with 2 feeds it
        // shows 2 rows and no report row.
        return hasReport() && count >= 3 ? count + 1 : count;
    }

    @Override
    public void update(FeedVo feed) {
        // Only a feed already in the list, matched by equals through indexOf, is updated; any
        // other feed is ignored.
        if (isEmpty() || feed == null) return;
        int pos = getData().indexOf(feed);
        if (pos < 0) return;

        // 是否要置顶
        if (feed.getTop() == 1 && getData().get(pos).getTop() != 1) {
            // When a feed newly becomes top, the feed currently first loses its top flag and the
            // updated feed moves to the front, shifting every row, so the whole list is redrawn.
            getItem(0).setTop(0);
            List<FeedVo> newData = new ArrayList<>();
            List<FeedVo> data = getData();
            data.remove(pos);
            newData.add(feed);
            newData.addAll(data);
            setData(newData);
            notifyDataSetChanged();
        } else {
            // Otherwise the feed is replaced in place; mHeaderCount + pos is the adapter position
            // before the report row shift, which notifyFeedItemChanged then applies.
            getData().set(pos, feed);
            notifyFeedItemChanged(mHeaderCount + pos);
        }
    }

    @Override
    public int getItemViewType(int position) {

        int type = super.getItemViewType(position);
        // A nonzero type from the base adapter belongs to a row it manages itself and is returned
        // unchanged.
        if (type != 0) return type;

        position = position - mHeaderCount;
        // 添加举报的位置
        if (position == 3 && hasReport()) {
            return ITEM_TYPE_REPORT;
        }

        // Rows after the report row read the feed one data index earlier; post type 2 gives a
        // share card, 1 a normal card, and anything else the unknown placeholder.
        FeedVo feed = getItem(getRealItemPosition(position));
        switch (feed.getPostType()) {
            case 2: return ITEM_TYPE_SHARE;
            case 1: return ITEM_TYPE_NORMAL;
            default: return ITEM_TYPE_UNKNOWN;
        }
    }

    // 数据位置已改变，持有者获得的是获取的真实位置
    public int getRealItemPosition(int position) {
        // Example: with report users, content position 3 is the report row, position 4 maps to
        // data index 3 and position 2 stays 2; without them positions map one to one.
        if (!hasReport() || position < 3) return position;
        return position - 1;
    }

    @Override
    public BaseHolder onCreateInfoFlowHeaderHolder(ViewGroup parent) {
        View headView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.view_feed_list_header, parent, false);
        return new FeedHeaderHolder(headView);
    }

    @Override
    public void onBindInfoFlowHeaderHolder(Context context, RecyclerView.ViewHolder holder) {
        FeedHeaderHolder headerHolder = (FeedHeaderHolder)holder;
        UserVo user = UserVo.get(context);
        // The avatar is requested at 38dp square and rounded with a 19dp radius, half its size, so
        // it is drawn as a circle.
        String url = UWImageLoader.getResizedUrl(user.getHeadImageUrl(), DensityUtils.dp2px(context,38), DensityUtils.dp2px(context,38));
        UWImageLoader.displayRoundedImageCompat(context, headerHolder.avatarView, url, SocialityDrawables.user_info_default, SocialityDrawables.user_info_default, DensityUtils.dp2px(context, 19));
        // Titles fall back to empty text, and the clicks below do nothing while no
        // FeedListCallback is set.
        headerHolder.typeText.setText(mOnFeedListCallback == null ? "" : mOnFeedListCallback.getTypeTitle());
        headerHolder.filterText.setText(mOnFeedListCallback == null ? "" : mOnFeedListCallback.getFilterTitle());
        headerHolder.filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFeedListCallback != null) mOnFeedListCallback.onFilterClick(v);
            }
        });
        headerHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFeedListCallback != null) mOnFeedListCallback.onTypeClick(v);
            }
        });
        headerHolder.createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnFeedListCallback != null) mOnFeedListCallback.onHeaderClick();
            }
        });
        // Runs on every bind of the header, not only the first, so the callback may receive the
        // same view more than once.
        if (mOnFeedListCallback != null) mOnFeedListCallback.onHeaderCreated(headerHolder.itemView);
    }

    @Override
    protected BaseHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case ITEM_TYPE_NORMAL: {
                // Every card shares the adapter's like listener, read when the holder is created,
                // so a listener set later reaches only new holders.
                NormalFeedHolder normalHolder = new NormalFeedHolder(parent);
                normalHolder.setOnFeedCallback(mOnFeedCallback);
                return normalHolder;
            }
            case ITEM_TYPE_SHARE: {
                ShareFeedHolder shareHolder = new ShareFeedHolder(parent);
                shareHolder.setOnFeedCallback(mOnFeedCallback);
                return shareHolder;
            }
            case ITEM_TYPE_DEMAND: {
                DemandFeedHolder feedHolder = new DemandFeedHolder(parent);
                feedHolder.setOnFeedCallback(mOnFeedCallback);
                feedHolder.setSeparator(" ");
                feedHolder.setShowType(isShowDemandType);
                return feedHolder;
            }
            case ITEM_TYPE_REPORT: {
                FeedReportHolder feedHolder = new FeedReportHolder(parent);
                return feedHolder;
            }
            // Unknown post types get a plain text view with a fixed message instead of a card.
            default: return new UnknownHolder(new UnknownView(context));
        }
    }

    @Override
    protected void onBindItemViewHolder(Context context, BaseHolder holder, int position) {
        // 开始绑定数据列表的内容了
        if (position == 3 && hasReport()) {
            FeedReportHolder reportHolder = (FeedReportHolder) holder;
            reportHolder.bindUsers(mReportUsers);
        } else {
            super.onBindItemViewHolder(context, holder, getRealItemPosition(position));
        }
    }

    public void notifyFeedItemChanged(int position) {
        // Takes an adapter position built from a data index and moves it past the report row.
        // Example: with one header and report users, data index 4 arrives as 5, which is at least
        // 3 after removing the header, so it becomes 6.
        if ((position - mHeaderCount) >= 3 && hasReport()) {
            position = position + 1;
        }
        notifyItemChanged(position);
    }

    public class FeedHeaderHolder extends BaseHolder {

        UWImageView avatarView;
        TextView typeText;
        View typeLayout;
        TextView filterText;
        View filterLayout;
        View createLayout;

        public FeedHeaderHolder(View itemView) {
            super(itemView);
            avatarView = (UWImageView) itemView.findViewById(IdRes.iv_feed_list_header_user);
            typeText = (TextView) itemView.findViewById(IdRes.tv_feed_list_type);
            filterText = (TextView) itemView.findViewById(IdRes.tv_feed_list_filter);
            createLayout = itemView.findViewById(IdRes.rl_feed_list_create);
            typeLayout = itemView.findViewById(IdRes.ll_feed_list_type);
            filterLayout = itemView.findViewById(IdRes.ll_feed_list_filter);
        }
    }

    /**
     * Hooks the hosting screen implements for the header: the titles it shows and the clicks on
     * its create, type and filter areas.
     */
    public interface FeedListCallback {
        void onHeaderClick();

        void onHeaderCreated(View headerView);

        void onFilterClick(View target);

        void onTypeClick(View target);

        String getTypeTitle();

        String getFilterTitle();
    }

    public class UnknownHolder extends InfoHolder {
        public UnknownHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindInfo(InfoVo info) {

        }
    }

    public class UnknownView extends TextView {

        public UnknownView(Context context) {
            super(context);
            setText(StringResourceIds.feed_list_unknown);
        }
    }
}
