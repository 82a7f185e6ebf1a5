/*
 * Base binding for the workstage item layout. It holds the one content text view and offers
 * inflate and bind, which both go through DataBindingUtil to get the concrete binding for that
 * layout.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.meetinganddesk.R;

/** Binding of layout workstage_item_layout. */
public abstract class WorkstageItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView workstageItemContent;

    protected WorkstageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView workstageItemContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.workstageItemContent = workstageItemContent;
    }

    @NonNull
    public static WorkstageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.workstage_item_layout, root, attachToRoot);
    }

    /**
     * The cast throws ClassCastException when the view's binding belongs to a different layout.
     */
    public static WorkstageItemBinding bind(@NonNull View view) {
        return (WorkstageItemBinding) DataBindingUtil.bind(view);
    }
}
