/*
 * Holds the title TextView and divider view of a group list title binding, plus two bindable boxed
 * variables, mShowTitle and mTitleTextColor, that may be null; the constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class GroupListTitleBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View divider;

  // variables
  @Bindable
  protected Boolean mShowTitle;
  @Bindable
  protected Integer mTitleTextColor;

  protected GroupListTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupListTitle, View groupListTitleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = groupListTitle;
    this.divider = groupListTitleDivider;
  }
}
