/*
 * Row holder that shows ApprovalImageAdapter items in a five-column grid and keeps an enable flag
 * in step with the adapter's editable state.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.support.v7.widget.GridLayoutManager;

import cn.calriro.iCOOL.databinding.ApprovalProjectBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;

public class ImageViewHolder extends BaseViewHolder<ApprovalProjectBinding> {
    ApprovalImageAdapter adapter = null;
    private boolean enable = true;
    public ImageViewHolder(ApprovalProjectBinding binding) {
        super(binding);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(binding.getRoot().getContext(), 5);
        gridLayoutManager.setAutoMeasureEnabled(true);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        adapter = new ApprovalImageAdapter(binding.getRoot().getContext());
        binding.recycleView.setAdapter(adapter);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Relies on the adapter set in the constructor, and updates the flag and the adapter's
     * editable state together.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        adapter.setEditable(enable);
    }
}
