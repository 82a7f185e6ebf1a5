/*
 * Exposes the single text view of a flow item layout as a public final field. It is set once when
 * the concrete binding calls this constructor.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FlowItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView flowItem;
    protected FlowItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView flowItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowItem = flowItem;
    }
}
