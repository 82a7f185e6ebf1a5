/*
 * Pull-to-refresh layout that creates a LoadListView, fills itself with it and wires the two
 * together. A pull calls reload on the list, and the list's RefreshCallback calls finishRefresh on
 * both success and error to end the refresh. The refresh style comes from RefreshLayoutCreator.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

public class RefreshLoadListView extends MaterialRefreshLayout {

    private LoadListView loadListView;
    private Context context;

    public RefreshLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The list must exist before addView, so it is created first.
        createLoadListView();
        addView( loadListView, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setRefreshStyle( RefreshLayoutCreator.getInstance().create(context));
        setMaterialRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadListView.reload();
            }

            @Override
            public void onfinish() {

            }
        });
    }

    private void createLoadListView() {
        // The field is always null at construction, so a new list is created here.
        if( loadListView == null){
            loadListView = new LoadListView(context);
        }
        loadListView.setOnRefreshCallback(new LoadListView.RefreshCallback() {
            @Override
            public void onSuccess() {
                finishRefresh();
            }

            @Override
            public void onError() {
                finishRefresh();
            }
        });
    }

    public LoadListView getLoadListView() {
        return loadListView;
    }

    /**
     * Only swaps the reference. The view already added stays in the layout and the new list gets
     * no RefreshCallback, though a pull then reloads the new list because the listener reads this
     * field.
     */
    public void setLoadListView(LoadListView loadListView) {
        this.loadListView = loadListView;
    }
}
