/*
 * Declares the EditText handle and bindable ApprovalContentVo of a form field. The constructor
 * stores the EditText once; data stays null until a subclass implements setData and assigns it.
 * ApprovalProjectInputBinding reuses this constructor, passing the same EditText it also keeps
 * under its own field.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A one-line text field of an approval form (activity_create_approval_item).
 */
public abstract class ApprovalProjectBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText projectName;
    @Bindable
    protected cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo data;

    protected ApprovalProjectBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText projectName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.projectName = projectName;
    }

    public abstract void setData(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo Data);
}
