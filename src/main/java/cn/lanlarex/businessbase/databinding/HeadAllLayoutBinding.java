/*
 * An abstract data-binding class for the head_all_layout header. It holds nine non-null references
 * to the header's views, which a subclass constructor passes in a fixed order. It also offers
 * static factories that either inflate the layout or attach to a view that is already inflated.
 * Each overload without a component argument calls its component-taking twin, passing
 * DataBindingUtil's default component.
 */
package cn.lanlarex.businessbase.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;

public abstract class HeadAllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView headBackSign;

  @NonNull
  public final RelativeLayout headBg;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView headRight;

  @NonNull
  public final ImageView headRightImage;

  @NonNull
  public final LinearLayout headRightLayout;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final LinearLayout headViewBack;

  @NonNull
  public final ImageView headViewBackImage;

  /**
   * The subclass must pass the views in exactly this parameter order, since each argument is
   * stored straight into its matching final field. _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected HeadAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headBackSign, RelativeLayout headBg, RelativeLayout headLayout, TextView headRight,
      ImageView headRightImage, LinearLayout headRightLayout, TextView headTitle,
      LinearLayout headViewBack, ImageView headViewBackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBackSign = headBackSign;
    this.headBg = headBg;
    this.headLayout = headLayout;
    this.headRight = headRight;
    this.headRightImage = headRightImage;
    this.headRightLayout = headRightLayout;
    this.headTitle = headTitle;
    this.headViewBack = headViewBack;
    this.headViewBackImage = headViewBackImage;
  }

  @NonNull
  public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate paths end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates head_all_layout into root and returns the binding created for it.
    // The cast is needed because the call's declared return type is the generic ViewDataBinding.
    return (HeadAllLayoutBinding)ViewDataBinding.<HeadAllLayoutBinding>inflateInternal(inflater, R.layout.head_all_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated header gets no parent layout
    // params and is not attached anywhere.
    return (HeadAllLayoutBinding)ViewDataBinding.<HeadAllLayoutBinding>inflateInternal(inflater, R.layout.head_all_layout, null, false, component);
  }

  public static HeadAllLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadAllLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view that already holds head_all_layout, rather than inflating a
    // new one.
    return (HeadAllLayoutBinding)bind(component, view, R.layout.head_all_layout);
  }
}
