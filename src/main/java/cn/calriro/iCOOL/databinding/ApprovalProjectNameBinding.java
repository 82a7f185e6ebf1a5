/*
 * Holds the TextView of the approval form header. The constructor stores it once in a final field
 * after the subclass ApprovalProjectNameBindingImpl has located it in the inflated layout.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The approval form header (activity_create_approval_header).
 */
public abstract class ApprovalProjectNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView approvalProjectName;

    protected ApprovalProjectNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView approvalProjectName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalProjectName = approvalProjectName;
    }
}
