/*
 * Recycler adapter that shows work stage names as chips. When a chip is tapped, it posts that
 * stage on "selectWorkstage", and the picker activity turns it into its result. setData replaces
 * the whole list and refreshes every row.
 */
package cn.calriro.iCOOL.ui.home;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.FlowItemBindingBase;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class LocationFlowAdapter extends BaseRecyclerAdapter {

    ArrayList<WorkStageVo> list = new ArrayList<>();
    FlowItemBindingBase binding;

    private int stageId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.location_flow_item, parent, false);
        return new FlowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FlowHolder holder1 = (FlowHolder) holder;
        FlowItemBindingBase binding = holder1.getBinding();
        // A null name shows as empty text, so a recycled row never keeps the previous stage's
        // name.
        if(list.get(position).getWorkStageName() != null){
            binding.flowItem.setText(list.get(position).getWorkStageName());
        } else {
            binding.flowItem.setText("");
        }
        // A new listener is set on each bind. It captures the bound position and reads the list
        // entry at that index when clicked.
        binding.flowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.get().with("selectWorkstage", WorkStageVo.class).postValue(list.get(position));
            }
        });
        // Applies the pending binding changes now instead of on the next frame.
        holder1.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FlowHolder extends BaseViewHolder<FlowItemBindingBase> {

        public FlowHolder(FlowItemBindingBase binding) {
            super(binding);
        }
    }

    public void setData(ArrayList<WorkStageVo> result) {
        // Copies the given stages into the adapter's own list; a null argument just empties it.
        list.clear();
        if (result != null) {
            list.addAll(result);
        }
        notifyDataSetChanged();
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }
}
