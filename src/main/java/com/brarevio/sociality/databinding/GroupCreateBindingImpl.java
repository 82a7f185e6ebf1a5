/*
 * Binds the group creation layout to a GroupCreatePresenter by wiring click listeners that forward
 * taps to it. The constructor maps the inflated hierarchy into a 13-slot array and hands the slots
 * to the base class. It then builds one PositionClickListener per clickable view and calls
 * invalidateAll, which sets bit 2 and schedules executeBindings. executeBindings attaches the
 * listeners only when bit 2 is set. Setting the presenter sets bit 1, which changes no view,
 * because onPositionClick reads the current presenter on every tap.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.R;
import com.brarevio.sociality.listener.PositionClickListener;
import com.brarevio.sociality.viewMode.GroupCreatePresenter;

public class GroupCreateBindingImpl extends GroupCreateBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_create_size_limit, 6);
        sViewsWithIds.put(R.id.et_group_name, 7);
        sViewsWithIds.put(R.id.group_create_public_selector, 8);
        sViewsWithIds.put(R.id.group_create_intrest_title, 9);
        sViewsWithIds.put(R.id.group_create_intrest_selector, 10);
        sViewsWithIds.put(R.id.group_create_add_member, 11);
        sViewsWithIds.put(R.id.group_create_rv, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each listener is built with the number that onPositionClick's switch uses for its view, so
     * the add-member row reports 5 and the close icon reports 1.
     */
    @Nullable
    private final android.view.View.OnClickListener addMemberListener;
    @Nullable
    private final android.view.View.OnClickListener publicLayoutListener;
    @Nullable
    private final android.view.View.OnClickListener intrestLayoutListener;
    @Nullable
    private final android.view.View.OnClickListener closeListener;
    @Nullable
    private final android.view.View.OnClickListener completeListener;
    // variables
    private long mDirtyFlags;

    public GroupCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: slot 0 is the root LinearLayout and the highest id slot is 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GroupCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot, so this order must match the slot numbers used during mapping; for
        // example, bindings[1] is the close icon and bindings[2] the complete button.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[5], (android.widget.EditText) bindings[7], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9], (android.widget.RelativeLayout) bindings[3], (android.widget.TextView) bindings[8], (android.support.v7.widget.RecyclerView) bindings[12], (android.widget.TextView) bindings[6]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 2.
        this.mDirtyFlags = -1L;
        // Clearing the tags left by mapping frees each view's tag; setRootTag then records this
        // binding on the root view.
        this.addGroupMember.setTag(null);
        this.groupCreateClose.setTag(null);
        this.groupCreateComplete.setTag(null);
        this.groupCreateIntrestLayout.setTag(null);
        this.groupCreatePublicLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.addMemberListener = new PositionClickListener(this, 5);
        this.publicLayoutListener = new PositionClickListener(this, 3);
        this.intrestLayoutListener = new PositionClickListener(this, 4);
        this.closeListener = new PositionClickListener(this, 1);
        this.completeListener = new PositionClickListener(this, 2);
        // Queues the first executeBindings pass, which is the one that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them in. Bit 2 means rebind everything,
                // which here is only the listener wiring.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 1 from setViewModel, even though
            // executeBindings ignores bit 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, telling the caller this layout declares no such
            // variable. A value of another type throws ClassCastException.
            if (BR.viewModel == variableId) {
                setViewModel((GroupCreatePresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupCreatePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 records the presenter change, and observers of BR.viewModel are then notified.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and nothing triggers a
        // rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during binding marks
        // them again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupCreatePresenter viewModel = this.viewModel;
        // Only bit 2, from invalidateAll, attaches the listeners; a presenter change alone skips
        // this block.
        if ((dirtyFlags & 2L) != 0) {
            this.addGroupMember.setOnClickListener(this.addMemberListener);
            this.groupCreateClose.setOnClickListener(this.closeListener);
            this.groupCreateComplete.setOnClickListener(this.completeListener);
            this.groupCreateIntrestLayout.setOnClickListener(this.intrestLayoutListener);
            this.groupCreatePublicLayout.setOnClickListener(this.publicLayoutListener);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
            // sourceId is the number the tapped view's listener was built with. The presenter is
            // read at tap time, so a later setViewModel takes effect without rebinding, and while
            // it is null every tap does nothing.
            switch(sourceId) {
        case 1: {
            GroupCreatePresenter viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.finishActivity();
            }
            break;
        }
        case 2: {
            GroupCreatePresenter viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onCreateClick(callbackArg_0);
            }
            break;
        }
        case 3: {
            GroupCreatePresenter viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // The public row (case 3) passes 3 to setGroupType; the interest row (case 4)
                // passes 1.
                viewModel.setGroupType(3);
            }
            break;
        }
        case 4: {
            GroupCreatePresenter viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setGroupType(1);
            }
            break;
        }
        case 5: {
            GroupCreatePresenter viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.openAddMember();
            }
            break;
        }
        }
    }
}
