/*
 * Shows a meeting room's comments as a paged list that grows by one page each time the footer is
 * tapped. initLayout starts the first request. loadData builds each request through
 * getHttpObserver, using the room id from the fragment arguments, and its callback merges the new
 * page onto the adapter's current items before passing the whole list to responseResult. The
 * shared currentPageNo counter is read when a request starts and advanced only after that page is
 * applied, and the footer stays only while the server reports more pages. Each comment row binds
 * an avatar, name, rating, text, date and a three-column picture grid that opens a preview on tap.
 */
package cn.lanlarex.meeting.detail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment.BaseListAdapter;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meeting.MeetingTimeUtils;
import cn.lanlarex.meeting.beans.MeetingRoomCommentVo;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MeetingRoomDetailCommentFragment extends StaticListFragment<MeetingRoomCommentVo> {

    /**
     * Line limit passed to MeetingTimeUtils.setExpandableText for each comment's text.
     */
    private static final int MAXLINE = 9;
    /**
     * Next page to request, starting at 1; loadData reads it and only the response callback
     * advances it.
     */
    private int currentPageNo = 1;


    @Override
    public void initLayout() {
        super.initLayout();
        // Requests page 1 as soon as the layout is ready, so the first comments appear without a
        // footer tap.
        loadData();
    }


    @Override
    protected void loadData() {
        // Captured so the request and its callback agree on one page number; two taps before a
        // response both ask for this same page.
        final int pageNo = currentPageNo;
        // The anonymous TypeToken subclass keeps the full generic type
        // UWResultList<List<MeetingRoomCommentVo>> for parsing, which a class literal would lose
        // to erasure.
        getParentActivity().http(getHttpObserver(pageNo),
                new TypeToken<UWResultList<List<MeetingRoomCommentVo>>>() {
                }.getType(),
                pageNo != 1, new BaseListHttpResponse<UWResultList<List<MeetingRoomCommentVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<MeetingRoomCommentVo>> response) {
                        // A null response leaves the list as it is and rebinds the footer. The
                        // counter has not moved on, so the next footer tap asks for the same page.
                        if (response == null) {
                            ((MeetingRoomDetailCommentAdapter) getAdapter()).notifyDataSetChanged();
                            return;
                        }
                        // A page that has already been applied is ignored.
                        if (pageNo != currentPageNo) {
                            return;
                        }
                        MeetingRoomDetailCommentAdapter adapter = (MeetingRoomDetailCommentAdapter) getAdapter();
                        // The footer stays while the loaded page is below the server's total page
                        // count and is removed otherwise.
                        boolean hasMore = pageNo < response.getTotalPage();
                        // Checking hasBottom first stops a second footer being added when one is
                        // already shown, for example after page 1 of 3.
                        if (hasMore && !adapter.hasBottom()) {
                            adapter.addFootView();
                        } else if (!hasMore) {
                            adapter.removeFootView();
                        }
                        // Builds a fresh list of the items already shown plus the new page, so two
                        // 10-item pages give 20 rows; when getData is null only the new page is
                        // used.
                        ArrayList<MeetingRoomCommentVo> list = new ArrayList<>();
                        if (((MeetingRoomDetailCommentAdapter) getAdapter()).getData() != null) {
                            list.addAll(((MeetingRoomDetailCommentAdapter) getAdapter()).getData());
                        }
                        if (response.getResult() != null) {
                            list.addAll(response.getResult());
                        }
                        // Advanced only when a page's response has been applied.
                        currentPageNo++;
                        responseResult(list);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // A centered 14sp gray message, 123dp tall, is shown when there are no comments.
        TextView noData = new TextView(getContext());
        noData.setText(getString(StringIds.meeting_room_no_comment));
        noData.setTextSize(14);
        noData.setGravity(Gravity.CENTER);
        noData.setTextColor(getResources().getColor(ColorRes.base_text_color_gray));
        noData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 123)));


        return noData;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        MeetingRoomDetailCommentAdapter adapter = new MeetingRoomDetailCommentAdapter();
        // The footer is there from the start, so the "more" row shows until a response reports no
        // further pages.
        adapter.addFootView();
        return adapter;
    }


    /**
     * 根据MeetingRoomDetailVo.getId() 和 页码 获取 会议室评价
     */

    protected Observable getHttpObserver(int currentPageNo) {
        // The arguments must hold the room detail under this key; without it getId throws a
        // NullPointerException.
        MeetingRoomDetailVo meetingRoomDetailVo = getArguments().getParcelable("MeetingRoomDetailVo");
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // The page number is sent as text, for example "2" for the second request.
        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("meetingroomId", String.valueOf(meetingRoomDetailVo.getId()));
        return MeetingRoomRepository.getInstance().getComments(params);
    }


    /**
     * Adapter for comment rows plus the tap-to-load footer; loadData and its callback add and
     * remove that footer through this adapter.
     */
    class MeetingRoomDetailCommentAdapter extends BaseListAdapter<MeetingRoomCommentVo> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(ViewGroup parent) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_room_detail_comment_footer, parent, false);
            return new FooterHolder(footView);
        }

        @Override
        public void initFooter(Context context, RecyclerView.ViewHolder holder) {
            // Each bind resets the label to "more", which is how the loading label is cleared when
            // the list is refreshed after a response.
            FooterHolder footerHolder = (FooterHolder) holder;
            ((TextView) footerHolder.itemView).setText(StringIds.meeting_comment_more);
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) footerHolder.itemView).setText(StringIds.loading);
                    loadData();
                }
            });
        }

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_room_detail_comment, parent, false);
            return new CommentHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            CommentHolder commentHolder = (CommentHolder) holder;
            Context context = holder.itemView.getContext();
            MeetingRoomCommentVo roomCommentVo = getItem(position);

            // The avatar is fetched at its 27dp display size, and a 13.5dp corner radius, half the
            // side, rounds it into a circle.
            UWImageLoader.displayRoundedImageCompat(
                    context,
                    commentHolder.avatarView,
                    UWImageLoader.getResizedUrl(roomCommentVo.getIcon(),
                            DensityUtils.dip2px(context, 27),
                            DensityUtils.dip2px(context, 27)),
                    ResourceIds.uw_default_image_bg,
                    ResourceIds.uw_default_image_bg,
                    DensityUtils.dip2px(context, 13.5f)
            );
            commentHolder.nameView.setText(roomCommentVo.getUsername());
            // A score of 0 is drawn as five stars, so 0 shows 5 while 3 shows 3.
            commentHolder.ratingBar.setRating(roomCommentVo.getScore() == 0 ? 5 : roomCommentVo.getScore());
            // Comment text is hidden when it is null or empty.
            commentHolder.contentView.setVisibility(TextUtils.isEmpty(roomCommentVo.getComment()) ? View.GONE :View.VISIBLE);
            // The text width is the screen width less 40dp, for example 1080 - 120 = 960px at 3x
            // density, passed with MAXLINE as the line limit.
            MeetingTimeUtils.setExpandableText(commentHolder.contentView, roomCommentVo.getComment(),MAXLINE,(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(context, 40)),false);
            // Only the date part of the creation time is shown.
            commentHolder.timeView.setText(DateUtil.formatTime(roomCommentVo.getCreateTime(), "yyyy-MM-dd"));
            bindPics(commentHolder.picsRecycler, roomCommentVo.getImgs());
        }

        private boolean measureText(TextView textView) {
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getContext(), 20);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthMeasureSpec, heightMeasureSpec);
            return textView.getLineCount() > MAXLINE;
        }

        /**
         * Shows or hides a row's picture grid and wires taps on it to the full-screen preview.
         */
        private void bindPics(RecyclerView mRvImgs, ArrayList<String> imgs) {
            if (imgs == null || imgs.isEmpty()) {
                mRvImgs.setVisibility(View.GONE);
            } else {
                mRvImgs.setVisibility(View.VISIBLE);
                // The cast relies on CommentHolder giving every row's grid an ImageGridAdapter
                // when the holder is made.
                ImageGridAdapter imageGridAdapter = (ImageGridAdapter) mRvImgs.getAdapter();
                // The grid keeps this row's list itself, so it shows exactly these URLs.
                imageGridAdapter.setData(imgs);
                ArrayList<String> smallUrls = new ArrayList<>();
                int size = imageGridAdapter.getItemSize();
                // Thumbnail URLs are sized to one grid cell and passed to the preview beside the
                // full URLs.
                for (String url : imgs) {
                    smallUrls.add(UWImageLoader.getResizedUrl(url, size, size));
                }
                // A new listener is set on each bind so a tap opens this row's pictures, not those
                // of the row the holder showed before recycling.
                imageGridAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
                    @Override
                    public boolean onItemLongClick(int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(mRvImgs.getContext(), PreviewActivity.class);
                        PreviewActivity.initIntent(intent, mRvImgs, imgs, smallUrls, position);
                        startActivity(intent);
                    }
                });
                // Needed because setData only swaps the list and tells the grid nothing.
                imageGridAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds the row's views once and gives each row its own grid adapter, which bindPics
         * reuses on every bind.
         */
        class CommentHolder extends BaseHolder {
            UWImageView avatarView;
            TextView nameView;
            RatingBar ratingBar;
            TextView contentView;
            TextView timeView;
            RecyclerView picsRecycler;

            CommentHolder(View itemView) {
                super(itemView);
                avatarView = (UWImageView) itemView.findViewById(ResourceIds2.iv_header);
                nameView = (TextView) itemView.findViewById(ResourceIds2.tv_name);
                ratingBar = (RatingBar) itemView.findViewById(ResourceIds2.rating_score);
                contentView = (TextView) itemView.findViewById(ResourceIds2.tv_content);
                timeView = (TextView) itemView.findViewById(ResourceIds2.tv_time);
                picsRecycler = (RecyclerView) itemView.findViewById(ResourceIds2.rv_imgs);
                Context context = itemView.getContext();
                // Three pictures per grid row.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.offsetChildrenHorizontal(DensityUtils.dip2px(context, 12));
                layoutManager.offsetChildrenVertical(DensityUtils.dip2px(context, 12));
                picsRecycler.setLayoutManager(layoutManager);
                ImageGridAdapter picAdapter = new ImageGridAdapter();
                picsRecycler.setAdapter(picAdapter);
            }
        }

        class FooterHolder extends BaseHolder {
            public FooterHolder(View itemView) {
                super(itemView);
            }
        }

        class ImageGridAdapter extends BaseRecyclerAdapter {
            private ArrayList<String> imageUrls;
            /**
             * Cell side in pixels: screen width less 64dp, split three ways; at 1080px wide and 3x
             * density that is (1080 - 192) / 3 = 296.
             */
            private int itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getContext(), 64)) / 3;

            public void setData(ArrayList<String> datas) {
                this.imageUrls = datas;
            }

            public int getItemSize() {
                return itemSize;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                UWImageView imageView = new UWImageView(parent.getContext());
                // Each cell is a square of itemSize on both sides.
                imageView.setLayoutParams(new GridLayoutManager.LayoutParams(itemSize, itemSize));
                return new ImageHolder(imageView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageHolder picHolder = (ImageHolder) holder;
                Context context = holder.itemView.getContext();
                UWImageLoader.displayImageCompat(
                        context,
                        (UWImageView) picHolder.itemView,
                        UWImageLoader.getResizedUrl(imageUrls.get(position), itemSize, itemSize),
                        ResourceIds.uw_default_image_bg,
                        ResourceIds.uw_default_image_bg);
                // Gives the holder the adapter's current listener and its position so a tap can
                // report which picture was hit.
                picHolder.setOnRecyclerViewListener(onRecyclerViewListener);
                picHolder.setPosition(position);
            }

            @Override
            public int getItemCount() {
                // Zero cells until setData has been given a list.
                return imageUrls == null ? 0 : imageUrls.size();
            }

            class ImageHolder extends BaseHolder {
                public ImageHolder(View itemView) {
                    super(itemView);
                }
            }
        }
    }
}
