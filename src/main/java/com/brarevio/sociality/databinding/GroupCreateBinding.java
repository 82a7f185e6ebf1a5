/*
 * Declares the view holder for the group creation screen. It keeps public final references to the
 * close icon, the name field, the public and interest rows, the member list and the other views,
 * plus one bindable GroupCreatePresenter. The constructor only stores the views it is handed, so
 * whichever subclass maps the layout decides which view lands in which field. setViewModel is
 * abstract; the subclass must store the presenter and schedule a rebind.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.sociality.viewMode.GroupCreatePresenter;

public abstract class GroupCreateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addGroupMember;
    @NonNull
    public final EditText etGroupName;
    @NonNull
    public final TextView groupCreateAddMember;
    @NonNull
    public final ImageView groupCreateClose;
    @NonNull
    public final TextView groupCreateComplete;
    @NonNull
    public final RelativeLayout groupCreateIntrestLayout;
    @NonNull
    public final TextView groupCreateIntrestSelector;
    @NonNull
    public final TextView groupCreateIntrestTitle;
    @NonNull
    public final RelativeLayout groupCreatePublicLayout;
    @NonNull
    public final TextView groupCreatePublicSelector;
    @NonNull
    public final RecyclerView groupCreateRv;
    @NonNull
    public final TextView groupCreateSizeLimit;
    @Bindable
    protected GroupCreatePresenter viewModel;

    protected GroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addGroupMember, EditText etGroupName, TextView groupCreateAddMember, ImageView groupCreateClose, TextView groupCreateComplete, RelativeLayout groupCreateIntrestLayout, TextView groupCreateIntrestSelector, TextView groupCreateIntrestTitle, RelativeLayout groupCreatePublicLayout, TextView groupCreatePublicSelector, RecyclerView groupCreateRv, TextView groupCreateSizeLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroupMember = addGroupMember;
        this.etGroupName = etGroupName;
        this.groupCreateAddMember = groupCreateAddMember;
        this.groupCreateClose = groupCreateClose;
        this.groupCreateComplete = groupCreateComplete;
        this.groupCreateIntrestLayout = groupCreateIntrestLayout;
        this.groupCreateIntrestSelector = groupCreateIntrestSelector;
        this.groupCreateIntrestTitle = groupCreateIntrestTitle;
        this.groupCreatePublicLayout = groupCreatePublicLayout;
        this.groupCreatePublicSelector = groupCreatePublicSelector;
        this.groupCreateRv = groupCreateRv;
        this.groupCreateSizeLimit = groupCreateSizeLimit;
    }

    /**
     * Accepts null; what a null presenter means for click handling is left to the implementation.
     */
    public abstract void setViewModel(@Nullable GroupCreatePresenter viewModel);
}
