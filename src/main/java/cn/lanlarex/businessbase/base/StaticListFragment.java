/*
 * Base fragment that shows a list with no paging inside a pull-to-refresh layout, and shows a
 * placeholder container whenever the adapter reports no content. onCreateView inflates the layout,
 * and onFirstCreate then finds the three views and runs initLayout, which sets up refresh, then
 * the placeholder, then the RecyclerView. Rows arrive through setData, which may be called before
 * the adapter exists because the list is kept in mData, or through responseResult. Errors from
 * BaseListHttpResponse go to onHttpError. Item clicks are passed on to the listener given to
 * setOnItemClickListener.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class StaticListFragment<T> extends BaseFragment implements OnRefreshListener, BaseRecyclerAdapter.OnRecyclerViewListener {

    private static final String TAG = StaticListFragment.class.getSimpleName();


    protected FrameLayout mNoDataLayout;
    protected RecyclerView mListView;
    protected MaterialRefreshLayout mRefreshLayout;
    /**
     * Null until initRecyclerView runs, which is why setData checks it before use.
     */
    public LoadListFragment.BaseListAdapter mAdapter;

    /**
     * Listener that receives forwarded item clicks; while null, clicks do nothing and long clicks
     * report false.
     */
    private BaseRecyclerAdapter.OnRecyclerViewListener listener;

    protected abstract LoadListFragment.BaseListAdapter createAdapter();

    /**
     * Last list passed to setData, given to the adapter when it is created, so data set before the
     * views exist is still shown.
     */
    public List<T> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_load_list);
    }


    /**
     * The argument is a color resource id resolved through getResources, and getView must already
     * be non-null.
     */
    protected void setBackground(int color) {
        getView().setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public void onFirstCreate() {

        // All three views must be found before initLayout, which uses every one of them.
        mNoDataLayout = (FrameLayout) getView().findViewById(R.id.no_data_layout);
        mListView = (RecyclerView) getView().findViewById(R.id.list_view);
        mRefreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);
        initLayout();


    }

    @Override
    public void initLayout() {
        initRefreshLayout();
        initNoDataView();
        // Runs last so that its isNoData call toggles a placeholder that initNoDataView has
        // already filled.
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(getActivity()));
        mRefreshLayout.setMaterialRefreshListener(this);
        // Drag-to-refresh is on only when isRefreshEnabled returns true, which by default it does
        // not.
        mRefreshLayout.setCanFingerRefresh(isRefreshEnabled());
    }

    /**
     * Override to return true to allow pull-to-refresh, which then calls onRefresh and loadData.
     */
    public boolean isRefreshEnabled() {
        return false;
    }


    /**
     * Subclasses may return a decoration; the default null adds none.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {

        return null;

    }


    private void initNoDataView() {

        View view = getNoDataView(LayoutInflater.from(getContext()));
        // If no view is returned, the placeholder container stays empty but isNoData still shows
        // and hides it.
        if (view == null) return;
        mNoDataLayout.addView(view);
    }

    private void initRecyclerView() {

        mAdapter = createAdapter();
        mAdapter.setData(mData);
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
        mListView.setAdapter(mAdapter);
        mListView.setItemAnimator(new NoAlphaItemAnimator());
        mListView.setLayoutManager(getLayoutManager());

        RecyclerView.ItemDecoration id = getItemDecoration();
        if (id != null) mListView.addItemDecoration(id);
        // Shows the placeholder at once when the adapter's content count is 0, for example when no
        // data was set beforehand.
        isNoData(mAdapter.getContentItemCount());
    }

    public RecyclerView.LayoutManager getLayoutManager() {

        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getActivity());
        return linearLayoutManager;
    }


    /**
     * Subclasses can return getDefaultNoDataView here to get the stock placeholder.
     */
    protected View getNoDataView(LayoutInflater mInflater) {
        return null;
    }


    @Override
    public void onfinish() {

    }

    /**
     * Before initRecyclerView this only stores the list; afterwards it also gives the list to the
     * adapter, redraws every row and updates the placeholder.
     */
    public void setData(List<T> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
            isNoData(mAdapter.getContentItemCount());
        }
    }


    /**
     * A size of 0 makes the placeholder VISIBLE, and any other size, such as 3, sets it to GONE.
     */
    public void isNoData(int size) {
        boolean b = size == 0;
        mNoDataLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    protected View getDefaultNoDataView(LayoutInflater mInflater) {

        // Inflated with no parent, so the result is not attached here; initNoDataView adds
        // whatever getNoDataView returns to mNoDataLayout.
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.view_list_no_data, null);
        view.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(R.id.uw_no_data_text);
        tv.setText(getString(R.string.base_list_no_data_default));
        ImageView iv = (ImageView) view.findViewById(R.id.uw_no_data_image);
        iv.setBackgroundResource(R.drawable.base_list_no_order_default);
        return view;
    }


    public LoadListFragment.BaseListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // loadData does nothing by default; the refresh indicator stops only when responseResult
        // or onHttpError calls finishRefresh.
        loadData();
    }

    /**
     * Stops the refresh indicator and gives the response to the adapter, then sets the placeholder
     * from the adapter's content count.
     */
    protected void responseResult(ArrayList<T> response) {
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.GONE);
        mAdapter.setData(response);
        isNoData(mAdapter.getContentItemCount());
    }

    protected void loadData() {

    }


    protected Observable getHttpObserver() {
        return null;
    }

    /**
     * Stops refreshing and shows the placeholder whatever rows are already present, then passes
     * the error to the parent activity's checkError.
     */
    protected void onHttpError(ApiResult error) {
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.VISIBLE);
        getParentActivity().checkError(error);
    }


    /**
     * Declared as an inner class, not static, so each instance can call the enclosing fragment's
     * onHttpError; after routing the error it returns true.
     */
    public abstract class BaseListHttpResponse<T> extends INewHttpResponse<T> {

        @Override
        public boolean onErrorr(ApiResult error) {
            StaticListFragment.this.onHttpError(error);
            return true;
        }
    }


    public RecyclerView getListView() {
        return mListView;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnRecyclerViewListener listener) {
        this.listener = listener;

    }


    @Override
    public void onItemClick(int position) {
        // Forwards the position only when a listener has been set.
        if (listener != null) listener.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Reports false when no listener is set, otherwise the listener's answer.
        if (listener != null) return listener.onItemLongClick(position);
        return false;
    }
}
