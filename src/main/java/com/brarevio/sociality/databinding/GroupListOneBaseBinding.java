/*
 * Holds the final view references of one group list row and two bindable variables, a GroupVo and
 * a GroupListViewModel, that a subclass reads when binding. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view parameter in
 * its matching field.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;
import com.brarevio.sociality.viewMode.GroupListViewModel;

public abstract class GroupListOneBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView feedNumText;
  @NonNull
  public final FiveHeadView fiveHeadView;
  @NonNull
  public final UWImageView groupImage;
  @NonNull
  public final android.widget.TextView memberNumText;
  @NonNull
  public final android.widget.ImageView officialIcon;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView titleText;

  // variables
  @Bindable
  protected GroupVo mGroup;
  @Bindable
  protected GroupListViewModel mViewModel;

  /**
   * Four of the parameters are TextViews, so swapping their order would still compile but would
   * put text into the wrong views.
   */
  protected GroupListOneBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView groupListOneFeedNum, FiveHeadView groupListOneFive,
      UWImageView groupListOneImg, android.widget.TextView groupListOneMemberNum,
      android.widget.ImageView groupListOneOffical, android.widget.TextView groupListOneStatus,
      android.widget.TextView groupListOneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedNumText = groupListOneFeedNum;
    this.fiveHeadView = groupListOneFive;
    this.groupImage = groupListOneImg;
    this.memberNumText = groupListOneMemberNum;
    this.officialIcon = groupListOneOffical;
    this.statusText = groupListOneStatus;
    this.titleText = groupListOneTitle;
  }
}
