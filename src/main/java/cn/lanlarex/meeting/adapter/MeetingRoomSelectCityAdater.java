/*
 * Lists cities grouped under title rows, with an optional header of hot cities. Items whose
 * getType is -1 bind as title rows, and all other items bind as city rows with a name, a count and
 * a trailing image. setHot stores the hot-city data, adds the header once and refreshes.
 * initHeader then fills the header's flow layout with a MeetingRoomHotAdapter that carries the
 * listener from setOnItemClick.
 */
package cn.lanlarex.meeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.meeting.beans.MeetingRoomCityVo;
import cn.lanlarex.meeting.beans.MeetingRoomeCityTitleVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;

public class MeetingRoomSelectCityAdater extends LoadListFragment.BaseListAdapter<MeetingRoomCityVo> {
    private UWFlowLayout.FlowAdapter.OnItemClickListener onItemClick;
    private MeetingRoomeCityTitleVo hot;

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // View type -1 from getItemViewType selects the title layout; every other type gets the
        // city row layout.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.meeting_room_select_city_title, parent, false);
            holder = new MeetingRoomTitle(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.meeting_room_select_city_context, parent, false);
            holder = new MeetingRoomContext(view);
        }
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.meeting_room_select_city_hot, parent, false);
        RecyclerView.ViewHolder holder = new MeetingRoomHot(view);
        return holder;

    }

    @Override
    public int getItemViewType(int position) {
        // The position is shifted by mHeaderCount before the item is read. A title item past the
        // header returns its own type, -1; header positions and all other items defer to the base
        // type.
        return position >= mHeaderCount && getItem(position - mHeaderCount).getType() == -1 ? getItem(position - mHeaderCount).getType() : super.getItemViewType(position);
    }


    @Override
    public void onBindItemViewHolder(BaseHolder viewHolder, int position) {
        if (viewHolder instanceof MeetingRoomTitle) {
            MeetingRoomTitle holder = (MeetingRoomTitle) viewHolder;
            holder.titleText.setText(getItem(position).getCityName());
        } else {
            MeetingRoomContext holder = (MeetingRoomContext) viewHolder;
            holder.nameText.setText(getItem(position).getCityName());
            holder.numText.setText(holder.nameText.getContext().getString(StringIds.meeting_room_select_city_num, String.valueOf(getItem(position).getCount())));
            holder.setPosition(position);
            holder.setOnRecyclerViewListener(onRecyclerViewListener);
            // The image hides when the next item is a title, which is the last city of a group.
            // The final item of the whole list keeps its image because there is no next item.
            boolean type = getData().size() > position + 1 && getItem(position + 1).getType() == -1;
            holder.image.setVisibility(type ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    protected void initHeader(Context context, RecyclerView.ViewHolder holder) {
        MeetingRoomHot hot = (MeetingRoomHot) holder;
        setMeetingRoomHot(hot);


    }

    /**
     * Builds a new flow adapter on every call from the hot list and the listener current at that
     * moment. So setHot must have supplied non-null data, and setOnItemClick must be called,
     * before the header binds. Gravity LEFT here replaces the value set in the holder's
     * constructor.
     */
    public void setMeetingRoomHot(MeetingRoomHot hot) {

        MeetingRoomHotAdapter adapter = new MeetingRoomHotAdapter(hot.flowLayout.getContext(), this.hot.getList());
        adapter.setOnItemClickListener(onItemClick);
        hot.flowLayout.setGravity(Gravity.LEFT);
        hot.flowLayout.setItemExtra(10);
        hot.flowLayout.setLineExtra(10);
        hot.flowLayout.setAdapter(adapter);
    }

    public void setHot(MeetingRoomeCityTitleVo hot) {
        this.hot = hot;
        // Adds the header only on the first call; later calls just replace the data and refresh.
        if (mHeaderCount == 0) {
            addHeaderView();
        }
        notifyDataSetChanged();
    }

    public MeetingRoomeCityTitleVo getHot() {
        return hot;
    }

    public UWFlowLayout.FlowAdapter.OnItemClickListener getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(UWFlowLayout.FlowAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    protected static class MeetingRoomHot extends BaseHolder {
        public TextView titleText;
        public UWFlowLayout flowLayout;

        MeetingRoomHot(View view) {
            super(view);
            titleText = (TextView) view.findViewById(ResourceIds2.text_meeting_room_select_city_title);
            flowLayout = (UWFlowLayout) view.findViewById(ResourceIds2.uw_flow_layout);
            flowLayout.setGravity(4);
            flowLayout.setItemExtra(10);
            flowLayout.setLineExtra(10);
        }
    }

    protected static class MeetingRoomTitle extends BaseHolder {
        public TextView titleText;

        MeetingRoomTitle(View view) {
            super(view);
            titleText = (TextView) view.findViewById(ResourceIds2.text_meeting_room_select_city_title);
        }
    }

    protected static class MeetingRoomContext extends BaseHolder {
        public TextView nameText;
        public TextView numText;
        public ImageView image;

        MeetingRoomContext(View view) {
            super(view);
            nameText = (TextView) view.findViewById(ResourceIds2.meeting_room_select_city_context_name);
            numText = (TextView) view.findViewById(ResourceIds2.meeting_room_select_city_context_num);
            image = (ImageView) view.findViewById(ResourceIds2.meeting_room_select_city_image);
        }
    }
}
