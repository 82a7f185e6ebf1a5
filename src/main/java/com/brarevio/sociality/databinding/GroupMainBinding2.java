/*
 * Binds the group main header from a GroupVo, a GroupMainViewModel and a FeedListAdapter, all held
 * in fields of the inherited GroupMainHeaderBinding. Each setter ORs its bit into mDirtyFlags and
 * requests a rebind; executeBindings snapshots and clears the mask under the object lock, then
 * recomputes only the values whose inputs changed. Group fields drive the title, the summary text
 * and its visibility, groupMainHeaderUpdate and the type icon's visibility; the view model picks
 * the type icon drawable and, with the group, feeds the apply-state and member-count adapters; the
 * adapter decides whether feedListAll is shown.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;
import com.brarevio.sociality.viewMode.GroupBindingAdapter;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public class GroupMainBinding2 extends GroupMainHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9, 10 and 11 are located by these ids; mapBindings fills the other slots of the
        // twelve-entry bindings array from the root.
        sViewsWithIds.put(IdRes.group_main_header_background, 9);
        sViewsWithIds.put(IdRes.group_main_header_cover, 10);
        sViewsWithIds.put(IdRes.group_main_no_data, 11);
    }
    /**
     * Input bits are 0x1 groupVo, 0x2 view model, 0x4 adapter and 0x8 full rebind; bits 0x10 to
     * 0x2000 are set only on the local copy in executeBindings to record branches. The initial -1
     * becomes 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GroupMainBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GroupMainBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is the root LinearLayout kept below; slots 1 to 11 go to the base class in its
        // parameter order, with 9, 10 and 11 coming from the id lookups above.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (UWImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (FiveHeadView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[5]
        );
        // Only views mapped from the layout have their tags cleared; the three id-located views in
        // slots 9 to 11 are left as they are.
        this.feedListAll.setTag(null);
        this.groupMainHeaderDesc.setTag(null);
        this.groupMainHeaderEnter.setTag(null);
        this.groupMainHeaderFive.setTag(null);
        this.groupMainHeaderMemberNum.setTag(null);
        this.groupMainHeaderTitle.setTag(null);
        this.groupMainHeaderUpdate.setTag(null);
        this.groupMainTypeIc.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // BR.groupMainViewModel, not BR.viewModel, selects setViewModel here; an id matching none
        // of the three returns false.
        if (BR.groupVo == variableId) {
            setGroupVo((GroupVo) variable);
        } else if (BR.groupMainViewModel == variableId) {
            setViewModel((GroupMainViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((FeedListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupVo(@Nullable GroupVo groupVo) {
        this.groupVo = groupVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupVo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GroupMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupMainViewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable FeedListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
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
        GroupVo groupVo = this.groupVo;
        boolean viewModelAdapterIsEmpty = false;
        android.graphics.drawable.Drawable groupMainTypeIcDrawable = null;
        java.lang.String groupVoGroupName = null;
        int groupVoGroupTypeInt1ViewGONEViewVISIBLE = 0;
        int groupVoGroupSummaryIsEmptyViewGONEViewVISIBLE = 0;
        GroupMainViewModel viewModel = this.viewModel;
        java.lang.String groupVoGroupSummary = null;
        int viewModelGroupType = 0;
        int groupVoIsManager = 0;
        int groupVoIsManagerInt1ViewVISIBLEViewGONE = 0;
        FeedListAdapter adapter = this.adapter;
        int viewModelAdapterIsEmptyViewGONEViewVISIBLE = 0;
        int groupVoGroupType = 0;

        // 0xb is a groupVo, view-model or full-rebind change, which covers the inputs of the type
        // icon drawable and of the apply-state and member-count adapters; an adapter change alone
        // skips this block.
        if ((dirtyFlags & 0xbL) != 0) {


            // Group-only values: a view-model change alone leaves them at their defaults, and the
            // views that use them are updated only under this same 0x9 mask.
            if ((dirtyFlags & 0x9L) != 0) {
                // A null groupVo leaves summary and name null and isManager and groupType 0, so
                // the summary is hidden, groupMainHeaderUpdate is hidden and groupMainTypeIc is
                // shown.
                if (groupVo != null) {
                    // read groupVo.groupName
                    groupVoGroupName = groupVo.getGroupName();
                    // read groupVo.groupSummary
                    groupVoGroupSummary = groupVo.getGroupSummary();
                    // read groupVo.isManager
                    groupVoIsManager = groupVo.getIsManager();
                    // read groupVo.groupType
                    groupVoGroupType = groupVo.getGroupType();
                }


                // read TextUtils.isEmpty(groupVo.groupSummary)
                boolean groupVoGroupSummaryIsEmpty = android.text.TextUtils.isEmpty(groupVoGroupSummary);
                // read groupVo.isManager == 1
                boolean groupVoIsManagerInt1 = (groupVoIsManager) == (1);
                // read groupVo.groupType == 1
                boolean groupVoGroupTypeInt1 = (groupVoGroupType) == (1);
                // Each test sets one of a pair of bits in the local mask: 0x200 or 0x100 for an
                // empty or non-empty summary, 0x800 or 0x400 for manager or not, 0x80 or 0x40 for
                // type 1 or not.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (groupVoGroupSummaryIsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (groupVoIsManagerInt1) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (groupVoGroupTypeInt1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read TextUtils.isEmpty(groupVo.groupSummary) ? View.GONE : View.VISIBLE
                groupVoGroupSummaryIsEmptyViewGONEViewVISIBLE = ((groupVoGroupSummaryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read groupVo.isManager == 1 ? View.VISIBLE : View.GONE
                groupVoIsManagerInt1ViewVISIBLEViewGONE = ((groupVoIsManagerInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read groupVo.groupType == 1 ? View.GONE : View.VISIBLE
                groupVoGroupTypeInt1ViewGONEViewVISIBLE = ((groupVoGroupTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Without a view model the type stays 0, so the public drawable is chosen; groupVo is
            // passed even when it is null.
            if (viewModel != null) {
                // read viewModel.getGroupType(groupVo)
                viewModelGroupType = viewModel.getGroupType(groupVo);
            }


            // read viewModel.getGroupType(groupVo) == 1
            boolean viewModelGroupTypeInterest = (viewModelGroupType) == (1);
            // Example: getGroupType returning 1 sets 0x20 and loads group_main_interest; any other
            // value, such as 2, sets 0x10 and loads group_main_public.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelGroupTypeInterest) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.getGroupType(groupVo) == 1 ? AppCompatResources.getDrawable(groupMainTypeIc.getContext(), SocialityDrawables.group_main_interest) : AppCompatResources.getDrawable(groupMainTypeIc.getContext(), SocialityDrawables.group_main_public)
            groupMainTypeIcDrawable = ((viewModelGroupTypeInterest) ? (android.support.v7.content.res.AppCompatResources.getDrawable(groupMainTypeIc.getContext(), SocialityDrawables.group_main_interest)) : (android.support.v7.content.res.AppCompatResources.getDrawable(groupMainTypeIc.getContext(), SocialityDrawables.group_main_public)));
        }
        // 0xc is an adapter change or a full rebind; assigning a new adapter recomputes this, but
        // a change in the adapter's contents alone does not, since no field is observed here.
        if ((dirtyFlags & 0xcL) != 0) {



            // A null adapter counts as not empty, so feedListAll stays visible; an empty adapter
            // hides it.
            if (adapter != null) {
                // read adapter.isEmpty()
                viewModelAdapterIsEmpty = adapter.isEmpty();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModelAdapterIsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // read adapter.isEmpty() ? View.GONE : View.VISIBLE
            viewModelAdapterIsEmptyViewGONEViewVISIBLE = ((viewModelAdapterIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.feedListAll.setVisibility((viewModelAdapterIsEmptyViewGONEViewVISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.groupMainHeaderDesc, groupVoGroupSummary);
            this.groupMainHeaderDesc.setVisibility(groupVoGroupSummaryIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.groupMainHeaderTitle, groupVoGroupName);
            this.groupMainHeaderUpdate.setVisibility(groupVoIsManagerInt1ViewVISIBLEViewGONE);
            // The icon's visibility comes from groupVo.groupType while its drawable comes from
            // viewModel.getGroupType, so a type 1 group hides the icon whatever drawable was set.
            this.groupMainTypeIc.setVisibility(groupVoGroupTypeInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Both adapters take the raw groupVo and view model, either of which may be null.
            GroupBindingAdapter.bindApplyState(this.groupMainHeaderEnter, groupVo, viewModel);
            GroupBindingAdapter.bindMemberCount(this.groupMainHeaderMemberNum, groupVo, viewModel);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.groupMainTypeIc, groupMainTypeIcDrawable);
        }
        // The head size of 40 is applied only on a full rebind, since it depends on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            GroupBindingAdapter.bindHeadSize(this.groupMainHeaderFive, 40f);
        }
    }
}
