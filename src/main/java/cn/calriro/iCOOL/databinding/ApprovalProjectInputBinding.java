package cn.calriro.iCOOL.databinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A multi-line text field of an approval form (activity_create_approval_item2): the one-line
 * field's views, its field under another name.
 */
public abstract class ApprovalProjectInputBinding extends ApprovalProjectBinding2 {
    @NonNull
    public final android.widget.EditText approvalProjectName;

    protected ApprovalProjectInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText approvalProjectName
        ) {
        super(_bindingComponent, _root, _localFieldCount, approvalProjectName);
        this.approvalProjectName = approvalProjectName;
    }
}
