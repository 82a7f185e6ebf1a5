/*
 * Lists the approval types for a workstage and lets the user start one. loadApprovals runs on
 * create and on each pull-to-refresh with the intent's workstage id. Success fills the adapter,
 * and both success and error go through showEmptyState, which toggles the no-data panel and ends
 * the refresh animation. A picked item arrives as an ApprovalVo over LiveDataBus and opens
 * ApprovalActivity in create mode with that approval's id.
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
import cn.calriro.iCOOL.databinding.ListPageBinding;
import cn.calriro.iCOOL.ui.approval.adapter.CustomerServiceAdapter;
import cn.calriro.iCOOL.ui.approval.model.ApprovalVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.businessbase.utils.ItemDecoration;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 客服区-审批列表
 */
public class CustomerServiceActivity extends BaseActivity implements OnRefreshListener {
    ListPageBinding binding;
   CustomerServiceAdapter adapter;
   /**
    * From the "workstageId" extra; it is passed to the request as is, even when absent.
    */
   private String workstageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_customer_service);
        ItemDecoration dividerItemDecoration = new ItemDecoration
                (this, 1);
        // Rows are separated by the recycler_divider_line drawable.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_divider_line));
        binding.recycleView.addItemDecoration(dividerItemDecoration);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.headLayout.headTitle.setText(R.string.customer_service_title);
        binding.refreshLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(this));
        binding.refreshLayout.setMaterialRefreshListener(this);
        adapter=new CustomerServiceAdapter();
        binding.recycleView.setAdapter(adapter);
        workstageId=getIntent().getStringExtra("workstageId");
        loadApprovals();
        // The observer takes this activity as lifecycle owner and handles each "selectApproval"
        // event by opening the create form.
        LiveDataBus.get().with("selectApproval", ApprovalVo.class).observe(this, new Observer<ApprovalVo>() {
            @Override
            public void onChanged(@Nullable ApprovalVo approvalVo) {
                Intent intent=new Intent(CustomerServiceActivity.this,ApprovalActivity.class);
                intent.putExtra("type","create");
                // ApprovalCreateViewModel reads this with getIntExtra, defaulting to 0.
                intent.putExtra("id",approvalVo.getApprovalId());
                CustomerServiceActivity.this.startActivity(intent);
            }
        });
    }

    private void loadApprovals(){
        http(ApprovalApi.getInstance().getApprovalNameList(workstageId), new TypeToken<ArrayList<ApprovalVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<ApprovalVo>>() {
            @Override
            public void onResponse(ArrayList<ApprovalVo> response) {
                // The list goes to the adapter first; showEmptyState then decides whether the
                // no-data panel covers it.
                adapter.setData(response);
                showEmptyState(response);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // An error is shown as an empty list, which also stops the refresh spinner, before
                // the default error handling runs.
                showEmptyState(null);
                return super.onErrorr(error);
            }
        });
    }

    /**
     * A null or empty list shows the no-data text and image; any other list hides them. Both
     * branches end the refresh, so each load outcome stops the spinner.
     */
    private void showEmptyState(ArrayList<ApprovalVo> response) {
        if (response == null || response.isEmpty()) {
            binding.uwNoDataLayout.setVisibility(View.VISIBLE);
            binding.uwNoDataText.setText(getString(R.string.base_list_no_data_approval_item));
            binding.uwNoDataImage.setBackgroundResource(R.drawable.base_list_no_order_default);
        } else {
            binding.uwNoDataLayout.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();
    }


    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout v) {
        // A pull reloads the whole list with the same workstage id.
        loadApprovals();
    }
}
