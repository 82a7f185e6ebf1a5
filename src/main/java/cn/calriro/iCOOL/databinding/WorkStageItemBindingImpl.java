/*
 * Shows one work stage row: the stage name in the first text view, and a marker in the second that
 * is visible only for the selected stage. select is registered as local field 0. A set() on that
 * ObservableField therefore reaches onFieldChange in each row bound to it, which sets bit 0x1 and
 * schedules a rebind. executeBindings takes the pending bits, updates the name only when the item
 * changed, and updates the marker when either input changed.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;

/**
 * Binds workStageItemVo.stageName into binding_1 and shows binding_2 while select holds a stage
 * of the same id. select is observed, so setting it later updates every row.
 */
public class WorkStageItemBindingImpl extends WorkStageItemBinding {

    /**
     * There are no includes and no id-only views; both text views are found by their tags in
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x1: select set or changed; 0x2: workStageItemVo set; 0x4: full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public WorkStageItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, then the two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WorkStageItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the select field.
        super(bindingComponent, root, 1);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is in both masks in executeBindings, so a full invalidate runs both update
            // blocks.
            mDirtyFlags = 0x4L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 17 and 20 select the two variables; other ids return false.
        if (17 == variableId) {
            setSelect((ObservableField<WorkStageItemVo>) variable);
        }
        else if (20 == variableId) {
            setWorkStageItemVo((WorkStageItemVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelect(@Nullable ObservableField<WorkStageItemVo> Select) {
        // Moves the change registration at local id 0 to the new field before storing it, so later
        // changes to its value schedule a rebind.
        updateRegistration(0, Select);
        this.select = Select;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setWorkStageItemVo(@Nullable WorkStageItemVo WorkStageItemVo) {
        // The item itself is not observed; its fields are read again only when a later binding
        // pass runs.
        this.workStageItemVo = WorkStageItemVo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelect((ObservableField<WorkStageItemVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelect(ObservableField<WorkStageItemVo> Select, int fieldId) {
        // fieldId 0 marks the selection dirty and returns true so a rebind is scheduled; other ids
        // are ignored.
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
            // Taken and cleared under the lock, so changes that arrive during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        ObservableField<WorkStageItemVo> select = this.select;
        WorkStageItemVo workStageItemVo = this.workStageItemVo;
        String stageName = null;
        WorkStageItemVo selectGet = null;

        // The mask 0x6 means the item was set (0x2) or everything was invalidated (0x4). A
        // selection change alone (0x1) leaves the name untouched. A null item sets the text to
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (workStageItemVo != null) {
                stageName = workStageItemVo.getStageName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, stageName);
        }
        // The mask 0x7 is used because the marker depends on both inputs, so any bit reruns this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            if (select != null) {
                selectGet = select.get();
            }
            // Ids are compared with ==. An item with id 3 against a selected stage with id 4 hides
            // the marker. A null selection field, a null selected stage or a null item also hides
            // it.
            boolean selected = selectGet != null && workStageItemVo != null && selectGet.getId() == workStageItemVo.getId();
            // GONE rather than INVISIBLE, so the marker takes no space in an unselected row.
            this.mboundView2.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
