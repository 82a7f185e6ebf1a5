/*
 * Recycler adapter for a flat list that mixes city header rows and stage rows. An item with id 0
 * is a header that shows its city; any other item is a stage row that shows its name. One selected
 * position is tracked, and the stage row at that position shows its check icon. setItems and
 * setSelect only store values, so the list changes on screen only when rows are bound again.
 */
package cn.lanlarex.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class WorkStageAdapter extends BaseRecyclerAdapter{
    public ArrayList<WorkStageItemVo> items = new ArrayList<>();
    /**
     * An adapter position that counts header rows too, not an index among stages alone.
     */
    public int selectedPosition = 0;

    public void setItems(ArrayList<WorkStageItemVo> list){
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder=null;
        // View types come from getItemViewType: 1 for headers and 2 for stage rows.
        switch (viewType) {
            case 1: {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(Layout2.workstage_item_title_layout, null, false);
                holder = new TitleHolder(contentView);
            }
                break;
            case 2: {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(Layout2.workstage_item_layout, null, false);
                holder = new ContentHolder(contentView);
            }
            default:
                break;
        }
        return holder;
    }

    class TitleHolder extends BaseHolder{
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds2.workstage_item_title);
        }
    }

    class ContentHolder extends BaseHolder{
        public TextView contentView;
        public ImageView selectIcon;
        public RelativeLayout rootLayout;

        public ContentHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(ResourceIds2.workstage_item_content);
            selectIcon = (ImageView) itemView.findViewById(ResourceIds2.order_paysel);
            rootLayout = (RelativeLayout) itemView.findViewById(ResourceIds2.uw_root_layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkStageItemVo item = items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case 1: {
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.titleView.setText(item.getCity());
            }
            break;
            case 2: {
                ContentHolder contentHolder = (ContentHolder) holder;
                contentHolder.contentView.setText(item.getStageName());
                // Both branches set visibility because holders are reused and may still show the
                // icon from an earlier row.
                if(selectedPosition == position){
                    contentHolder.selectIcon.setVisibility(View.VISIBLE);
                }else{
                    contentHolder.selectIcon.setVisibility(View.GONE);
                }
                // Only stage rows get their position and the base class's click listener, so
                // header rows report no clicks through it.
                contentHolder.setPosition(position);
                contentHolder.setOnRecyclerViewListener(onRecyclerViewListener);
            }
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by id alone: 0 marks a header.
        return items.get(position).getId()==0?1:2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rows are not redrawn here; the icon moves only when rows are bound again.
     */
    public void setSelect(int select) {
        selectedPosition = select;
    }
}
