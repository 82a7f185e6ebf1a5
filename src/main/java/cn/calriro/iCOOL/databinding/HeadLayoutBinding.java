/*
 * Exposes the seven views of the head bar as final fields: the title TextViews, the right-hand
 * TextViews and their LinearLayout, and the two switch-location TextViews. The constructor only
 * stores them. HeadLayoutBindingImpl casts each from its mapped slot in the same order as these
 * parameters, so adding a view means changing the fields, this constructor and that call together.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The shared head bar (head_all_layout): back, title and the right-hand action.
 */
public abstract class HeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView headRight;
    /**
     * The only handle that is not a TextView; it comes from slot 2 of the subclass's array.
     */
    @NonNull
    public final android.widget.LinearLayout headRightLayout;
    @NonNull
    public final android.widget.TextView headRightText;
    @NonNull
    public final android.widget.TextView headTitle;
    @NonNull
    public final android.widget.TextView switchLocationLayout;
    @NonNull
    public final android.widget.TextView switchLocationText;
    @NonNull
    public final android.widget.TextView titleText;

    protected HeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headRight
        , android.widget.LinearLayout headRightLayout
        , android.widget.TextView headRightText
        , android.widget.TextView headTitle
        , android.widget.TextView switchLocationLayout
        , android.widget.TextView switchLocationText
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headRight = headRight;
        this.headRightLayout = headRightLayout;
        this.headRightText = headRightText;
        this.headTitle = headTitle;
        this.switchLocationLayout = switchLocationLayout;
        this.switchLocationText = switchLocationText;
        this.titleText = titleText;
    }
}
