/*
 * Shows the fixed facts of one meeting room, read once from the fragment arguments: capacity,
 * opening hours, a description, icons for the equipment it has, and a horizontal strip of rooms
 * from its like list. onFirstCreate finds the views and then calls bindDetail, which fills them.
 * Tapping a room in the strip passes its position to the host activity through
 * RoomReserveCallback. formatTime turns the half-hour slot numbers used for opening hours into
 * clock text.
 */
package cn.lanlarex.meeting.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meeting.MeetingTimeUtils;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomLikeVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class MeetingRoomDetailContextFragment extends BaseFragment {
    protected TextView peopleView;
    protected TextView openTimeView;
    protected TextView descView;
    protected RelativeLayout descLayout;
    protected ImageView projectorView;
    protected ImageView stereoView;
    protected ImageView phoneView;
    protected ImageView televisionView;
    private RecyclerView likeRecycler;
    private MeetingRoomDetailVo meetingRoomDetail;
    private View devicesDividerView;
    private View devicesView;
    /**
     * Line limit passed to MeetingTimeUtils.setExpandableText for the description.
     */
    private int maxLines = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, Layout2.fragment_meeting_room_detail_context);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Runs after onCreateView, so getView returns the inflated layout these lookups need.
        peopleView = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_context_people);
        openTimeView = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_context_open);
        descView = (TextView) getView().findViewById(ResourceIds2.meeting_room_detail_context_desc);
        descLayout = (RelativeLayout) getView().findViewById(ResourceIds2.layout_meeting_room_detail_context_desc);
        projectorView = (ImageView) getView().findViewById(ResourceIds2.image_meet_room_projector);
        stereoView = (ImageView) getView().findViewById(ResourceIds2.image_meet_room_stereo);
        phoneView = (ImageView) getView().findViewById(ResourceIds2.image_meet_room_phone);
        televisionView = (ImageView) getView().findViewById(ResourceIds2.image_meet_room_television);
        devicesView = getView().findViewById(ResourceIds2.image_meet_room_devices);
        devicesDividerView = getView().findViewById(ResourceIds2.image_meet_room_devices_divider);
        likeRecycler = (RecyclerView) getView().findViewById(ResourceIds2.meeting_room_detail_context_recycler);

        // May be null, and then bindDetail returns and the views keep their layout defaults.
        meetingRoomDetail = getArguments().getParcelable("MeetingRoomDetailVo");
        bindDetail();
    }

    private void bindDetail() {
        if (meetingRoomDetail == null) {
            return;
        }
        peopleView.setText(getString(StringIds.meeting_room_detail_context_people, meetingRoomDetail.getPeopleCount()));
        // Start and end are slot numbers, so 17 and 36 show as 8:30 and 18:00.
        openTimeView.setText(getString(StringIds.meeting_room_detail_context_open, formatTime(meetingRoomDetail.getStartTime()), formatTime(meetingRoomDetail.getEndTime())));
        // The whole description block is hidden when the text is null or empty.
        descLayout.setVisibility(TextUtils.isEmpty(meetingRoomDetail.getDetail()) ? View.GONE : View.VISIBLE);
        // The description is given the screen width less 40dp and a limit of maxLines lines.
        MeetingTimeUtils.setExpandableText(descView,meetingRoomDetail.getDetail(),maxLines,(ScreenUtils.getScreenWidth() - DensityUtils.dip2px(getContext(), 40)),false);

        // Each icon shows only when its flag is exactly 1.
        phoneView.setVisibility(meetingRoomDetail.getPhone() == 1 ? View.VISIBLE : View.GONE);
        projectorView.setVisibility(meetingRoomDetail.getProjector() == 1 ? View.VISIBLE : View.GONE);
        stereoView.setVisibility(meetingRoomDetail.getStereo() == 1 ? View.VISIBLE : View.GONE);
        televisionView.setVisibility(meetingRoomDetail.getTelevision() == 1 ? View.VISIBLE : View.GONE);
        // The equipment row and its divider show when any flag has its lowest bit set; with phone
        // 1 and the rest 0, (1|0|0|0) & 1 = 1 gives VISIBLE.
        int visibility = ((meetingRoomDetail.getPhone() | meetingRoomDetail.getProjector() | meetingRoomDetail.getStereo() | meetingRoomDetail.getTelevision()) & 1) == 1 ? View.VISIBLE : View.GONE;
        devicesView.setVisibility(visibility);
        devicesDividerView.setVisibility(visibility);

        // A new adapter is made on each bind and filled from the detail's like list.
        MeetingRoomLikeAdapter likeAdapter = new MeetingRoomLikeAdapter();
        likeAdapter.setData(meetingRoomDetail.getLikeList());
        // Horizontal so the rooms scroll sideways in one row.
        RecyclerView.LayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        likeRecycler.setLayoutManager(linearLayoutManager);
        likeRecycler.setAdapter(likeAdapter);
        // The host activity must implement RoomReserveCallback, or the cast in onItemClick throws
        // ClassCastException.
        likeAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(int position) {
                ((RoomReserveCallback) getActivity()).onIndexChanged(position);
            }
        });

    }

    /**
     * Binds each room in the like list to an image card with name and price.
     */
    class MeetingRoomLikeAdapter extends LoadListFragment.BaseListAdapter<MeetingRoomLikeVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View likeItem = LayoutInflater.from(parent.getContext()).inflate(Layout2.meeting_room_like_item, parent, false);
            return new LikeHolder(likeItem);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            LikeHolder meetingRoomLikeHolder = (LikeHolder) holder;
            // Images are fetched at the 174 by 105 dp card size and drawn with 5dp rounded corners
            // on all four sides.
            String imgURL = UWImageLoader.getResizedUrl(getItem(position).getImg(),
                    DensityUtils.dip2px(getContext(),174),
                    DensityUtils.dip2px(getContext(),105)
            );
            UWImageLoader.displayCornerImageCompat(getContext(),
                    meetingRoomLikeHolder.imageView,
                    imgURL,
                    ResourceIds.uw_default_image_bg,
                    ResourceIds.uw_default_image_bg,
                    DensityUtils.dip2px(getContext(),5),
                    DensityUtils.dip2px(getContext(),5),
                    DensityUtils.dip2px(getContext(),5),
                    DensityUtils.dip2px(getContext(),5)
            );
            meetingRoomLikeHolder.nameView.setText(getItem(position).getName());
            // The price text comes from PriceUtils.formatPrice.
            meetingRoomLikeHolder.priceView.setText(PriceUtils.formatPrice(getItem(position).getPrice()));
        }
    }

    /**
     * Looks up the card's price, name and image views once per holder.
     */
    class LikeHolder extends BaseHolder {
        TextView priceView,nameView;
        UWImageView imageView;

        public LikeHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(ResourceIds2.tv_meeting_room_detail_like_price);
            nameView = (TextView) itemView.findViewById(ResourceIds2.tv_meeting_room_detail_like_name);
            imageView = (UWImageView)itemView.findViewById(ResourceIds2.image_meeting_room_detail_like);
        }
    }

    /**
     * Formats a half-hour slot index as "H:00" or "H:30".
     */
    public static String formatTime(int formatTime) {
        StringBuilder timeBuilder = new StringBuilder();
        // Halving gives the hour and an odd slot adds half an hour: 17 >> 1 = 8 and 17 % 2 = 1
        // gives "8:30", while 16 gives "8:00".
        timeBuilder.append(String.valueOf(formatTime >> 1)).append(formatTime % 2 > 0 ? ":30" : ":00");
        return timeBuilder.toString();
    }
}
