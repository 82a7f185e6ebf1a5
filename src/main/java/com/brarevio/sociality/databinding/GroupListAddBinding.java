/*
 * Binds the group-list add row: the constructor maps three views, stores the add button in the
 * base class and hooks a position click listener to the inner RelativeLayout. A 64-bit dirty mask
 * records what changed; setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the mask under the object lock. Only the full-rebind bit
 * attaches the listener, so a new view model changes no views; a click reads mViewModel at that
 * moment and calls onAddGroupClick when one is set.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.listener.PositionClickListener;
import com.brarevio.sociality.viewMode.GroupListViewModel;

public class GroupListAddBinding extends GroupListAddBaseBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 of the bindings array is found by this view id; slots 0 and 1 are the FrameLayout
        // and the RelativeLayout.
        sViewsWithIds.put(IdRes.group_list_add_btn, 2);
    }
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything must be rebound; it starts
     * with all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public GroupListAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupListAddBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending view-model bit is folded into the full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((GroupListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupListViewModel viewModel = mViewModel;

        // Setting the view model only sets 0x1, which this check ignores; the listener needs
        // attaching once, and it resolves the view model on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            relativeLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onPositionClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        GroupListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onAddGroupClick();
        }
    }
}
