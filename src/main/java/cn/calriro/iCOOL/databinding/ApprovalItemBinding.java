/*
 * Holds the single name TextView of an approval type row, which the constructor stores once after
 * the subclass has located it; ApprovalItemBindingImpl is the subclass that does so.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * An approval type row (customer_service_item).
 */
public abstract class ApprovalItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView approvalName;

    protected ApprovalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView approvalName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalName = approvalName;
    }
}
