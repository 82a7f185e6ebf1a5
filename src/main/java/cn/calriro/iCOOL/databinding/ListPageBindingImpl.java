/*
 * Reuses RefreshRecyclerBindingImpl's view lookup and binding logic unchanged; the constructor
 * only passes its arguments up.
 */
package cn.calriro.iCOOL.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_customer_service, whose views are those of activity_my_approval.
 */
public class ListPageBindingImpl extends RefreshRecyclerBindingImpl {

    public ListPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
