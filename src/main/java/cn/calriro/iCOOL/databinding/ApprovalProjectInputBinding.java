package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A multi-line text field of an approval form (activity_create_approval_item2).
 */
public abstract class ApprovalProjectInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText approvalProjectName;
    @Bindable
    protected cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo data;

    protected ApprovalProjectInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText approvalProjectName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalProjectName = approvalProjectName;
    }

    public abstract void setData(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo Data);
}
