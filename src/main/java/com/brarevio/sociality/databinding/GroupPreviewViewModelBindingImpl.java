/*
 * Maps the layout's views into the base class fields and accepts only the viewModel variable. A
 * single dirty bit tracks pending work, and executeBindings only clears it. Setting the model
 * stores it and notifies property observers.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

/**
 * Binding of preview_layout_upload_social. The view model is held for the screen; no view reads
 * it, so binding it changes nothing on screen.
 */
public class GroupPreviewViewModelBindingImpl extends GroupPreviewViewModelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array: slot 0 is the root, 1 the picture
        // and 2 the button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdRes.min_imageview, 1);
        sViewsWithIds.put(IdRes.tv_upload_photo, 2);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to the single bit
     * this binding uses.
     */
    private long mDirtyFlags = -1L;

    public GroupPreviewViewModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots mapBindings fills, counting the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupPreviewViewModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, because nothing here is observed; bindings[1] and bindings[2]
        // become the picture view and the button.
        super(bindingComponent, root, 0, (View) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((GroupMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GroupMainViewModel viewModel) {
        this.mViewModel = viewModel;
        // Unlike invalidateAll, this sets no dirty bit and requests no rebind; it only notifies
        // property observers.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock lets hasPendingBindings report false once this
            // pass has run.
            mDirtyFlags = 0;
        }
    }
}
