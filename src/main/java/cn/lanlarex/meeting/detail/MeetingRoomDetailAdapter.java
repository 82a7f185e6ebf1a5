/*
 * A RecyclerView adapter over MeetingRoomDetailVo items whose header and rows display data through
 * fragments, not plain views. Each holder looks up its fragment by id in the hosting activity's
 * fragment manager. The header shows the first item in the list.
 */
package cn.lanlarex.meeting.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.recyclerview.BaseHolder;

public class MeetingRoomDetailAdapter extends LoadListFragment.BaseListAdapter<MeetingRoomDetailVo> {

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_room_detail_content, parent, false);
        return new MeetingRoomDetailContext(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder itemHolder, int position) {
        // This cast holds because getItemViewHolder here only ever creates
        // MeetingRoomDetailContext holders.
        MeetingRoomDetailContext contextItemHolder = (MeetingRoomDetailContext) itemHolder;
        MeetingRoomDetailVo detailVo = getItem(position);
        contextItemHolder.itemFragment.setRoomDetail(detailVo);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_room_detail_header, parent, false);
        return new MeetingRoomDetailHeaderHolder(view);
    }

    @Override
    protected void initHeader(Context context, RecyclerView.ViewHolder viewHolder) {
        MeetingRoomDetailHeaderHolder holder = (MeetingRoomDetailHeaderHolder) viewHolder;
        // With no items the header is left unfilled; a null first item is skipped the same way.
        if (getContentItemCount() == 0) {
            return;
        }
        MeetingRoomDetailVo item = getItem(0);
        if (item == null) return;
        holder.headerFragment.setRoomDetail(getItem(0));
    }

    class MeetingRoomDetailHeaderHolder extends BaseHolder {
        MeetingRoomDetailHeaderFragment headerFragment;

        public MeetingRoomDetailHeaderHolder(View itemView) {
            super(itemView);
            // The view's context must be a BaseActivity. The fragment is fetched from that
            // activity by id rather than created for this holder.
            headerFragment = (MeetingRoomDetailHeaderFragment) ((BaseActivity) itemView.getContext()).getSupportFragmentManager().findFragmentById(ResourceIds2.meeting_room_detail_header_fragment);
        }
    }

    protected class MeetingRoomDetailContext extends BaseHolder {
        protected MeetingRoomDetailItemFragment itemFragment;

        public MeetingRoomDetailContext(View itemView) {
            super(itemView);
            // Like the header, this row's fragment is looked up by id in the activity, not
            // instantiated per row.
            itemFragment = (MeetingRoomDetailItemFragment) ((BaseActivity) itemView.getContext()).getSupportFragmentManager().findFragmentById(ResourceIds2.fragment_item_meeting_room_detail_content);
        }

    }
}
