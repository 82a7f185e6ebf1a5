/*
 * Declares the view holder for the group main page header. It keeps public references to the
 * header's background and cover images, title, description, member count, enter label,
 * FiveHeadView, update and type icons, a no-data label and an all-feeds label. It also holds three
 * bindable variables: a FeedListAdapter, the GroupVo and a GroupMainViewModel. The constructor
 * stores the views as passed, and all three setters are abstract, so the subclass decides which
 * views each variable changes and when a rebind is scheduled.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public abstract class GroupMainHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView feedListAll;
    @NonNull
    public final UWImageView groupMainHeaderBackground;
    @NonNull
    public final ImageView groupMainHeaderCover;
    @NonNull
    public final TextView groupMainHeaderDesc;
    @NonNull
    public final TextView groupMainHeaderEnter;
    @NonNull
    public final FiveHeadView groupMainHeaderFive;
    @NonNull
    public final TextView groupMainHeaderMemberNum;
    @NonNull
    public final TextView groupMainHeaderTitle;
    @NonNull
    public final ImageView groupMainHeaderUpdate;
    @NonNull
    public final TextView groupMainNoData;
    @NonNull
    public final ImageView groupMainTypeIc;
    @Bindable
    protected FeedListAdapter adapter;
    @Bindable
    protected GroupVo groupVo;
    @Bindable
    protected GroupMainViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view arguments follow the field order
     * and are stored without null checks.
     */
    protected GroupMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView feedListAll, UWImageView groupMainHeaderBackground, ImageView groupMainHeaderCover, TextView groupMainHeaderDesc, TextView groupMainHeaderEnter, FiveHeadView groupMainHeaderFive, TextView groupMainHeaderMemberNum, TextView groupMainHeaderTitle, ImageView groupMainHeaderUpdate, TextView groupMainNoData, ImageView groupMainTypeIc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedListAll = feedListAll;
        this.groupMainHeaderBackground = groupMainHeaderBackground;
        this.groupMainHeaderCover = groupMainHeaderCover;
        this.groupMainHeaderDesc = groupMainHeaderDesc;
        this.groupMainHeaderEnter = groupMainHeaderEnter;
        this.groupMainHeaderFive = groupMainHeaderFive;
        this.groupMainHeaderMemberNum = groupMainHeaderMemberNum;
        this.groupMainHeaderTitle = groupMainHeaderTitle;
        this.groupMainHeaderUpdate = groupMainHeaderUpdate;
        this.groupMainNoData = groupMainNoData;
        this.groupMainTypeIc = groupMainTypeIc;
    }

    /**
     * All three setters accept null.
     */
    public abstract void setAdapter(@Nullable FeedListAdapter adapter);

    public abstract void setViewModel(@Nullable GroupMainViewModel viewModel);

    public abstract void setGroupVo(@Nullable GroupVo groupVo);
}
