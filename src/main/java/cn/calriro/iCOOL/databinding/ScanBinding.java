/*
 * Binds the scan screen layout by mapping its ten slots into the base fields, with the header
 * include as a nested binding. It accepts no variables. Its dirty flags hold a full-refresh bit,
 * 0x2, and a header-change bit, 0x1, which onHeadChange sets for local field 0. executeBindings
 * takes and clears them and only flushes the header's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all reach the header too, because the header keeps its
 * own flags and lifecycle.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

public class ScanBinding extends ScanBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the root, slot 0, includes the header layout into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"head_all_layout"}, new int[] {1}, new int[] {R.layout.head_all_layout});
        // Slots 2 to 9 are views with ids and no expressions; mapBindings hands them to the base
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_content, 2);
        sViewsWithIds.put(R.id.scan_open_ll, 3);
        sViewsWithIds.put(R.id.scan_open_ble_layout, 4);
        sViewsWithIds.put(R.id.scan_open_ble, 5);
        sViewsWithIds.put(R.id.scan_open_qr_layout, 6);
        sViewsWithIds.put(R.id.scan_open_qr, 7);
        sViewsWithIds.put(R.id.hk_qrcode_layout, 8);
        sViewsWithIds.put(R.id.scan_hk_qrcode, 9);
    }
    /**
     * Every bit is set at first, so everything counts as dirty before the first bind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ScanBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-element array indexed by the slot numbers from the static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScanBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 8 comes
        // first, then the header from slot 1, then slot 2.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (cn.calriro.iCOOL.databinding.HeadLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view after the root layout's own tag has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the header is invalidated on its own line because
                // it keeps separate flags.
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
        // A pending header counts as pending here, so callers get one answer for both bindings.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id but stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under the lock, so bits set during binding stay pending for
            // the next pass.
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
