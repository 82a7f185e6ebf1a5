/*
 * A concrete binding for the header layout with no bound variables. Its static table gives each
 * view id a slot in the array that mapBindings fills, and slot 0 holds the root. The constructor
 * passes those slots to the parent in its parameter order and tags the root with this binding. It
 * then requests a first rebind. Dirty tracking uses a single bit, and executeBindings only takes
 * and clears it, because there are no values to push into the views.
 */
package cn.lanlarex.businessbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.lanlarex.businessbase.R;

public class HeadAllLayoutBindingImpl extends HeadAllLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its index in the bindings array. Index 0 is not listed because
        // mapBindings puts the root view there, and that slot becomes headLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_bg, 1);
        sViewsWithIds.put(R.id.head_title, 2);
        sViewsWithIds.put(R.id.head_view_back, 3);
        sViewsWithIds.put(R.id.head_view_back_image, 4);
        sViewsWithIds.put(R.id.head_back_sign, 5);
        sViewsWithIds.put(R.id.head_right_layout, 6);
        sViewsWithIds.put(R.id.head_right_image, 7);
        sViewsWithIds.put(R.id.head_right, 8);
    }

    public HeadAllLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeadAllLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // This clears the tag left on the root by inflation before setRootTag stores this binding
        // on it, so later lookups on the root find this object.
        this.headLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings, giving the binding one initial pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this object's lock, because a rebind
        // may be requested from a thread other than the one that executes it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts with every bit set, so this returns
            // true until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them under the lock. Nothing is applied
        // afterwards because the layout binds no variables.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
