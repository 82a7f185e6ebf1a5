/*
 * Generated binding for the approval order row: it locates seven views that have ids and stores
 * orderVo without reading it. It keeps the usual dirty-flag cycle: setOrderVo sets 0x1 and
 * notifies property 15, invalidateAll sets 0x2, and executeBindings only clears the flags. Unlike
 * the content bindings, orderVo is never registered for observation, so changes inside the order
 * object do not request a rebind.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

/**
 * Binds approval_my_list_item. orderVo is only held: the adapter fills the views.
 */
public class ApprovalFlowDetailBindingImpl extends ApprovalFlowDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 must match the casts in the private constructor. For example,
        // R.id.status_background goes to slot 5 as a plain View.
        sViewsWithIds.put(R.id.date_text, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.remark_text, 4);
        sViewsWithIds.put(R.id.status_background, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.time_text, 7);
    }
    /**
     * 0x1: orderVo set; 0x2: full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public ApprovalFlowDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root plus the seven views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ApprovalFlowDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because orderVo is stored but not observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidate sets 0x2, which keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the generated id of orderVo. Any other id returns false.
        if (15 == variableId) {
            setOrderVo((cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderVo(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo OrderVo) {
        // Unlike setData in the content bindings, there is no updateRegistration call, so the
        // object is only stored.
        this.orderVo = OrderVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding see the new order, then schedules a rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view uses orderVo, so clearing the flags is all that binding does.
            mDirtyFlags = 0;
        }
    }
}
