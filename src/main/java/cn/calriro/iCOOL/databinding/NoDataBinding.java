package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The empty-list view (view_list_no_data).
 */
public abstract class NoDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView uwNoDataImage;
    @NonNull
    public final android.widget.TextView uwNoDataText;

    protected NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView uwNoDataImage
        , android.widget.TextView uwNoDataText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uwNoDataImage = uwNoDataImage;
        this.uwNoDataText = uwNoDataText;
    }
}
