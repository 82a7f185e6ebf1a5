/*
 * Holds the add-button view and a bindable GroupListViewModel slot for a concrete group-list add
 * binding to fill; the constructor passes the binding component, root and observed-field count
 * straight to ViewDataBinding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.brarevio.sociality.viewMode.GroupListViewModel;

public abstract class GroupListAddBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View addButton;

  // variables
  @Bindable
  protected GroupListViewModel mViewModel;

  protected GroupListAddBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View groupListAddBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = groupListAddBtn;
  }
}
