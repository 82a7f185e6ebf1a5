/*
 * Abstract data binding for a two-view layout that holds the picture view and the upload button
 * resolved at inflation, plus the view model a subclass sets. The view fields are final and
 * non-null, while the model may be null.
 */
package com.brarevio.sociality.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brarevio.sociality.viewMode.GroupMainViewModel;

/**
 * Base of the group background preview binding (preview_layout_upload_social): the picture and
 * the "upload" button, with the group page's view model.
 */
public abstract class GroupPreviewViewModelBinding extends ViewDataBinding {
    @NonNull
    public final View minImageview;
    @NonNull
    public final TextView tvUploadPhoto;

    @Bindable
    protected GroupMainViewModel mViewModel;

    protected GroupPreviewViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View minImageview, TextView tvUploadPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minImageview = minImageview;
        this.tvUploadPhoto = tvUploadPhoto;
    }

    /**
     * A subclass stores the model and reports the change, and getViewModel then returns whatever
     * was last set.
     */
    public abstract void setViewModel(@Nullable GroupMainViewModel viewModel);

    @Nullable
    public GroupMainViewModel getViewModel() {
        return mViewModel;
    }
}
