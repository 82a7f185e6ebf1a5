/*
 * Maps head_all_layout onto HeadLayoutBinding. The id table assigns the seven view ids to slots 1
 * through 7, mapBindings fills an eight-slot array with the root at 0, and the private constructor
 * casts each slot in the base constructor's order. No variables are declared, so the dirty flag
 * only tracks whether a rebind is pending.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

/**
 * Binds head_all_layout; no variables.
 */
public class HeadLayoutBindingImpl extends HeadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the slot index the constructor reads; head_right_layout's slot 2 is cast
        // to LinearLayout, all others to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_right, 1);
        sViewsWithIds.put(R.id.head_right_layout, 2);
        sViewsWithIds.put(R.id.head_right_text, 3);
        sViewsWithIds.put(R.id.head_title, 4);
        sViewsWithIds.put(R.id.switch_location_layout, 5);
        sViewsWithIds.put(R.id.switch_location_text, 6);
        sViewsWithIds.put(R.id.title_text, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public HeadLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HeadLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (View) bindings[0];
        // Clears the root's tag so setRootTag can record this binding on it for later lookup from
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Accepts any id without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * False because the 0 local field count leaves nothing observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
