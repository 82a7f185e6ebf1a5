/*
 * Maps view_report_photo_add's root and its one id-bearing text view into FeedPostAddBinding, and
 * accepts an ObservableField for the image size. The field is only stored: setting it marks no
 * dirty bit, registers no observer and requests no rebind. executeBindings only clears the flag,
 * so no view here reads the field.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.R;

/**
 * Binds view_report_photo_add; like FeedPostBindingImpl it only holds the image-size field.
 */
public class ImageSizeBindingImpl extends FeedPostAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the lookup array; slot 0 is the root.
        sViewsWithIds.put(R.id.feed_post_add_text, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;

    public ImageSizeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageSizeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidate uses bit 0x2, which is the only bit this class ever sets.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 10 is the variable id for the image-size field; other ids return false.
        if (10 == variableId) {
            setObservableField((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObservableField(@Nullable ObservableField ImageSize) {
        // A null argument simply clears the stored reference.
        this.observableField = ImageSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the field, so a pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
}
