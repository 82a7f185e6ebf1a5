/*
 * Binds the group main layout to a GroupVo and a GroupMainViewModel. Dirty bits track what
 * changed: 1 for groupVo, 2 for the view model and 4 for a full rebind. executeBindings therefore
 * tests mask 5 for work that depends only on groupVo and mask 7 for work that depends on either
 * variable. It shows the group name in the title, hides the info icon when there is no group, and
 * shows the floating button only for certain manager or group-type values. It also passes the name
 * to the inflated deleted-group layout and writes title edits back into groupVo through an inverse
 * listener. Taps reach onPositionClick, which reads both fields fresh on each tap.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.R;
import com.brarevio.sociality.listener.PositionClickListener;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public class GroupMainBindingImpl extends GroupMainBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 hold views without binding expressions; slot 9 is the framework's
        // android.R.id.content, which ends up in the content field.
        sViewsWithIds.put(R.id.stub_group_deleted, 5);
        sViewsWithIds.put(R.id.group_main_recyclerView, 6);
        sViewsWithIds.put(R.id.group_head_title_layout, 7);
        sViewsWithIds.put(R.id.group_head_icon_layout, 8);
        sViewsWithIds.put(android.R.id.content, 9);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener infoListener;
    @Nullable
    private final android.view.View.OnClickListener floatListener;
    @Nullable
    private final android.view.View.OnClickListener finishListener;
    // variables
    private InverseBindingListener groupNameWatcher = new InverseBindingListener() {
        // Runs when the title's text changes and copies the new string into the current groupVo.
        // With no groupVo the edit is dropped.
        @Override
        public void onChange() {
            // writes the edited title back into groupVo.groupName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(groupHeadTitle);
            GroupVo groupVo = GroupMainBindingImpl.this.groupVo;
            // groupVo != null
            boolean groupVoJavaLangObjectNull = (groupVo) != (null);
            if (groupVoJavaLangObjectNull) {
                groupVo.setGroupName(callbackArg_0);
            }
        }
    };
    /**
     * Only bits 1, 2 and 4 are stored here; the higher bits are set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;

    private GroupMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root RelativeLayout and bindings[1] the title. The ViewStub in slot 5
        // is wrapped so it can be inflated later.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[9], (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[8], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[4], (android.support.v7.widget.RecyclerView) bindings[6], new ViewStubProxy((android.view.ViewStub) bindings[5]), (android.widget.RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.groupHeadBack.setTag(null);
        this.groupHeadMainInfo.setTag(null);
        this.groupHeadTitle.setTag(null);
        this.groupMainFloat.setTag(null);
        // Links the stub to this binding so that, once inflated, its own binding can be reached
        // through getBinding.
        this.stubGroupDeleted.setContainingBinding(this);
        this.uwRootLayout.setTag(null);
        setRootTag(root);
        this.infoListener = new PositionClickListener(this, 2);
        this.floatListener = new PositionClickListener(this, 3);
        this.finishListener = new PositionClickListener(this, 1);
        // invalidateAll replaces the -1 with bit 4, which still passes masks 5 and 7, so the first
        // pass sets the title, both visibilities and the listeners.
        invalidateAll();
    }

    public GroupMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, numbered 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The view model is registered under BR.groupMainViewModel, not BR.viewModel, so
            // passing BR.viewModel here returns false.
            if (BR.groupVo == variableId) {
                setGroupVo((GroupVo) variable);
            }
            else if (BR.groupMainViewModel == variableId) {
                setViewModel((GroupMainViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setGroupVo(@Nullable GroupVo groupVo) {
        this.groupVo = groupVo;
        synchronized(this) {
            // Bit 1 re-runs both the groupVo-only block (mask 5) and the visibility block (mask
            // 7).
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.groupVo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GroupMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 falls only under mask 7, so a new view model recomputes the floating button's
            // visibility but leaves the title alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.groupMainViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. Changes made inside groupVo after it is set reach
        // the views only when setGroupVo or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running mid-pass marks them
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupVo groupVo = this.groupVo;
        // groupVo.isManager == 2
        boolean groupVoIsManager2 = false;
        java.lang.String groupVoGroupName = null;
        // viewModel
        GroupMainViewModel viewModel = this.viewModel;
        // viewModel.getGroupType(groupVo) == 2
        boolean viewModelGetGroupTypeGroupVo2 = false;
        // groupVo.isManager == 1 || groupVo.isManager == 2
        boolean groupVoIsManager1OrGroupVoIsManager2 = false;
        // groupVo.isManager == 1 || groupVo.isManager == 2 || viewModel.getGroupType(groupVo) == 2 ? View.VISIBLE : View.GONE
        int groupMainFloatVisibility = 0;
        // groupVo != null ? View.VISIBLE : View.GONE
        int groupVoJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // groupVo.isManager
        int groupVoIsManager = 0;
        // groupVo.isManager == 1
        boolean groupVoIsManager1 = false;
        // viewModel.getGroupType(groupVo)
        int viewModelGetGroupTypeGroupVo = 0;
        // View.GONE
        int viewGone = 8;

                // Any of the three bits recomputes the manager and group-type values. When groupVo
                // is null, isManager stays 0.
                if ((dirtyFlags & 7L) != 0) {
                    if ((dirtyFlags & 5L) != 0) {
                        if(groupVo != null) {
                            // read groupVo.groupName
                            groupVoGroupName = groupVo.getGroupName();
                        }
                        // groupVo != null
                        boolean groupVoJavaLangObjectNull = (groupVo) != (null);
                        if((dirtyFlags & 5L) != 0) {
                            if(groupVoJavaLangObjectNull) {
                                    dirtyFlags |= 1024L;
                            }
                            else {
                                    dirtyFlags |= 512L;
                            }
                        }

                        // groupVo != null ? View.VISIBLE : View.GONE
                        groupVoJavaLangObjectNullViewVISIBLEViewGONE = ((groupVoJavaLangObjectNull) ? (0) : (8));
                    }
            if(groupVo != null) {
                // read groupVo.isManager
                groupVoIsManager = groupVo.getIsManager();
            }
            // Bit 32 marks that isManager is not 1, so the == 2 comparison below runs only in that
            // case; with isManager 1 the second comparison is skipped.
            groupVoIsManager1 = (groupVoIsManager) == (1);
            if((dirtyFlags & 7L) != 0) {
                if(groupVoIsManager1) {
                        dirtyFlags |= 64L;
                }
                else {
                        dirtyFlags |= 32L;
                }
            }
        }
                if ((dirtyFlags & 32L) != 0) {
                    groupVoIsManager2 = (groupVoIsManager) == (2);
                }

                // Bit 8 means neither manager value matched, and only then is getGroupType
                // consulted.
                if ((dirtyFlags & 7L) != 0) {
                    // groupVo.isManager == 1 || groupVo.isManager == 2
                    groupVoIsManager1OrGroupVoIsManager2 = groupVoIsManager1 ? true : groupVoIsManager2;
                    if((dirtyFlags & 7L) != 0) {
                        if(groupVoIsManager1OrGroupVoIsManager2) {
                                dirtyFlags |= 16L;
                        }
                        else {
                                dirtyFlags |= 8L;
                        }
                    }
                }

                if ((dirtyFlags & 8L) != 0) {
                    // getGroupType receives groupVo even when it is null. With no view model the
                    // type stays 0, so the button stays hidden unless isManager is 1 or 2.
                    if(viewModel != null) {
                        // read viewModel.getGroupType(groupVo)
                        viewModelGetGroupTypeGroupVo = viewModel.getGroupType(groupVo);
                    }
                    // viewModel.getGroupType(groupVo) == 2
                    viewModelGetGroupTypeGroupVo2 = (viewModelGetGroupTypeGroupVo) == (2);
                }
                if ((dirtyFlags & 7L) != 0) {
                    // groupVo.isManager == 1 || groupVo.isManager == 2 || viewModel.getGroupType(groupVo) == 2
                    boolean groupVoIsManagerOrViewModelGetGroupTypeGroupVo2 = groupVoIsManager1OrGroupVoIsManager2 ? true : viewModelGetGroupTypeGroupVo2;
                    if((dirtyFlags & 7L) != 0) {
                        if(groupVoIsManagerOrViewModelGetGroupTypeGroupVo2) {
                                dirtyFlags |= 256L;
                        }
                        else {
                                dirtyFlags |= 128L;
                        }
                    }

                    // For example, isManager 0 with getGroupType returning 2 gives VISIBLE (0),
                    // while isManager 3 with type 1 gives GONE (8).
                    groupMainFloatVisibility = groupVoIsManagerOrViewModelGetGroupTypeGroupVo2 ? (0) : (viewGone);
                }
        // Listeners and the title's text watcher are attached only on a full rebind. The before,
        // on and after text callbacks are null, so only the inverse listener reacts to edits.
        if ((dirtyFlags & 4L) != 0) {
            this.groupHeadBack.setOnClickListener(this.finishListener);
            this.groupHeadMainInfo.setOnClickListener(this.infoListener);
            TextViewBindingAdapter.setTextWatcher(this.groupHeadTitle, null, null, null, groupNameWatcher);
            this.groupMainFloat.setOnClickListener(this.floatListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.groupHeadMainInfo.setVisibility(groupVoJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.groupHeadTitle, groupVoGroupName);
            // The name is pushed to the deleted-group layout only if the stub is already inflated;
            // an uninflated stub receives nothing in this pass.
            if(this.stubGroupDeleted.isInflated()){
                this.stubGroupDeleted.getBinding().setVariable(BR.name
            ,groupVoGroupName);
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            this.groupMainFloat.setVisibility(groupMainFloatVisibility);
        }
        // Runs any pending bindings of the inflated stub's layout in the same pass, even when this
        // pass changed nothing here.
        if(this.stubGroupDeleted.getBinding() != null){
            executeBindingsOn(this.stubGroupDeleted.getBinding());
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
            // Case 1 (back icon) calls onFinish; cases 2 and 3 pass the current groupVo, which may
            // be null. A null view model turns any tap into a no-op.
            switch(sourceId) {
        case 1: {
            GroupMainViewModel viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onFinish();
            }
            break;
        }
        case 2: {
            GroupVo groupVo = this.groupVo;
            GroupMainViewModel viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onInfoClick(groupVo);
            }
            break;
        }
        case 3: {
            GroupVo groupVo = this.groupVo;
            GroupMainViewModel viewModel = this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onFloatClick(groupVo);
            }
            break;
        }
        }
    }
}
