/*
 * Binds the agreement screen layout by mapping its four view slots into the base fields, with the
 * header include as a nested binding. Construction maps the views, tags the root and calls
 * invalidateAll, which marks this layout and the header dirty and schedules a rebind. Header
 * changes arrive through onFieldChange as local field 0 and set bit 0x1. executeBindings takes and
 * clears the flags, and its only work is to flush the header's pending bindings. No variable is
 * ever stored, so nothing from outside reaches these views.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

public class AgreementBinding extends AgreementBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has room for all four slots; slot 0, the root, includes the header
        // layout, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"head_all_layout"}, new int[] {1}, new int[] {R.layout.head_all_layout});
        // Views that have ids but no expressions get slots 2 and 3, so mapBindings can pass them
        // to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_desc, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    /**
     * Starts with every bit set, so everything counts as dirty before the first bind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public AgreementBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array indexed by the slot numbers declared in the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AgreementBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the header binding is watched, as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (cn.calriro.iCOOL.databinding.HeadLayoutBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The layout's own tag is cleared, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-refresh bit in the flag map; the header keeps its
                // own flags, so it is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing anything, so any variable is accepted and
        // ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle as this binding.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadChange((cn.calriro.iCOOL.databinding.HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeadChange(cn.calriro.iCOOL.databinding.HeadLayoutBinding Head, int fieldId) {
        // Only field id 0 marks the header dirty; any other id returns false, so no rebind is
        // scheduled.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by observers during
            // binding stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is flushing the header's pending bindings.
        executeBindingsOn(headLayout);
    }
    /* flag mapping
        flag 0 (0x1L): Head
        flag 1 (0x2L): null
    flag mapping end*/
}
