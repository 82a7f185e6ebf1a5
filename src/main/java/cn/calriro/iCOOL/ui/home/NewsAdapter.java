/*
 * Shows news items in a RecyclerView, with a load-more footer row that the base adapter manages.
 * onCreateViewHolder builds either a footer holder or a news-row holder from the view type.
 * onBindViewHolder fills a news row with its image, title, time and user name. It also forwards
 * row clicks, with their position, to an optional AdapterView.OnItemClickListener. The list is the
 * caller's own instance, so the owner changes it in place and then calls notifyDataSetChanged.
 */
package cn.calriro.iCOOL.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Paged news list; content rows come from the shared newsVos list, and the footer row uses view
 * type ITEM_TYPE_BOTTOM.
 */
public class NewsAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Optional click callback; while it is null, row clicks do nothing.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private ArrayList<NewsVo> newsVos = new ArrayList<>();


    /**
     * Keeps the caller's list reference instead of a copy, so later additions show after a notify;
     * a null list counts as zero content rows.
     */
    public NewsAdapter(ArrayList<NewsVo> newsVos) {
        this.newsVos = newsVos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_BOTTOM) {
            // Inflating with a null parent drops the root's XML layout params, so full-width
            // RelativeLayout params are set by hand below.
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_more_data, null);
            footView.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            );
            return new FootViewHolder(footView);
        } else {
            // Also inflated without a parent, so the root's XML size attributes are not applied
            // here.
            View view = View.inflate(parent.getContext(), R.layout.news_item, null);
            return new NewsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != ITEM_TYPE_BOTTOM) {

            final NewsHolder newsHolder = (NewsHolder) holder;
            // The adapter position is used directly as the index into newsVos.
            final NewsVo newsVo = newsVos.get(position);
            // Requests the image resized to 80x60 dp converted to pixels, with uw_default_bg used
            // for both fallback drawables.
            UWImageLoader.displayImageCompat(holder.itemView.getContext(), newsHolder.mNewsImage,
                    UWImageLoader.getResizedUrl(newsVo.getImage(), DensityUtils.dip2px(holder.itemView.getContext(), 80.0F), DensityUtils.dip2px(holder.itemView.getContext(), 60.0F)),
                    R.drawable.uw_default_bg, R.drawable.uw_default_bg);
            newsHolder.mNewsTitle.setText(newsVo.getTitle());
            // Compares calendar days as year-month-day strings: an item created today shows only
            // the time, such as "09:05", and an older one shows month/day plus time. A createTime
            // of 0 gives "" here, never equals today's string, and so ends up as an empty time
            // text.
            String ctime = NewsAdapter.getTimeForYYMMDD(System.currentTimeMillis());
            String ttime = NewsAdapter.getTimeForYYMMDD(newsVo.getCreateTime());
            if (ctime.equals(ttime)) {
                newsHolder.mNewsTime.setText(DateUtil.formatTime(newsVo.getCreateTime(), "HH:mm"));
            } else {
                newsHolder.mNewsTime.setText(NewsAdapter.getTimeForMMddHHmm(newsVo.getCreateTime()));
            }
            newsHolder.mNewsName.setText(newsVo.getUserName());
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) return;
                    // Passes null as the AdapterView parent; the position is the one captured when
                    // this row was bound.
                    mOnItemClickListener.onItemClick(null, v, position, getItemId(position));

                }
            });
        } else {
            // Footer appearance and state are handled by the base class.
            initFooter(holder.itemView.getContext(), holder);
        }
    }

    @Override
    public int getContentItemCount() {
        // Counts only news rows; the footer is added on top by the base adapter.
        return newsVos == null ? 0 : newsVos.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClick) {
        mOnItemClickListener = onItemClick;
    }

    /**
     * ButterKnife.bind fills these fields from the ids in news_item.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.news_time)
        TextView mNewsTime;
        @Bind(R.id.news_name)
        TextView mNewsName;
        @Bind(R.id.news_title)
        TextView mNewsTitle;
        @Bind(R.id.news_image)
        UWImageView mNewsImage;

        NewsHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    /**
     * Returns "" for 0; otherwise formats with the default locale and time zone, passing the long
     * straight to DateFormat.format, which accepts a Number.
     */
    public static String getTimeForYYMMDD(final long time) {
        if (time == 0) return "";
        DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(time);
    }

    /**
     * Returns "" for 0, so an unset time shows as blank text.
     */
    public static String getTimeForMMddHHmm(final long time) {
        if (time == 0) return "";
        DateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
        final Date date = new Date(time);
        return formatter.format(date);
    }
}
