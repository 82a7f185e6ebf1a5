/*
 * Declares the typed view handles and the one bindable variable of an approval order row. A
 * concrete subclass finds the five views and hands them to the constructor, which stores them in
 * final fields for the adapter to read. orderVo changes only through setOrderVo, which
 * ApprovalFlowItemBindingImpl implements by storing the value and scheduling a rebind.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The submission step of an approval order row (approval_my_list_item2).
 */
public abstract class ApprovalFlowItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.view.View submitBackground;
    @NonNull
    public final android.widget.TextView timeText;
    /**
     * Null until setOrderVo is first called; subclasses assign it, since this class never does.
     */
    @Bindable
    protected cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo orderVo;

    protected ApprovalFlowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateText
        , android.view.View divider
        , android.widget.TextView statusText
        , android.view.View submitBackground
        , android.widget.TextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.divider = divider;
        this.statusText = statusText;
        this.submitBackground = submitBackground;
        this.timeText = timeText;
    }

    public abstract void setOrderVo(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo OrderVo);
}
