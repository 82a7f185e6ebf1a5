/*
 * Row holder that stacks ApprovalSingleAdapter items vertically in its nested RecyclerView. The
 * adapter is built with the holder and attached in the constructor.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.support.v7.widget.LinearLayoutManager;

import cn.calriro.iCOOL.databinding.ApprovalProjectBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;

/**
 * 竖向单例布局
 */

public class SingleViewHolder extends BaseViewHolder<ApprovalProjectBinding> {
    ApprovalSingleAdapter adapter = new ApprovalSingleAdapter();
    public SingleViewHolder(ApprovalProjectBinding binding) {
        super(binding);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        linearLayoutManager.setAutoMeasureEnabled(true);
        binding.recycleView.setLayoutManager(linearLayoutManager);
        binding.recycleView.setAdapter(adapter);
    }
}
