/*
 * Binds two variables, isRecommend and title, to a divider and a title text. setVariable stores a
 * value, sets its dirty bit (0x1 or 0x2) and requests a rebind. executeBindings later reads and
 * clears the bits under the lock and updates only the views whose bit was set. Null values unbox
 * to false and 0.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.IdRes;

/**
 * Binding of item_group_list_title: a section title (a string resource id in "title") and a
 * divider above it that shows for the recommended section ("isRecommend").
 */
public class TitleDividerBinding extends GroupListTitleBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdRes.group_list_title_divider, 2);
    }

    /**
     * -1 has both bits set, and invalidateAll then narrows it to 0x3, the two bits in use.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Boxed so the variable can be unset or null; safeUnbox turns null into false.
     */
    @Nullable
    private Boolean mIsRecommend;
    @Nullable
    private Integer mTitle;

    public TitleDividerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 title text (tagged binding_1), 2 divider (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (View) bindings[2]);
        // Slot 0 is cast to LinearLayout, so the layout's root view must be one.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that inflation left on these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 marks both the divider and the title for the next pass.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Example: setting isRecommend to true sets bit 0x1, so the next pass touches only the
        // divider.
        if (BR.isRecommend == variableId) {
            mIsRecommend = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (BR.title == variableId) {
            mTitle = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            // Unknown ids return before any notify, so no rebind is requested for them.
            return false;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a variable set during this pass raises
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Null or false hides the divider with GONE, so it takes up no space.
            divider.setVisibility(safeUnbox(mIsRecommend) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            int title = safeUnbox(mTitle);
            // 0 is not a valid resource id and setText(0) would throw, so a null or 0 title clears
            // the text instead.
            if (title != 0) {
                titleText.setText(title);
            } else {
                titleText.setText(null);
            }
        }
    }
}
