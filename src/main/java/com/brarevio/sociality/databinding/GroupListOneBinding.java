/*
 * Binds one row of the group list from a GroupVo and a GroupListViewModel. Setters record a bit in
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears that mask, reads the
 * group's members, post count, image, member count and name, formats the member count, and pushes
 * the values into the inherited views through TextViewBindingAdapter and GroupBindingAdapter. A
 * click on the inner RelativeLayout goes through PositionClickListener to onPositionClick, which
 * hands the current group to the view model's onGroupClick.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.listener.PositionClickListener;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;
import com.brarevio.sociality.viewMode.GroupBindingAdapter;
import com.brarevio.sociality.viewMode.GroupListViewModel;

public class GroupListOneBinding extends GroupListOneBaseBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id here; mapBindings fills all nine slots from the root.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 group changed, 0x2 view model changed, 0x4 rebind everything; 0x8 and 0x10 are set
     * only on the local copy in executeBindings. The initial -1 is replaced by 0x4 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public GroupListOneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root FrameLayout, 1 the clickable RelativeLayout, and 2 to 8 the
        // views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GroupListOneBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (FiveHeadView) bindings[4]
                , (UWImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags of the mapped views now that each is held in a field; setRootTag then
        // records this binding on the root.
        this.feedNumText.setTag(null);
        this.fiveHeadView.setTag(null);
        this.groupImage.setTag(null);
        this.memberNumText.setTag(null);
        this.officialIcon.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Runs last so that the first pass after construction sets the click listener and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than group or viewModel, so the caller knows the variable
        // does not belong to this layout.
        if (BR.group == variableId) {
            setGroup((GroupVo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((GroupListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroup(@Nullable GroupVo group) {
        this.mGroup = group;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }

    public void setViewModel(@Nullable GroupListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean memberCount99 = false;
        GroupVo group = mGroup;
        GroupListViewModel viewModel = mViewModel;
        java.util.List<cn.lanlarex.businessbase.user.beans.UserVo> groupGroupMemberList = null;
        java.lang.String groupPostCount = null;
        java.lang.String groupGroupImage = null;
        java.lang.String groupPostCountStringValueOfGroupPostCount = null;
        int memberCount = 0;
        java.lang.String groupGroupName = null;
        java.lang.String stringValueOfMemberCount = null;
        java.lang.String memberCountDisplay = null;

        // 0x5 covers a group change and a full rebind; a view-model change alone (0x2) skips all
        // view updates, because only onPositionClick reads the view model.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null group every read keeps its default, so the member count is 0 and the
            // name, image and member list are null.
            if (group != null) {
                // read group.groupMemberList
                groupGroupMemberList = group.getGroupMemberList();
                // read group.postCount
                groupPostCount = group.getPostCount();
                // read group.groupImage
                groupGroupImage = group.getGroupImage();
                // read group.memberCount
                memberCount = group.getMemberCount();
                // read group.groupName
                groupGroupName = group.getGroupName();
            }


            // read String.valueOf(group.postCount)
            groupPostCountStringValueOfGroupPostCount = java.lang.String.valueOf(groupPostCount);
            // read group.memberCount > 99
            memberCount99 = (memberCount) > (99);
            // Records which branch of the member-count test applies, 0x10 for more than 99 and 0x8
            // otherwise; the number text is built only under 0x8.
            if ((dirtyFlags & 0x5L) != 0) {
                if (memberCount99) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // read String.valueOf(group.memberCount)
            stringValueOfMemberCount = java.lang.String.valueOf(memberCount);
        }
        // Example: 150 members sets 0x10 and shows the more_than_99 string from memberNumText's
        // resources; 42 members sets 0x8 and shows "42"; exactly 99 still shows "99".
        if ((dirtyFlags & 0x5L) != 0) {

            // read group.memberCount > 99 ? memberNumText.getResources().getString(StringResourceIds.more_than_99) : String.valueOf(group.memberCount)
            memberCountDisplay = ((memberCount99) ? (memberNumText.getResources().getString(StringResourceIds.more_than_99)) : (stringValueOfMemberCount));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.feedNumText, groupPostCountStringValueOfGroupPostCount);
            // bindListType and bindListStatus receive the whole group rather than one of its
            // fields, and it may be null.
            GroupBindingAdapter.bindMembers(this.fiveHeadView, groupGroupMemberList);
            GroupBindingAdapter.bindListItemImage(this.groupImage, groupGroupImage);
            TextViewBindingAdapter.setText(this.memberNumText, memberCountDisplay);
            GroupBindingAdapter.bindListType(this.officialIcon, group);
            GroupBindingAdapter.bindListStatus(this.statusText, group);
            TextViewBindingAdapter.setText(this.titleText, groupGroupName);
        }
        // The listener is attached only on a full rebind, which the constructor requests, because
        // the same listener object serves every group.
        if ((dirtyFlags & 0x4L) != 0) {

            this.relativeLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * sourceId is not checked. The group and view model are read at click time, so a click after
     * setGroup reports the new group even before executeBindings runs; nothing happens without a
     * view model, but a null group is still passed on.
     */
    @Override
    public final void onPositionClick(int sourceId, android.view.View callbackArg_0) {
        // group
        GroupVo group = mGroup;
        // viewModel
        GroupListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onGroupClick(group);
        }
    }
}
