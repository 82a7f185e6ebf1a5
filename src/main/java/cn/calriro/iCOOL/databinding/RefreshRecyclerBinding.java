package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

/**
 * The list of my approvals (activity_my_approval): the head bar, a pull-to-refresh list and the empty-state views.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final HeadLayoutBinding headLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final ImageView uwNoDataImage;
    @NonNull
    public final LinearLayout uwNoDataLayout;
    @NonNull
    public final TextView uwNoDataText;

    protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadLayoutBinding headLayout, RecyclerView recycleView, MaterialRefreshLayout refreshLayout, ImageView uwNoDataImage, LinearLayout uwNoDataLayout, TextView uwNoDataText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headLayout = headLayout;
        setContainedBinding(this.headLayout);
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.uwNoDataImage = uwNoDataImage;
        this.uwNoDataLayout = uwNoDataLayout;
        this.uwNoDataText = uwNoDataText;
    }
}
