/*
 * Lists the workstages fetched from IssueOrderApi and returns the tapped one to the caller. It
 * goes back under the "select" extra with RESULT_OK, and the activity then finishes. A previously
 * chosen stage, passed in under the same "select" key, is placed in selectedStage. That one
 * ObservableField is bound into every row, so rows can compare it with their own item. An empty or
 * null response shows the no-data layout instead of the list.
 */
package cn.calriro.iCOOL.ui.report;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ReportWorkstagesBinding;
import cn.calriro.iCOOL.databinding.WorkStageItemBinding;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ReportWorkstagesActivity extends BaseActivity {


    ReportWorkstagesBinding binding;
    private WorkstageAdapter adapter;
    ArrayList<WorkStageItemVo> workstages = new ArrayList<>();
    /**
     * One ObservableField instance shared by all row bindings. Setting it updates every bound row,
     * including rows bound before it was set.
     */
    ObservableField<WorkStageItemVo> selectedStage = new ObservableField<WorkStageItemVo>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.report_workstages_layout);
        setHeadTitleStr(R.string.select_work_stage);
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvReportWorkstages.setLayoutManager(linearLayoutManager);
        adapter = new WorkstageAdapter();
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            // The position indexes workstages directly, so it must match the list the adapter
            // counts.
            @Override public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("select",workstages.get(position));
                setResult(RESULT_OK,intent);

                finish();
            }

            @Override public boolean onItemLongClick(int position) {
                return false;
            }
        });
        binding.rvReportWorkstages.setAdapter(adapter);
        // The request is asynchronous, so the preselected stage read just below is normally set
        // before any row binds. Rows would still update if it were set later, because they observe
        // the field.
        loadWorkstages();
        WorkStageItemVo workStageItemVo = getIntent().getParcelableExtra("select");
        if(workStageItemVo != null) selectedStage.set(workStageItemVo);
    }

    public void loadWorkstages(){
        http(IssueOrderApi.getInstance().getWorkstages(), new TypeToken<ArrayList<WorkStageItemVo>>() {
            }.getType(), new INewHttpResponse< ArrayList<WorkStageItemVo>>() {
            @Override public void onResponse(ArrayList< WorkStageItemVo> response) {
                if(response == null || response.isEmpty()){
                    showEmptyState();
                }else{
                    // Appends to the existing list rather than replacing it, so every successful
                    // call to loadWorkstages adds its entries to the list again.
                    workstages.addAll(response);
                    adapter.notifyDataSetChanged();
                    binding.noDataLayout.noDataRoot.setVisibility(View.GONE);
                }
            }
        });
    }
    public void showEmptyState(){
        binding.noDataLayout.noDataRoot.setVisibility(View.VISIBLE);
        binding.noDataLayout.noDataText.setText(R.string.report_no_workstage);
        binding.noDataLayout.noDataImage.setBackgroundResource(R.drawable.base_list_no_order_default);
    }
    class WorkstageAdapter extends BaseRecyclerAdapter{

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WorkStageItemBinding  mbinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.report_workstage_item_layout, parent, false);
            return new ReportWorkstageHolde(mbinding);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReportWorkstageHolde mHolder = (ReportWorkstageHolde) holder;
            mHolder.getBinding().setSelect(selectedStage);
            mHolder.getBinding().setWorkStageItemVo(workstages.get(position));
            // The holder gets the adapter's listener and its position, which is how a row tap
            // reaches onItemClick with the index into workstages.
            mHolder.setOnRecyclerViewListener(onRecyclerViewListener);
            mHolder.setPosition(position);
            // Binding immediately keeps a recycled row from briefly showing its previous stage.
            mHolder.getBinding().executePendingBindings();
        }

        @Override public int getItemCount() {
            return workstages.size();
        }
    }
    public class ReportWorkstageHolde extends BaseViewHolder<WorkStageItemBinding>{

        public ReportWorkstageHolde(WorkStageItemBinding itemView) {
            super(itemView);
        }
    }

}
