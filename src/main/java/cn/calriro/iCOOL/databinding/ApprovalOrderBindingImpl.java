/*
 * Binds an approval order layout whose item area includes two child layouts, each fed the same
 * ApprovalOrderVo. A setter or a child change sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits, pushes the order into both children if it
 * changed, and runs the children's own bindings. invalidateAll and hasPendingBindings also reach
 * into the children, so the parent and the children stay in step.
 */
package cn.calriro.iCOOL.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo;

public class ApprovalOrderBindingImpl extends ApprovalOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout itemLayout;
    /**
     * Bits: 0x1 statusLayout changed, 0x2 statusLayout2 changed, 0x4 orderVo replaced, 0x8 full
     * invalidation; -1 marks everything until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Seven binding slots in all; slot 1 (the item layout) includes the two child layouts,
        // which go into slots 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[]{"approval_my_list_item", "approval_my_list_item2"}, new int[]{2, 3}, new int[]{R.layout.approval_my_list_item, R.layout.approval_my_list_item2});
        viewsWithIds = new SparseIntArray();
        // Views found by id go into slots 4, 5 and 6, which the constructor casts back by the same
        // indexes.
        viewsWithIds.put(R.id.divide, 4);
        viewsWithIds.put(R.id.approval_name, 5);
        viewsWithIds.put(R.id.textView5, 6);
    }

    public ApprovalOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a seven-element array by slot index,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ApprovalOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 means the two child bindings are watched as local fields 0 and 1,
        // matching onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (cn.calriro.iCOOL.databinding.ApprovalFlowDetailBinding) bindings[2]
                , (cn.calriro.iCOOL.databinding.ApprovalFlowItemBinding) bindings[3]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags keeps these views from being treated as already bound the next time
        // the tree is walked.
        this.rootLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that invalidateAll leaves set; executeBindings tests it with the
            // 0xc mask, so a full invalidation also pushes the order into the children.
            dirtyFlags = 0x8L;
        }
        // Children get their own invalidation because their pending state is kept apart from this
        // object's flags.
        this.statusLayout.invalidateAll();
        this.statusLayout2.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this object has any dirty bit, or if either child has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of orderVo; any other id returns false so the caller knows it was not
        // handled.
        if (15 == variableId) {
            setOrderVo((ApprovalOrderVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderVo(@Nullable ApprovalOrderVo OrderVo) {
        // Stores first, then sets bit 0x4, notifies listeners of property 15 and schedules a
        // rebind, so executeBindings sees the new value.
        this.orderVo = OrderVo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field 0 or 1 to the handler for that child; other ids are
     * ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusLayoutChanged((cn.calriro.iCOOL.databinding.ApprovalFlowDetailBinding) object, fieldId);
            case 1 :
                return onStatusLayout2Changed((cn.calriro.iCOOL.databinding.ApprovalFlowItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStatusLayoutChanged(cn.calriro.iCOOL.databinding.ApprovalFlowDetailBinding StatusLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the child dirty; other field ids return false and set nothing.
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusLayout2Changed(cn.calriro.iCOOL.databinding.ApprovalFlowItemBinding StatusLayout2, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while bindings run
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo orderVo = this.orderVo;

        // 0xc is 0x4 or 0x8. After setOrderVo the flags are 0x4, and 0x4 & 0xc = 0x4, so the order
        // is pushed; after only a child change the flags are 0x1, and 0x1 & 0xc = 0, so nothing is
        // pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.statusLayout.setOrderVo(orderVo);
            this.statusLayout2.setOrderVo(orderVo);
        }
        // The children always run their own bindings, and each one checks its own flags.
        ViewDataBinding.executeBindingsOn(statusLayout);
        ViewDataBinding.executeBindingsOn(statusLayout2);
    }

}
