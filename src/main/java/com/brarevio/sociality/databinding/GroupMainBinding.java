/*
 * Declares the view holder for the group main screen. It keeps public references to the header
 * back and info icons, the title, a floating button, the list, a stub proxy for a deleted-group
 * layout and the root layout. It also holds two bindable variables, a GroupMainViewModel and the
 * GroupVo being shown. The constructor only stores what it receives; the subclass implements
 * setViewModel and setGroupVo, and each setter must record the change and schedule a rebind.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public abstract class GroupMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ImageView groupHeadBack;
    @NonNull
    public final RelativeLayout groupHeadIconLayout;
    @NonNull
    public final ImageView groupHeadMainInfo;
    @NonNull
    public final TextView groupHeadTitle;
    @NonNull
    public final RelativeLayout groupHeadTitleLayout;
    @NonNull
    public final TextView groupMainFloat;
    @NonNull
    public final RecyclerView groupMainRecyclerView;
    /**
     * Held as a ViewStubProxy rather than a view, so the deleted-group layout and its binding
     * exist only after the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy stubGroupDeleted;
    @NonNull
    public final RelativeLayout uwRootLayout;
    @Bindable
    protected GroupMainViewModel viewModel;
    /**
     * In the subclass, groupVo supplies the title text, the info icon's visibility and the
     * floating button's visibility.
     */
    @Bindable
    protected GroupVo groupVo;

    /**
     * Stores the arguments as passed, with no null checks.
     */
    protected GroupMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout content, ImageView groupHeadBack, RelativeLayout groupHeadIconLayout, ImageView groupHeadMainInfo, TextView groupHeadTitle, RelativeLayout groupHeadTitleLayout, TextView groupMainFloat, RecyclerView groupMainRecyclerView, ViewStubProxy stubGroupDeleted, RelativeLayout uwRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.groupHeadBack = groupHeadBack;
        this.groupHeadIconLayout = groupHeadIconLayout;
        this.groupHeadMainInfo = groupHeadMainInfo;
        this.groupHeadTitle = groupHeadTitle;
        this.groupHeadTitleLayout = groupHeadTitleLayout;
        this.groupMainFloat = groupMainFloat;
        this.groupMainRecyclerView = groupMainRecyclerView;
        this.stubGroupDeleted = stubGroupDeleted;
        this.uwRootLayout = uwRootLayout;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setViewModel(@Nullable GroupMainViewModel viewModel);

    public abstract void setGroupVo(@Nullable GroupVo groupVo);
}
