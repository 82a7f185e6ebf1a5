/*
 * Detail-mode model. It loads an existing approval form by the intent's "id" into the shared
 * adapter and tracks whether it is being edited. submit posts the adapter's detail as an update
 * and, on success, leaves editing and reloads the form from the server.
 */
package cn.calriro.iCOOL.ui.approval;

import cn.calriro.iCOOL.ui.approval.model.ApprovalDetailVo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

public class ApprovalDetailViewModel extends ApprovalSubmitHelper {
    private final int detailId;
    private boolean editing;
    public ApprovalDetailViewModel(BaseActivity activity) {
        super(activity);
        detailId=activity.getIntent().getIntExtra("id",0);
        loadDetail();
    }
    @Override
    void submit() {
        activity.http(ApprovalApi.getInstance().updateApprovalForm(adapter.getDetail()), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                // On success, editing is turned off and the server's copy replaces the local one.
                setEditing(false);
                loadDetail();
            }
        });
    }

    private void loadDetail(){
        activity.http(ApprovalApi.getInstance().getApprovalFormDetail(String.valueOf(detailId)), ApprovalDetailVo.class, new INewHttpResponse<ApprovalDetailVo>() {
            @Override
            public void onResponse(ApprovalDetailVo response) {
                adapter.setDetail(response);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Keeps the flag and the adapter's editable state in step. The activity reads isEditing to
     * choose the header label.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        adapter.setEditable(editing);
    }
}
