/*
 * Holds typed references to the no-data view's root layout, image and text, each assigned once in
 * the constructor; there are no variables to bind.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The empty-list view (view_list_no_data).
 */
public abstract class NoDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView noDataImage;
    @NonNull
    public final android.widget.LinearLayout noDataRoot;
    @NonNull
    public final android.widget.TextView noDataText;

    /**
     * The root LinearLayout is passed in as the noDataRoot field instead of being kept separately.
     */
    protected NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView noDataImage
        , android.widget.LinearLayout noDataRoot
        , android.widget.TextView noDataText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataImage = noDataImage;
        this.noDataRoot = noDataRoot;
        this.noDataText = noDataText;
    }
}
