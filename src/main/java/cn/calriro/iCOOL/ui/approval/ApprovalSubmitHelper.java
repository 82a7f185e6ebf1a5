/*
 * Validates an approval form held by the adapter, uploads the values of image items one after
 * another, and then calls the subclass's submit(). commit() checks required fields and collects
 * image items into the contents field. The uploader callbacks then walk that list through index,
 * replacing each item's value with the uploaded URLs. submit() runs after the last image item, or
 * at once when there are none, and an upload failure ends the chain without it.
 */
package cn.calriro.iCOOL.ui.approval;

import android.text.TextUtils;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.approval.adapter.ApprovalAdapter;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.utils.QiniuTools;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ApprovalSubmitHelper implements QiniuTools.QiniuCallback {
    protected ApprovalAdapter adapter = new ApprovalAdapter();
    /**
     * Holds the image items waiting for upload in the current commit; index points at the one
     * being uploaded.
     */
    ArrayList<ApprovalContentVo> contents = new ArrayList<>();
    QiniuTools uploader;
    BaseActivity activity;

    public ApprovalSubmitHelper(BaseActivity activity) {
        this.activity = activity;
        uploader = new QiniuTools(activity, this);
    }

    public ApprovalAdapter getAdapter() {
        return adapter;
    }

    private int index;

    @Override
    public void onQiniuSuccess(String urls) {
        if (index < contents.size()) {
            contents.get(index).setValue(urls);
            if (index + 1 < contents.size()) {
                uploadContent(contents.get(++index));
            } else {
                submit();
            }
        }
    }

    @Override
    public void onQiniuFail() {
        // Hides the loading dialog shown by commit(). index is not advanced and submit() is not
        // called.
        activity.dismissLoadingDialog();
        ToastUtils.showToastResource(activity, R.string.upload_image_failed);
    }

    public void commit() {
        contents.clear();
        // This local list is the adapter's full content and shadows the contents field, which is
        // reached as this.contents.
        ArrayList<ApprovalContentVo> contents = adapter.getDetail().getContent();
        int emptyItemCount = 0;
        for (ApprovalContentVo contentVo : contents) {
            if (TextUtils.isEmpty(contentVo.getValue())) {
                emptyItemCount += 1;
            }
            if (contentVo.isRequired()) {
                if (TextUtils.isEmpty(contentVo.getValue())) {
                    // Only the first empty required item is reported before the commit stops.
                    // Types 0–1 ask for input, 2–3 ask for a selection and 4 asks for an upload;
                    // any other type returns with no message.
                    switch (contentVo.getType()) {
                        case 0:
                        case 1:
                            ToastUtils.showToast(activity, activity.getString(R.string.please_input_xx, contentVo.getTitle()));
                            break;

                        case 2:
                        case 3:
                            ToastUtils.showToast(activity, activity.getString(R.string.please_select_xx, contentVo.getTitle()));
                            break;

                        case 4:
                            ToastUtils.showToast(activity, activity.getString(R.string.please_updata_xx));
                            break;
                    }
                    return;
                }
            }
            // Image items are uploaded before submitting
            if (contentVo.getType() == 4) {
                this.contents.add(contentVo);
            }
        }
        // Blocks a form where every item is empty. With no items at all, 0 equals 0, so this also
        // fires.
        if (emptyItemCount == contents.size()) {
            ToastUtils.showToast(activity, activity.getString(R.string.please_no_empty));
            return;
        }
        if (this.contents.size() > 0) {
            index = 0;
            activity.showLoadingDialog();
            uploadContent(this.contents.get(index));
        } else {
            submit();
        }
    }

    private void uploadContent(ApprovalContentVo content) {
        String data = content.getValue();
        if (data != null) {
            // A value such as "a.jpg,b.jpg" becomes a two-path upload. A null value is skipped and
            // the chain moves on, ending in submit() if that item was the last.
            String[] paths = data.split(",");
            uploader.upload(Arrays.asList(paths));
        } else if (index + 1 < contents.size()) {
            uploadContent(contents.get(++index));
        } else {
            submit();
        }
    }

    abstract void submit();
}
