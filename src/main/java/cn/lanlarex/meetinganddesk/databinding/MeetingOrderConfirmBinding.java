/*
 * Declares the typed references for the meeting order confirmation screen. These are texts for
 * name, workstage, user, participants, payment and costs, edit fields for theme and remark, a
 * coupon row, a UWTimePicker, and the nested binding of the included date layout. It also owns the
 * one bound variable, a MeetingRoomReserveVo, whose setter the implementation supplies so it can
 * mark the binding dirty. Use inflate to build a new view tree or bind for an existing root.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.meetinganddesk.R;

/** Binding of layout activity_meeting_order_confirm. */
public abstract class MeetingOrderConfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView workstageText;
    @NonNull
    public final cn.lanlarex.www.ui.utils.UWTimePicker timePicker;
    @NonNull
    public final android.widget.TextView userText;
    @NonNull
    public final android.widget.EditText themeNameEditText;
    @NonNull
    public final android.widget.TextView joinPeopleText;
    @NonNull
    public final android.widget.TextView paymentText;
    @NonNull
    public final android.widget.LinearLayout companyCouponLayout;
    @NonNull
    public final android.widget.TextView couponNumText;
    @NonNull
    public final android.widget.TextView companyCouponText;
    @NonNull
    public final android.view.View couponLine;
    @NonNull
    public final android.widget.EditText remarkEditText;
    @NonNull
    public final android.widget.TextView placeCostText;
    @NonNull
    public final android.widget.TextView couponCostText;
    @NonNull
    public final android.widget.TextView totalCostText;
    @NonNull
    public final android.widget.TextView shouldPayText;
    @NonNull
    public final android.widget.TextView commitText;
    /**
     * The included date layout is reached through its own binding. Its start, end and duration
     * views are read as layoutMeetingRoomSelectDate.startTimeText and so on, not as fields of this
     * class.
     */
    @NonNull
    public final cn.lanlarex.meetinganddesk.databinding.MeetingRoomSelectDateBinding layoutMeetingRoomSelectDate;

    /**
     * Null until setMeetingRoomVo is called. The implementation reads this field when it fills the
     * name and workstage texts.
     */
    @Nullable
    protected cn.lanlarex.meeting.beans.MeetingRoomReserveVo mMeetingRoomVo;

    /**
     * The parameter order must match the slot casts in the implementation's constructor, because
     * each view is passed by position.
     */
    protected MeetingOrderConfirmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameText, android.widget.TextView workstageText, cn.lanlarex.www.ui.utils.UWTimePicker timePicker, android.widget.TextView userText, android.widget.EditText themeNameEditText, android.widget.TextView joinPeopleText, android.widget.TextView paymentText, android.widget.LinearLayout companyCouponLayout, android.widget.TextView couponNumText, android.widget.TextView companyCouponText, android.view.View couponLine, android.widget.EditText remarkEditText, android.widget.TextView placeCostText, android.widget.TextView couponCostText, android.widget.TextView totalCostText, android.widget.TextView shouldPayText, android.widget.TextView commitText, cn.lanlarex.meetinganddesk.databinding.MeetingRoomSelectDateBinding layoutMeetingRoomSelectDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.workstageText = workstageText;
        this.timePicker = timePicker;
        this.userText = userText;
        this.themeNameEditText = themeNameEditText;
        this.joinPeopleText = joinPeopleText;
        this.paymentText = paymentText;
        this.companyCouponLayout = companyCouponLayout;
        this.couponNumText = couponNumText;
        this.companyCouponText = companyCouponText;
        this.couponLine = couponLine;
        this.remarkEditText = remarkEditText;
        this.placeCostText = placeCostText;
        this.couponCostText = couponCostText;
        this.totalCostText = totalCostText;
        this.shouldPayText = shouldPayText;
        this.commitText = commitText;
        this.layoutMeetingRoomSelectDate = layoutMeetingRoomSelectDate;
    }

    /**
     * Abstract so the implementation can both store the value and request a rebind.
     */
    public abstract void setMeetingRoomVo(@Nullable cn.lanlarex.meeting.beans.MeetingRoomReserveVo meetingRoomVo);

    @Nullable
    public cn.lanlarex.meeting.beans.MeetingRoomReserveVo getMeetingRoomVo() {
        return mMeetingRoomVo;
    }

    /**
     * Inflates activity_meeting_order_confirm through DataBindingUtil, which also builds the
     * included date binding. attachToRoot behaves as it does in LayoutInflater.inflate.
     */
    @NonNull
    public static MeetingOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_meeting_order_confirm, root, attachToRoot);
    }

    /**
     * Expects the root view of this layout, and the cast assumes it.
     */
    public static MeetingOrderConfirmBinding bind(@NonNull View view) {
        return (MeetingOrderConfirmBinding) DataBindingUtil.bind(view);
    }
}
