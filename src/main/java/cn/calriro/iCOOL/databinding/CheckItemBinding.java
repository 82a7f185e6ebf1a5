/*
 * Holds the label TextView and CheckBox of an option row, stored once by the constructor in final
 * fields. The parameter order, label first and CheckBox second, is the order CheckItemBindingImpl2
 * must follow when it passes the cast slots up.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * A multiple-choice option row (approval_check_item).
 */
public abstract class CheckItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView approvalCheckItemText;
    @NonNull
    public final android.widget.CheckBox checkbox;

    protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView approvalCheckItemText
        , android.widget.CheckBox checkbox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalCheckItemText = approvalCheckItemText;
        this.checkbox = checkbox;
    }
}
