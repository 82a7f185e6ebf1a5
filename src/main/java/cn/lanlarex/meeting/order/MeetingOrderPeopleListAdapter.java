/*
 * Binds the booking's people to list rows and holds the selection state that
 * MeetingOrderPeopleListActivity reads and changes. userList is the caller's own list, and
 * selectedUsers holds the chosen entries; the activity adds or removes members and calls
 * notifyDataSetChanged, and each bind redraws the check image from selectedUsers. mode decides
 * which of two row icons is shown.
 */
package cn.lanlarex.meeting.order;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class MeetingOrderPeopleListAdapter extends BaseRecyclerAdapter{
    public ArrayList<UserVo> userList = new ArrayList<>();
    public ArrayList<UserVo> selectedUsers = new ArrayList<>();

    // 1：选择模式，2：编辑模式
    public int mode = 2;

    /**
     * The handler and context are not stored; only the list reference is kept, without copying, so
     * the caller's changes appear after a notify.
     */
    public MeetingOrderPeopleListAdapter(Handler handler, Context context, ArrayList<UserVo> userVos){


        userList = userVos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PeopleViewHolder peopleViewHolder = (PeopleViewHolder) viewHolder;
        // Mode 1 shows the selection image and hides the order icon; any other value, including
        // the default 2, does the opposite.
        if(mode == 1){
            peopleViewHolder.disposeImage.setVisibility(View.VISIBLE);
            peopleViewHolder.orderImageView.setVisibility(View.GONE);
        }else{
            peopleViewHolder.orderImageView.setVisibility(View.VISIBLE);
            peopleViewHolder.disposeImage.setVisibility(View.GONE);
        }
        // contains uses UserVo.equals, so a row counts as selected when an equal object is in
        // selectedUsers.
        if(selectedUsers.contains(userList.get(i))){
            peopleViewHolder.disposeImage.setSelected(true);
        }else{
            peopleViewHolder.disposeImage.setSelected(false);
        }
        // Only the last row hides personImage; with 4 people, row 3 hides it and rows 0 to 2 show
        // it.
        if (i == userList.size() - 1) {
            peopleViewHolder.personImage.setVisibility(View.GONE);
        } else {
            peopleViewHolder.personImage.setVisibility(View.VISIBLE);
        }
        peopleViewHolder.phoneText.setText(userList.get(i).getMobile());
        peopleViewHolder.nameText.setText(userList.get(i).getRealname());
        // Position and listener are set on every bind, so a recycled holder reports the index it
        // now shows.
        peopleViewHolder.setPosition(i);
        peopleViewHolder.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's layout_ attributes are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(Layout2.item_meeting_order_people_list,null);
        return new PeopleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a crash.
        return userList == null ? 0 : userList.size();
    }

    class PeopleViewHolder extends BaseHolder {
        TextView nameText;
        TextView phoneText;
        ImageView disposeImage;
        View personImage;
        View orderImageView;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(ResourceIds2.order_people_name);
            phoneText = (TextView) itemView.findViewById(ResourceIds2.order_people_dispose_phone);
            disposeImage = (ImageView) itemView.findViewById(ResourceIds2.order_people_dispose_lay);
            personImage = itemView.findViewById(ResourceIds2.meet_order_people_image);
            orderImageView = itemView.findViewById(ResourceIds2.rent_hour_meet_order_img);
        }
    }
}
