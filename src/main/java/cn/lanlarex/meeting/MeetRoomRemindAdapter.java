/*
 * Backs a single-choice list in which each row shows one string from items and an icon. The icon
 * is visible only on the row whose index equals selectedPosition. Callers set selectedPosition
 * directly before attaching the adapter. Clicks reach the onRecyclerViewListener inherited from
 * BaseRecyclerAdapter through each holder.
 */
package cn.lanlarex.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

public class MeetRoomRemindAdapter extends BaseRecyclerAdapter {

    public String[] items;

    // Position of the row shown with the selection icon
    public int selectedPosition=-1;

    /**
     * The array is kept as given. It must be non-null, because getItemCount reads its length.
     */
    public MeetRoomRemindAdapter(String[] items) {
        this.items=items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.workstage_item_layout, null);
        return new RemindHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RemindHolder holder1 = (RemindHolder) holder;
        holder1.contentView.setText(items[position]);
        // Both branches are needed because holders are recycled: without the GONE branch, a reused
        // row would keep the icon from an earlier row. Example: selectedPosition 2 shows the icon
        // only on the third row, and -1 matches no row.
        if(selectedPosition==position){
            holder1.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder1.selectIcon.setVisibility(View.GONE);
        }
        // Each bind refreshes the holder's position and listener, so a recycled holder carries its
        // current row index and the adapter's current listener.
        holder1.setPosition(position);
        holder1.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Looks up the text view and the selection icon once per inflated row, so binding does not
     * repeat findViewById.
     */
    protected class RemindHolder extends BaseHolder{

        public TextView contentView;

        public ImageView selectIcon;

        public RemindHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(ResourceIds2.workstage_item_content);
            selectIcon=(ImageView) itemView.findViewById(ResourceIds2.order_paysel);
        }
    }

}
