/*
 * Binds a list of WorkStageVo to a RecyclerView as two row kinds: entries with geo code 0 become
 * title rows, and all others become content rows with a tick icon. The tick is shown only on the
 * row whose adapter position equals selectedPosition. setStages and setSelect only change fields
 * and do not notify the view, so the caller has to trigger a refresh. Content rows receive the
 * adapter's click listener and their own position at bind time.
 */
package cn.lanlarex.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.beans.WorkStageVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class RentWorkStageAdapter extends BaseRecyclerAdapter {
    public ArrayList<WorkStageVo> stages = new ArrayList<WorkStageVo>();
    public void setStages(ArrayList<WorkStageVo> stages){
        this.stages = stages;
    }
    /**
     * Compared directly with adapter positions, and title rows are counted in those positions.
     */
    public int selectedPosition = 1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null ;
        // View types 1 and 2 are the only values getItemViewType returns.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.workstage_item_title_layout, null);
                holder = new WorkStageTitleHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(Layout2.workstage_item_layout, null);
                holder = new WorkStageHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkStageVo stageVo = stages.get(position);
        int type = getItemViewType(position);
        switch (type){
            case 1:
                WorkStageTitleHolder titleHolder = (WorkStageTitleHolder)holder;
                titleHolder.titleText.setText(stageVo.getCityName());
                break;
            case 2:
                WorkStageHolder contentHolder = (WorkStageHolder) holder;
                contentHolder.contentText.setText(stageVo.getCityName());
                // For example, with selectedPosition 3, only the content row bound at position 3
                // shows the icon; title rows never have one.
                if(selectedPosition == position){
                    contentHolder.selectIcon.setVisibility(View.VISIBLE);
                }else{
                    contentHolder.selectIcon.setVisibility(View.GONE);
                }
                ((WorkStageHolder)contentHolder).setPosition(position);
                ((WorkStageHolder)contentHolder).setOnRecyclerViewListener(this.onRecyclerViewListener);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        WorkStageVo stageVo = stages.get(position);
        // For example, an entry whose geo code is 0 renders through the title layout, showing its
        // city name as a header.
        if(stageVo.getGeoCode() == 0){
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    public void setSelect(int position) {
        selectedPosition = position;
    }

    protected class WorkStageTitleHolder extends BaseHolder {
        TextView titleText;
        public WorkStageTitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(ResourceIds2.workstage_item_title);
        }
    }
    protected class WorkStageHolder extends BaseHolder {
        TextView contentText;
        ImageView selectIcon;
        public WorkStageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(ResourceIds2.workstage_item_content);
            selectIcon = itemView.findViewById(ResourceIds2.order_paysel);
        }
    }

}
