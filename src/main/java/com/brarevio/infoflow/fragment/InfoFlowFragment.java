/*
 * Hosts a paged list of posts built from a subclass's adapter and list view. A click opens the
 * post's detail page, and the fragment applies what that page reports back. The clicked position
 * is remembered so a result from the detail page can remove or replace that row. A result from the
 * create page reloads the whole list instead.
 */
package com.brarevio.infoflow.fragment;

import android.app.Activity;
import android.content.Intent;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.LoadListView;

public abstract class InfoFlowFragment<T extends InfoVo> extends BaseFragment
        implements InfoFlowAdapter.OnInfoItemClickListener<T>, LoadListView.LoadDataListener {

    public static final int REQUEST_TO_CREATE = 0xc9;
    public static final int REQUEST_TO_DETAIL = 0xca;

    private InfoFlowAdapter<T> mAdapter;
    private LoadListView<T> mInfoFlowView;
    /**
     * Position of the last clicked row. The -99 default makes onActivityResult ignore a detail
     * result that arrives before any click.
     */
    private int mClickedPosition = -99;

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        mAdapter = createInfoFlowAdapter();
        mAdapter.setOnInfoItemClickListener(this);
        mInfoFlowView = getLoadListView();
        mInfoFlowView.setAdapter(mAdapter);
        mInfoFlowView.setOnLoadDataListener(this);
    }

    public void reloadData() {
        mInfoFlowView.reload();
    }

    @Override
    public abstract void onLoadData(int pageNo, INewHttpResponse response);

    protected abstract InfoFlowAdapter<T> createInfoFlowAdapter();

    protected abstract LoadListView<T> getLoadListView();

    @Override
    public void onInfoItemClick(int position, T info) {
        mClickedPosition = position;
        // The subclass must start the detail page with this request code, because onActivityResult
        // only handles detail results that come back under it.
        toDetailPage(position, info, REQUEST_TO_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TO_CREATE && resultCode == Activity.RESULT_OK) {
            reloadData();
        } else if (requestCode == REQUEST_TO_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data == null || mClickedPosition < 0) {
                return;
            }
            // An editType of 101 removes the clicked row, and 102 replaces it with the post sent
            // back as "Info_detail_value". Any other value changes nothing, including the -99
            // default used when the extra is missing.
            int type = data.getIntExtra("editType", -99);
            if (type == 101) {
                mAdapter.remove(mClickedPosition);
            } else if (type == 102) {
                T info = (T) data.getParcelableExtra("Info_detail_value");
                mAdapter.update(info);
            }
        }
    }

    public abstract void toDetailPage(int clickPosition, T info, int code);
}
