/*
 * Adds no state or behavior of its own: the public constructor passes the component and root
 * unchanged to ApprovalContentBindingImpl2, so every field and method comes from that class.
 */
package cn.calriro.iCOOL.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_create_approval_item, whose views are those of activity_create_approval_item2.
 */
public class ApprovalProjectBindingImpl2 extends ApprovalContentBindingImpl2 {

    public ApprovalProjectBindingImpl2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
