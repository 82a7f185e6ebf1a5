/*
 * Binding for the feed-post layout, which has a single text view. setVariable accepts two ids and
 * passes them on: the max value is dropped and the ObservableField is only stored. executeBindings
 * clears the flags and writes no views. Field id 0 from local field 0 sets bit 0x1, but nothing
 * reads it.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;

public class FeedPostBindingImpl extends FeedPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 observable changed, 0x4 full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // The add text view goes into slot 1; slot 0 is the root layout.
        viewsWithIds.put(R.id.tv_feed_post_add, 1);
    }

    public FeedPostBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private FeedPostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0, which onFieldChange treats as the ObservableField.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For id 13, a null value throws NullPointerException when unboxed to int; a non-Integer
        // value throws ClassCastException.
        if (13 == variableId) {
            setMax((Integer) variable);
        }
        else if (10 == variableId) {
            setObservableField((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is ignored, and no flag or rebind follows.
     */
    @Override
    public void setMax(int Max) {
    }
    @Override
    public void setObservableField(@Nullable ObservableField ImageSize) {
        this.observableField = ImageSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(ObservableField ImageSize, int fieldId) {
        switch (fieldId) {
            case 0 : {
                // Field id 0 from the observable marks bit 0x1.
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
        // Clears the flags so that hasPendingBindings reports false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
