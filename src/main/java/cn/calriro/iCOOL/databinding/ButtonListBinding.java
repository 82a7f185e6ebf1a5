/*
 * Declares a layout made of an included head binding, a recycler view and a button inside a frame.
 * The constructor stores the views and registers the head binding as a contained child, so it
 * shares this binding's lifecycle. There are no bindable variables.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ButtonListBinding extends ViewDataBinding {
    @NonNull
    public final TextView button;
    @NonNull
    public final FrameLayout buttonLayout;
    @NonNull
    public final HeadLayoutBinding headLayout;
    @NonNull
    public final RecyclerView recyclerView;

    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView button, FrameLayout buttonLayout, HeadLayoutBinding headLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.headLayout = headLayout;
        // Without this registration the head binding would not follow this binding's lifecycle and
        // rebinds.
        setContainedBinding(this.headLayout);
        this.recyclerView = recyclerView;
    }

}
