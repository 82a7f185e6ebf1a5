/*
 * Holds the delete TextView and the UWImageView of one image cell, stored once by the constructor
 * in final fields. FeedPostItemBindingImpl supplies them from slots 1 and 2 of its mapped array,
 * in this parameter order.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * An image cell of an approval field (view_approval_photo_img).
 */
public abstract class FeedPostItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView feedPostDelete;
    @NonNull
    public final cn.lanlarex.www.utils.imageloader.UWImageView feedPostImage;

    protected FeedPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView feedPostDelete
        , cn.lanlarex.www.utils.imageloader.UWImageView feedPostImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedPostDelete = feedPostDelete;
        this.feedPostImage = feedPostImage;
    }
}
