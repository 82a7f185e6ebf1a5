/*
 * Row holder for a multi-choice field. It owns one ApprovalCheckAdapter and attaches it to the
 * row's nested RecyclerView through a vertical LinearLayoutManager. Auto-measure lets the nested
 * list size itself to its options.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.support.v7.widget.LinearLayoutManager;

import cn.calriro.iCOOL.databinding.ApprovalProjectBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;

public class CheckViewHolder extends BaseViewHolder<ApprovalProjectBinding> {

    /**
     * One adapter per holder, reused when the holder is rebound to another entry.
     */
    ApprovalCheckAdapter adapter = new ApprovalCheckAdapter();

    public CheckViewHolder(ApprovalProjectBinding binding) {
        super(binding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
        layoutManager.setAutoMeasureEnabled(true);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setAdapter(adapter);
    }
}
