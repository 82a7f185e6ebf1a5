/*
 * Binds a list screen whose only bound content is the included head layout. This object keeps
 * dirty bits for itself, but all real binding work is passed to the head binding: it is
 * invalidated, given the lifecycle owner and run from the matching methods here. A change reported
 * by the head binding as local field 0 sets bit 0x1.
 */
package cn.calriro.iCOOL.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;

public class ButtonListBindingImpl extends ButtonListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 head layout changed, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        // Five slots; the root, slot 0, includes the head layout into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"head_all_layout"}, new int[]{1}, new int[]{R.layout.head_all_layout});
        viewsWithIds = new SparseIntArray();
        // The recycler view, button layout and button go into slots 2, 3 and 4.
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.button_layout, 3);
        viewsWithIds.put(R.id.button, 4);
    }

    public ButtonListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ButtonListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 watches the head binding as field 0.
        super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (FrameLayout) bindings[3]
        , (cn.calriro.iCOOL.databinding.HeadLayoutBinding) bindings[1]
        , (RecyclerView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The head binding is invalidated too, because its pending state is separate from these
        // flags.
        this.headLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending also covers unfinished work in the head binding.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set; every call returns true and stores nothing.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The head binding gets the same owner so that any lifecycle-aware data in it follows this
        // screen.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadLayoutChanged((cn.calriro.iCOOL.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeadLayoutChanged(cn.calriro.iCOOL.databinding.HeadLayoutBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the head change.
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but not read, since no view here depends on them; only the head
        // binding's bindings are run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headLayout);
    }
}
