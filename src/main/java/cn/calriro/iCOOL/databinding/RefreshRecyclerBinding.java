/*
 * Adds no fields or behaviour to ListPageBinding, and its constructor forwards every view
 * unchanged. A binding of this type can therefore be used anywhere a ListPageBinding is expected.
 */
package cn.calriro.iCOOL.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

/**
 * The list of my approvals (activity_my_approval): laid out as ListPageBinding's page, view for view.
 */
public abstract class RefreshRecyclerBinding extends ListPageBinding {

    protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadLayoutBinding headLayout, RecyclerView recycleView, MaterialRefreshLayout refreshLayout, ImageView uwNoDataImage, LinearLayout uwNoDataLayout, TextView uwNoDataText) {
        // The argument order matches ListPageBinding's constructor exactly.
        super(_bindingComponent, _root, _localFieldCount, headLayout, recycleView, refreshLayout, uwNoDataImage, uwNoDataLayout, uwNoDataText);
    }
}
