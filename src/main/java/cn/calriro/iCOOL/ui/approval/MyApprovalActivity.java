/*
 * Shows a pull-to-refresh list of approvals. The view model starts loading when it is constructed
 * and reports back only through the "refreshFinish" LiveDataBus channel, which toggles the
 * empty-state view and ends the refresh animation. A value on the "detail" channel opens
 * ApprovalActivity for one approval. Both observers are tied to this activity's lifecycle.
 */
package cn.calriro.iCOOL.ui.approval;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.RefreshRecyclerBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

public class MyApprovalActivity extends BaseActivity implements OnRefreshListener{


    MyApprovalViewModel viewModel;
    RefreshRecyclerBinding binding;

    @Override
    public void onfinish() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_my_approval);
        binding.headLayout.titleText.setText(R.string.personal_order_approval);
        // Constructing the view model already sends the first loadApprovals() request, before the
        // observers below are registered.
        viewModel=new MyApprovalViewModel(this);
        binding.refreshLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(this));
        binding.refreshLayout.setMaterialRefreshListener(this);
        binding.recycleView.setAdapter(viewModel.getAdapter());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        final MyApprovalActivity activity=MyApprovalActivity.this;

        LiveDataBus.get().with("detail",ApprovalOrderVo.class).observe(this, new Observer<ApprovalOrderVo>() {
            @Override
            public void onChanged(@Nullable ApprovalOrderVo approvalOrderVo) {
                // Opens the detail screen in "detail" mode. Status and id are added only for a
                // non-null value; otherwise the screen starts with type alone.
                Intent intent = new Intent(activity, ApprovalActivity.class);
                intent.putExtra("type", "detail");
                if (approvalOrderVo != null){
                    intent.putExtra("status", approvalOrderVo.getStatus());
                    intent.putExtra("id", approvalOrderVo.getId());
                }
                startActivity(intent);
            }
        });

        LiveDataBus.get().with("refreshFinish", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean o) {
                // true means the load returned null or an empty list and shows the empty-state
                // layout. false, which also follows a failed load, hides it.
                if (o) {
                    binding.uwNoDataLayout.setVisibility(View.VISIBLE);
                    binding.uwNoDataText.setText(getString(R.string.base_list_no_data_approval));
                    binding.uwNoDataImage.setBackgroundResource(R.drawable.base_list_no_order_default);
                } else {
                    binding.uwNoDataLayout.setVisibility(View.GONE);
                }
                // Runs for both outcomes, so the refresh spinner stops after success and failure
                // alike.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Reloads the whole list; the refreshFinish observer stops the spinner later.
        viewModel.loadApprovals();
    }
}
