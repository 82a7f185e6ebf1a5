/*
 * Declares the views of a project section: a label, a line image, two dividers, a container layout
 * and a recycler view, plus a bindable ApprovalContentVo. The constructor only stores the views.
 * There are no nested bindings. ApprovalProjectBindingImpl supplies setData, which observes the
 * value and writes its title into approvalProjectLabel.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;

public abstract class ApprovalProjectBinding extends ViewDataBinding {
    @NonNull
    public final TextView approvalProjectLabel;
    @NonNull
    public final ImageView approvalProjectLine;
    @NonNull
    public final ImageView divide;
    @NonNull
    public final ImageView divide2;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Set through ApprovalProjectBindingImpl.setData, which also registers it for change
     * callbacks.
     */
    @Bindable
    protected ApprovalContentVo data;

    /**
     * The container layout arrives as the root view, and the other views come from their mapped
     * slots.
     */
    protected ApprovalProjectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView approvalProjectLabel, ImageView approvalProjectLine, ImageView divide, ImageView divide2, LinearLayout layout, RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approvalProjectLabel = approvalProjectLabel;
        this.approvalProjectLine = approvalProjectLine;
        this.divide = divide;
        this.divide2 = divide2;
        this.layout = layout;
        this.recycleView = recycleView;
    }

}
