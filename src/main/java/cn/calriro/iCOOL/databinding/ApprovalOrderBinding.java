/*
 * Declares the views and the bindable order value for a layout that shows one approval order, and
 * leaves the setter to a subclass. The constructor stores two nested bindings and registers each
 * with setContainedBinding, so they become children of this binding. ApprovalOrderBindingImpl then
 * pushes the order value into both children when it rebinds.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo;

public abstract class ApprovalOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView approvalName;
    @NonNull
    public final ImageView divide;
    @NonNull
    public final ApprovalFlowDetailBinding statusLayout;
    @NonNull
    public final ApprovalFlowItemBinding statusLayout2;
    @NonNull
    public final TextView textView5;
    @Bindable
    protected ApprovalOrderVo orderVo;

    protected ApprovalOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView approvalName, ImageView divide, ApprovalFlowDetailBinding statusLayout, ApprovalFlowItemBinding statusLayout2, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalName = approvalName;
        this.divide = divide;
        this.statusLayout = statusLayout;
        // Registering the child ties it to this binding's lifecycle and rebinds; statusLayout2 is
        // registered the same way below.
        setContainedBinding(this.statusLayout);
        this.statusLayout2 = statusLayout2;
        setContainedBinding(this.statusLayout2);
        this.textView5 = textView5;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind; null is accepted
     * and passed on to the children.
     */
    public abstract void setOrderVo(@Nullable ApprovalOrderVo OrderVo);

}
