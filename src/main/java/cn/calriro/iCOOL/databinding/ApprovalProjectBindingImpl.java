/*
 * Binds the title of an ApprovalContentVo into the project label. setData registers the value as
 * observed local field 0, so both replacing the value and the value's own change callbacks set bit
 * 0x1. executeBindings reads the title only when bit 0x1 or 0x2 is set. The only view this binding
 * writes is the label; the other views are just exposed.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;

public class ApprovalProjectBindingImpl extends ApprovalProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits: 0x1 data replaced or changed, 0x2 full invalidation; -1 marks everything before the
     * first invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 2 to 5 are looked up by id; slot 0 is the root layout and slot 1 the label.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divide, 2);
        viewsWithIds.put(R.id.approval_project_line, 3);
        viewsWithIds.put(R.id.recycleView, 4);
        viewsWithIds.put(R.id.divide2, 5);
    }

    public ApprovalProjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with no included layouts because includes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ApprovalProjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the observed data value.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[4]
        );
        // Only the label and the root had their tags cleared; they are the views the tree walk
        // reached by tag.
        this.approvalProjectLabel.setTag(null);
        this.layout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets only 0x2; the 0x3 mask in executeBindings still rereads the
            // title.
            dirtyFlags = 0x2L;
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
        // 2 is the id of data; other ids report false.
        if (2 == variableId) {
            setData((ApprovalContentVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ApprovalContentVo Data) {
        // updateRegistration moves observation from the previous value to this one. Changes to the
        // new object reach onDataChanged, and the old one stops reporting.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with the same id 2 that setVariable recognises.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((ApprovalContentVo) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(ApprovalContentVo Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the value, so both cause the title to be
            // reread.
            case 0 : {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when data is null, so the label gets null text rather than an old title.
        java.lang.String dataTitle = null;
        cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo data = this.data;

        // Either bit reads the title. For example, after invalidateAll the flags are 0x2, and 0x2
        // & 0x3 is not 0, so getTitle runs when data is present.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.approvalProjectLabel, dataTitle);
        }
    }

}
