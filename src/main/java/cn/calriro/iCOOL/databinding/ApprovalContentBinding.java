/*
 * Abstract binding base for the read-only approval choice field, used by
 * ApprovalContentBindingImpl. It exposes the divider and the recycler view as public final fields
 * and declares the bindable data variable, which subclasses fill through setData.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A read-only choice field of an approval form: its values as tags (activity_create_approval_flow).
 */
public abstract class ApprovalContentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;
    @Bindable
    protected cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo data;

    protected ApprovalContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider2
        , android.support.v7.widget.RecyclerView recycleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider2 = divider2;
        this.recycleView = recycleView;
    }

    /**
     * The implementation registers the object for observation, stores it and requests a rebind.
     */
    public abstract void setData(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo Data);
}
