/*
 * Row holder whose nested RecyclerView lays out ApprovalFlowAdapter items with FlowLayoutManager,
 * spaced 10 dp apart. The adapter is created with the holder and attached in the constructor, so
 * callers fill it through the adapter field.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import cn.calriro.iCOOL.databinding.ApprovalContentBinding;
import cn.calriro.iCOOL.utils.FlowLayoutManager;
import cn.calriro.iCOOL.utils.SpaceItemDecoration;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.utils.DensityUtils;

/**
 * 标签流布局
 */

public class FlowViewHolder extends BaseViewHolder<ApprovalContentBinding> {
    ApprovalFlowAdapter adapter = new ApprovalFlowAdapter();
    public FlowViewHolder(ApprovalContentBinding binding) {
        super(binding);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        // The 10 dp gap is converted to pixels for this screen's density.
        binding.recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(binding.getRoot().getContext(), 10.0F)));
        binding.recycleView.setLayoutManager(flowLayoutManager);
        binding.recycleView.setAdapter(adapter);
    }
}
