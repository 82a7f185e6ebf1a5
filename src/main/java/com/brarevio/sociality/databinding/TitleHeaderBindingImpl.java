/*
 * Binds one string variable, the name, into the title text view of a three-view layout and tracks
 * whether it still needs to be written using a single dirty bit. setVariable stores the name, sets
 * the bit and schedules a rebind. executeBindings later takes the flags and clears them under the
 * lock, then writes the text. The back image is only looked up by its id and kept in a public
 * field.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.IdRes;

/**
 * Binding of view_group_deleted, the title bar shown in place of a group page whose group is
 * gone: the back arrow and the group's name ("name") as title.
 */
public class TitleHeaderBindingImpl extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings only has tagged views and the id table below to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The back image carries no binding tag, so it is found by its view id and placed in slot
        // 2 of the bindings array.
        sViewsWithIds.put(IdRes.head_view_back_image, 2);
    }

    /**
     * Bit 0x1 means the name has changed. Starting at -1 sets every bit, so the first pass counts
     * as dirty.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View headViewBackImage;
    @NonNull
    public final TextView headTitle;
    @Nullable
    private String mName;

    public TitleHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 title (tagged binding_1, id head_title), 2 back arrow (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked locally, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.headTitle = (TextView) bindings[1];
        this.headTitle.setTag(null);
        this.headViewBackImage = (View) bindings[2];
        // Stores this binding on the root so it can be fetched back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one bit, so invalidating everything means setting exactly 0x1.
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
        if (BR.name == variableId) {
            mName = (String) variable;
            synchronized (this) {
                // Locked because executeBindings reads and clears the same flags under this
                // monitor.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.name);
            super.requestRebind();
            return true;
        }
        // False tells the caller that this layout declares no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and clearing them in one locked step means a setVariable during the
            // bind sets the bit again and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(headTitle, mName);
        }
    }
}
