/*
 * Finds the list page's views and the included head bar, and hands them to the base constructor.
 * After that it only keeps the head bar up to date: invalidation, pending checks, the lifecycle
 * owner and binding passes are all forwarded to it. Its own dirty bits record a head bar change
 * (0x1) or a full invalidate (0x2), but none of its own views depend on them.
 */
package cn.calriro.iCOOL.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

/**
 * Binds activity_my_approval (and, through ListPageBindingImpl, activity_customer_service); no variables of its own, the head bar include is forwarded to.
 */
public class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots; the head_all_layout include found under the root (slot 0) goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"head_all_layout"}, new int[]{1}, new int[]{R.layout.head_all_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6, which match the casts in the private constructor.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
        sViewsWithIds.put(R.id.uw_no_data_layout, 4);
        sViewsWithIds.put(R.id.uw_no_data_image, 5);
        sViewsWithIds.put(R.id.uw_no_data_text, 6);
    }
    /**
     * 0x1: the head bar binding changed; 0x2: full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public RefreshRecyclerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 7-entry array indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RefreshRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the head bar at id 0, reported through onFieldChange.
        super(bindingComponent, root, 1
            , (HeadLayoutBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (MaterialRefreshLayout) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The head bar has its own dirty state, so it must be invalidated separately.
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
        // Pending work in the head bar counts as pending here too.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the head bar's bindings follow the page's lifecycle.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeadLayout((HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(HeadLayoutBinding HeadLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to request a rebind; other ids are ignored.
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
        synchronized(this) {
            // Clears the bits without reading them, since nothing here depends on them.
            mDirtyFlags = 0;
        }
        // The head bar's pending bindings are the only work done in a pass.
        executeBindingsOn(headLayout);
    }
}
