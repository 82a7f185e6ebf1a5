/*
 * Maps view_approval_photo_img onto FeedPostItemBinding. The id table sends feed_post_delete to
 * slot 1 and feed_post_image to slot 2, mapBindings fills a three-slot array, and the constructor
 * casts those slots in the base constructor's order. The dirty flag starts at -1, drops to 0x1 in
 * the constructor, and returns to 0 once executeBindings runs.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

/**
 * Binds view_approval_photo_img; no variables.
 */
public class FeedPostItemBindingImpl extends FeedPostItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_post_delete, 1);
        sViewsWithIds.put(R.id.feed_post_image, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public FeedPostItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedPostItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (cn.lanlarex.www.utils.imageloader.UWImageView) bindings[2]
            );
        this.rootLayout = (View) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there for lookup from the
        // view.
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

    /**
     * Reads the flag under the same lock the writers use, so a change made on another thread is
     * seen; stays true until the first executeBindings.
     */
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
        return true;
    }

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
