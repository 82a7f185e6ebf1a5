/*
 * Declares the add tile's TextView and a bindable raw ObservableField. The constructor stores the
 * TextView. observableField starts null and is assigned only by an implementation of
 * setObservableField, after which getObservableField returns that same reference.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * The add tile of the report photo grid (view_report_photo_add) and its image-size field.
 */
public abstract class FeedPostAddBinding extends ViewDataBinding {
    @NonNull
    public final TextView feedPostAddText;
    @Bindable
    protected ObservableField observableField;

    protected FeedPostAddBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView feedPostAddText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedPostAddText = feedPostAddText;
    }

    /**
     * Returns null until a setter has run.
     */
    @Nullable
    public ObservableField getObservableField() {
        return this.observableField;
    }

    public abstract void setObservableField(@Nullable ObservableField ImageSize);
}
