/*
 * Binds an ApprovalContentVo's title into the layout's one text view that has no id, and observes
 * the object so that changes rebind it. setData registers the object in local field slot 0, stores
 * it and sets dirty bit 0x1. onFieldChange sets the same bit when the object reports a
 * whole-object change, and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock, then sets the label when either bit is set.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;

/**
 * Binds data.title into the label (activity_create_approval_flow).
 */
public class ApprovalContentBindingImpl extends ApprovalContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 go to the views that have ids. Slot 1, which has no id, becomes
        // mboundView1, and slot 0 is the root.
        sViewsWithIds.put(R.id.divider2, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
    }
    /**
     * 0x1: data set or changed; 0x2: full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;
    @NonNull
    private final TextView mboundView1;

    public ApprovalContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the title view and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ApprovalContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, where setData registers the data object.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the generated id of the data variable. Any other id returns false, so the caller
        // knows it was not taken.
        if (2 == variableId) {
            setData((ApprovalContentVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ApprovalContentVo Data) {
        // Moves the observer from any earlier object to this one before storing the reference. A
        // null Data simply drops the observer.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((ApprovalContentVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ApprovalContentVo Data, int fieldId) {
        // fieldId 0 is a whole-object change, which marks the binding dirty. Any other field id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataTitle = null;
        ApprovalContentVo data = this.data;

        // The 0x3 mask covers both bits. After invalidateAll only 0x2 is set, and 0x2 & 0x3 = 2,
        // so the label is still set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataTitle = data.getTitle();
            }
            // With null data, dataTitle stays null and the label is cleared.
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
    }
}
