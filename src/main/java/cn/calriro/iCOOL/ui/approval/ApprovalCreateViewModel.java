/*
 * Create-mode model for an approval. It loads the approval item's template by the intent's "id" (0
 * if absent) into the shared adapter. submit posts the adapter's filled detail as a new form, then
 * opens ApprovalSuccessActivity and finishes the current screen.
 */
package cn.calriro.iCOOL.ui.approval;

import android.content.Intent;

import cn.calriro.iCOOL.ui.approval.model.ApprovalDetailVo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

public class ApprovalCreateViewModel extends ApprovalSubmitHelper {
    private int approvalId;
    public ApprovalCreateViewModel(BaseActivity activity) {
        super(activity);
        // Read before loadDetail, which uses it as the item id.
        approvalId=activity.getIntent().getIntExtra("id",0);
        loadDetail();
    }

    private void loadDetail(){
        activity.http(ApprovalApi.getInstance().getApprovalItemDetail(String.valueOf(approvalId)), ApprovalDetailVo.class, new INewHttpResponse<ApprovalDetailVo>() {
            @Override
            public void onResponse(ApprovalDetailVo response) {
                // The loaded template replaces the adapter's detail, which submit later posts with
                // the user's values.
                adapter.setDetail(response);
                adapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void submit(){
        activity.http(ApprovalApi.getInstance().addApprovalForm(adapter.getDetail()), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent=new Intent(activity,ApprovalSuccessActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
