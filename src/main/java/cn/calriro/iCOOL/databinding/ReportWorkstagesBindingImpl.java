/*
 * Binds a report list layout: a head layout at the top, and a content area holding the recycler
 * view and the no-data layout. Only the no-data binding is observed, as local field 0. The head
 * binding is kept privately and is not watched. Invalidation, pending checks, lifecycle owner and
 * binding execution are all passed to both children.
 */
package cn.calriro.iCOOL.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.calriro.iCOOL.R;

public class ReportWorkstagesBindingImpl extends ReportWorkstagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held only here, not exposed on the base class, and registered as a contained child in the
     * constructor.
     */
    @Nullable
    private final HeadLayoutBinding headAllLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    private long dirtyFlags = -1L;

    static {
        // Five slots. Root slot 0 includes the head layout into slot 2, and content slot 1
        // includes the no-data layout into slot 3.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"head_all_layout"}, new int[]{2}, new int[]{R.layout.head_all_layout});
        includes.setIncludes(1, new String[]{"view_list_no_data"}, new int[]{3}, new int[]{R.layout.view_list_no_data});
        viewsWithIds = new SparseIntArray();
        // The recycler view is the only view found by id, in slot 4.
        viewsWithIds.put(R.id.rv_report_workstages, 4);
    }

    public ReportWorkstagesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ReportWorkstagesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 watches only the no-data binding, as field 0.
        super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (cn.calriro.iCOOL.databinding.NoDataBinding) bindings[3]
        );
        this.headAllLayout = (HeadLayoutBinding) bindings[2];
        // Registering it makes the head binding follow this binding's lifecycle even though it is
        // not an observed field.
        this.setContainedBinding(this.headAllLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets bit 0x2; bit 0x1 is left for no-data changes.
            dirtyFlags = 0x2L;
        }
        // Both children are invalidated because each keeps its own pending state.
        this.headAllLayout.invalidateAll();
        this.noDataLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this object or either child has work waiting.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headAllLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every call returns true and stores nothing.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children receive the owner so that any lifecycle-aware data in them follows this
        // screen.
        headAllLayout.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUwNoDataChanged((cn.calriro.iCOOL.databinding.NoDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUwNoDataChanged(cn.calriro.iCOOL.databinding.NoDataBinding UwNoDataLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the no-data binding sets bit 0x1.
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
        // The flags are cleared without being read, since this layout writes no views of its own;
        // both children then run their own bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headAllLayout);
        ViewDataBinding.executeBindingsOn(noDataLayout);
    }

}
