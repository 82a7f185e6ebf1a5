/*
 * Abstract binding base for the single-choice option row. It holds the row's check box and text
 * view, which the generated subclass passes in after mapping the layout, and it declares no
 * variables.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * A single-choice option row (approval_single_item).
 */
public abstract class ApprovalCheckItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView checkItemText;

    protected ApprovalCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView checkItemText
        ) {
        // The local field count goes to ViewDataBinding, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkItemText = checkItemText;
    }
}
