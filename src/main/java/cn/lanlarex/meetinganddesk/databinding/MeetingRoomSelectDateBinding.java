/*
 * Declares the typed view references of the date-selection layout: a start row and an end row,
 * each a LinearLayout with its TextView, plus a duration text. The order confirmation binding
 * includes this layout and holds one instance of this binding. The layout can also be inflated or
 * bound on its own.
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

/** Binding of layout layout_meeting_room_select_date. */
public abstract class MeetingRoomSelectDateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout startTimeLayout;
    @NonNull
    public final android.widget.TextView startTimeText;
    @NonNull
    public final android.widget.LinearLayout endTimeLayout;
    @NonNull
    public final android.widget.TextView endTimeText;
    @NonNull
    public final android.widget.TextView durationText;

    /**
     * Subclass constructors supply the views in this parameter order.
     */
    protected MeetingRoomSelectDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout startTimeLayout, android.widget.TextView startTimeText, android.widget.LinearLayout endTimeLayout, android.widget.TextView endTimeText, android.widget.TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startTimeLayout = startTimeLayout;
        this.startTimeText = startTimeText;
        this.endTimeLayout = endTimeLayout;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
    }

    @NonNull
    public static MeetingRoomSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding for a newly inflated layout_meeting_room_select_date. With
        // attachToRoot false, the caller adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_meeting_room_select_date, root, attachToRoot);
    }

    /**
     * The cast assumes the view is this layout's root.
     */
    public static MeetingRoomSelectDateBinding bind(@NonNull View view) {
        return (MeetingRoomSelectDateBinding) DataBindingUtil.bind(view);
    }
}
