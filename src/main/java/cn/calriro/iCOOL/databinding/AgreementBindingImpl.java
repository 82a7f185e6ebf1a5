/*
 * Data-binding implementation for the agreement dialog layout. It has no variables, so its only
 * job is to locate the eleven views that have ids and hand them to the base class. The static
 * table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts the slots in the same order. The dirty flags follow the usual cycle, but
 * executeBindings only clears them because nothing is bound.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

/**
 * Binds agreement_layout, the privacy consent dialog; no variables.
 */
public class AgreementBindingImpl extends AgreementDialogBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slots 1 to 11 here must match the casts in the private
        // constructor. For example, R.id.agreement_web_view goes to slot 4 and is cast to WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_button, 1);
        sViewsWithIds.put(R.id.agreement_button2, 2);
        sViewsWithIds.put(R.id.agreement_desc, 3);
        sViewsWithIds.put(R.id.agreement_web_view, 4);
        sViewsWithIds.put(R.id.agreement_web_view2, 5);
        sViewsWithIds.put(R.id.agreement_layout, 6);
        sViewsWithIds.put(R.id.agreement_not_button, 7);
        sViewsWithIds.put(R.id.agreement_title, 8);
        sViewsWithIds.put(R.id.agreement_title2, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.imageView2, 11);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll. After that, only 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public AgreementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root plus the eleven views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AgreementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            , (android.webkit.WebView) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.rootLayout = (View) bindings[0];
        // Clears the tag that marked the root for binding lookup, now that mapBindings has found
        // it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are bound. Clearing the flags is what makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
