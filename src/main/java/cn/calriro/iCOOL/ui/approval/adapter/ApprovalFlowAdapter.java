/*
 * Lists the parts of one comma-separated string as text rows, one row per part, with no selection
 * or click handling.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.FlowItemBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ApprovalFlowAdapter extends BaseRecyclerAdapter {

    ArrayList<String> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding t;
        t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.approval_flow_item, parent, false);
        return new BaseViewHolder<>(t);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        FlowItemBinding binding = (FlowItemBinding) holder1.getBinding();
        binding.flowItem.setText(items.get(position));
        binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Example: "A,B" gives rows A and B, a value with no comma becomes a single row, and null
     * leaves the list empty. Every call redraws the list.
     */
    public void setValues(String data) {
        items.clear();
        if (data != null) {
            if (data.contains(",")) {
                String[] list = data.split(",");
                if (list != null) {
                    items.addAll(Arrays.asList(list));
                }
            } else {
                items.add(data);
            }
        }

        notifyDataSetChanged();
    }


}
