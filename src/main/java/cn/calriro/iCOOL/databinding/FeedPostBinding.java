/*
 * Declares a layout with one add-post text view and a bindable ObservableField, with a getter for
 * the field. setMax and setObservableField are left to FeedPostBindingImpl, which accepts them
 * through setVariable.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class FeedPostBinding extends ViewDataBinding {
    /**
     * The raw ObservableField type leaves the value's type unchecked.
     */
    @Bindable
    protected ObservableField observableField;
    @NonNull
    public final TextView tvFeedPostAdd;

    protected FeedPostBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFeedPostAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFeedPostAdd = tvFeedPostAdd;
    }

    /**
     * Returns whatever setObservableField last stored, or null before that.
     */
    @Nullable
    public ObservableField getObservableField() {
        return this.observableField;
    }

    /**
     * Receives the value for variable id 13.
     */
    public abstract void setMax(int max);

    public abstract void setObservableField(@Nullable ObservableField ImageSize);

}
