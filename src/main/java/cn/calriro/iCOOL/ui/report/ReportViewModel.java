/*
 * Collects an issue report (type, status, work stage, free text and optional photos) from an
 * activity that also implements TransactionReportView, and posts it through IssueOrderApi.
 * submit() uploads any photos through QiniuTools first; the uploader calls back onQiniuSuccess
 * with the image string, which goes on to sendReport, while a report without photos is sent at
 * once with null images. The stage is picked in ReportWorkstagesActivity, started for result with
 * request code 1000, so the host activity must forward onActivityResult here. updateSubmitState
 * enables the submit button only once content and a stage are both present.
 */
package cn.calriro.iCOOL.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.QiniuTools;
import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;
import cn.lanlarex.www.utils.ToastUtils;

public class ReportViewModel implements QiniuTools.QiniuCallback {
    /**
     * stage stays null until a selector result arrives; type and status stay null until set, while
     * selectedIndex starts at 0 in the constructor.
     */
    public ObservableField<WorkStageItemVo> stage = new ObservableField<>();
    public ObservableField<Integer> selectedIndex = new ObservableField<>();
    public ObservableField<Integer> type = new ObservableField<>();
    public ObservableField<Integer> status = new ObservableField<>();
    /**
     * activity and reportView are the same object, so the constructor's cast throws
     * ClassCastException unless the passed activity implements TransactionReportView.
     */
    private BaseActivity activity;
    QiniuTools uploader;
    TransactionReportView reportView;
    private View selectedView;

    public ReportViewModel(BaseActivity context) {
        this.selectedIndex.set(0);
        activity=context;
        uploader=new QiniuTools(context,this);
        reportView= (TransactionReportView) context;

    }

    /**
     * Keeps at most one status view selected, and a second tap on the same view is ignored. The
     * int argument is stored in status, not in the type field; for example, tapping view B while A
     * is selected clears A, selects B and sets status to the given value.
     */
    public void selectStatus(View v , int type){
        if(v == selectedView)
            return;
        if(selectedView!=null)
            selectedView.setSelected(false);
        v.setSelected(true);
        selectedView = v;
        this.status.set(type);
    }

    public void submit(){
        if(reportView.getPhotos()!=null){
            // The loading dialog is shown only on the upload path, and onQiniuFail dismisses it
            // when the upload fails.
            LoadingDialogUtil.showLoading(activity);
            uploader.upload(reportView.getPhotos());
        }else{
            sendReport(null);
        }
    }

    public void sendReport(String iamges){
        // images is null when no photos were given; stage.get() is dereferenced here, which relies
        // on updateSubmitState keeping submit disabled until a stage is chosen.
        activity.http(IssueOrderApi.getInstance().addIssueOrder(type.get(),status.get(),reportView.getContent(),iamges,stage.get().getId(),stage.get().getStageName()), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                ToastUtils.showToastResource(activity,R.string.report_send_success);
                activity.finish();
            }
        });
    }

    public void onStageClick(View v){
        openStageSelector();
    }

    @Override
    public void onQiniuSuccess(String images) {
        sendReport(images);
    }

    @Override
    public void onQiniuFail() {
        ToastUtils.showToastResource(activity,R.string.report_send_photo_err);
        LoadingDialogUtil.dismiss(activity);
    }

    public void openStageSelector(){
        Intent intent=new Intent(activity,ReportWorkstagesActivity.class);
        // Passes the current stage under "select" so the selector can show it; the result comes
        // back under the same key.
        if(stage.get()!=null)
            intent.putExtra("select",stage.get());
        activity.startActivityForResult(intent,1000);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and a null Intent all leave the stage unchanged.
        if(requestCode==1000 && resultCode==Activity.RESULT_OK){
            if(data!=null){
                stage.set(data.getParcelableExtra("select"));
                updateSubmitState();
            }
        }
    }

    public void updateSubmitState() {
        // Disables first and re-enables only after both checks pass; with content "abc" but no
        // stage, the button stays disabled.
        reportView.setSubmitEnabled(false);
        if(TextUtils.isEmpty(reportView.getContent()))
            return;
        if(stage.get() == null)
            return;
        reportView.setSubmitEnabled(true);
    }

}
