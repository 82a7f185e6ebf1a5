/*
 * Declares a layout whose only exposed view is one text view, flowItem, and which has no bindable
 * variables.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FlowItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView flowItem;

    protected FlowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView flowItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowItem = flowItem;
    }

}
