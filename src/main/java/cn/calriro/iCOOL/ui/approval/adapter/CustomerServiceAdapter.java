/*
 * Shows approval types in a RecyclerView, one row per ApprovalVo with its name, and posts a tapped
 * row's ApprovalVo on the LiveDataBus channel "selectApproval". setData replaces the adapter's
 * list and redraws every row. onBindViewHolder and getItemCount both read that list, so changes
 * made to it outside setData are not followed by a refresh.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ApprovalItemBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class CustomerServiceAdapter extends BaseRecyclerAdapter {
    ArrayList<ApprovalVo> items = new ArrayList<ApprovalVo>();

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list. Null
     * leaves the list empty, and every row is redrawn either way.
     */
    public void setData(ArrayList<ApprovalVo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApprovalItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.customer_service_item, parent, false);
        return new HolderView(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HolderView holderView = (HolderView) holder;
        holderView.getBinding().approvalName.setText(items.get(position).getApprovalName());
        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // item.
        holderView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.get().with("selectApproval", ApprovalVo.class).postValue(items.get(position));
            }
        });
        holderView.getBinding().executePendingBindings();
        holderView.getBinding().notifyChange();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HolderView extends BaseViewHolder<ApprovalItemBinding> {
        public HolderView(ApprovalItemBinding binding) {
            super(binding);
        }
    }
}
