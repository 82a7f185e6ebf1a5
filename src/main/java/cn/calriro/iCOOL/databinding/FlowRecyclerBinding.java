/*
 * Holds the RecyclerView of this layout, stored once by the constructor in a final field after
 * FlowRecyclerBindingImpl has cast it from slot 1.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * One city's stage chips (home_location_fragemnt).
 */
public abstract class FlowRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView flowRecycler;

    protected FlowRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView flowRecycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowRecycler = flowRecycler;
    }
}
