/*
 * Binds the order confirmation layout by locating seventeen views and the included date layout. On
 * each rebind it copies name and workstage from the MeetingRoomReserveVo into two texts, then
 * forwards the rebind to the nested binding. State is one dirty-flag word guarded by the object
 * lock: bit 0x1 marks a new variable and bit 0x2 a full invalidation. invalidateAll and
 * hasPendingBindings also cover the child binding, so callers do not handle it separately.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.lanlarex.meetinganddesk.R;

public class MeetingOrderConfirmBindingImpl extends MeetingOrderConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots in all: 0 is the root, 1 to 17 are views with ids, 18 holds the included
        // binding and 19 the view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The root itself declares no includes.
        sIncludes.setIncludes(0, new String[] {}, new int[] {}, new int[] {});
        sIncludes.setIncludes(19, new String[] {"layout_meeting_room_select_date"}, new int[] {18}, new int[] {R.layout.layout_meeting_room_select_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_name, 1);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_workstage, 2);
        sViewsWithIds.put(R.id.tp_meeting_order_confirm, 3);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_user, 4);
        sViewsWithIds.put(R.id.et_meeting_order_confirm_theme_name, 5);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_join_people, 6);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_payment, 7);
        sViewsWithIds.put(R.id.ll_place_order_company_coupon, 8);
        sViewsWithIds.put(R.id.tv_coupon_num, 9);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_company_coupon, 10);
        sViewsWithIds.put(R.id.coupon_line, 11);
        sViewsWithIds.put(R.id.et_meeting_order_confirm_remark, 12);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_place_cost, 13);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_coupon_cost, 14);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_total_cost, 15);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_should_pay, 16);
        sViewsWithIds.put(R.id.tv_meeting_order_confirm_commit, 17);
    }

    public MeetingOrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MeetingOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (cn.lanlarex.www.ui.utils.UWTimePicker) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (cn.lanlarex.meetinganddesk.databinding.MeetingRoomSelectDateBinding) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[19]).setTag(null);
        // Links the child binding to this one as its containing binding.
        setContainedBinding(this.layoutMeetingRoomSelectDate);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh. It replaces any pending 0x1, which does no harm because
            // the 0x3 mask in executeBindings accepts either bit.
            mDirtyFlags = 0x2L;
        }
        layoutMeetingRoomSelectDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutMeetingRoomSelectDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id BR.meetingRoomVo (1) is accepted. A value of another type makes the
        // cast throw ClassCastException.
        if (cn.lanlarex.meetinganddesk.BR.meetingRoomVo == variableId) {
            setMeetingRoomVo((cn.lanlarex.meeting.beans.MeetingRoomReserveVo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMeetingRoomVo(@Nullable cn.lanlarex.meeting.beans.MeetingRoomReserveVo meetingRoomVo) {
        this.mMeetingRoomVo = meetingRoomVo;
        synchronized(this) {
            // OR keeps an already pending 0x2, so a full refresh is not downgraded.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lanlarex.meeting.beans.MeetingRoomReserveVo vo = mMeetingRoomVo;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, but with no
        // variable yet the texts are left untouched. After setMeetingRoomVo the flags are 0x1 and
        // both texts are set.
        if ((dirtyFlags & 0x3L) != 0 && vo != null) {
            this.nameText.setText(vo.getName());
            this.workstageText.setText(vo.getWorkstageName());
        }
        // Runs on every rebind, even when this binding had nothing to update, so pending changes
        // in the date layout are still applied.
        executeBindingsOn(layoutMeetingRoomSelectDate);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
