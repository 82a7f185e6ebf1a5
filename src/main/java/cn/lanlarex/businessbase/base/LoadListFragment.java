/*
 * Paged list fragment built on BaseFragment. It inflates fragment_load_list, and on first creation
 * finds the no-data frame, the RecyclerView and the refresh layout, then wires the adapter, the
 * refresh listener and the scroll listener. Every onActivityCreated calls onRefresh, which resets
 * mCurrentPageNo to 1 and calls the subclass's loadData. Results come back through responseResult,
 * where page 1 replaces the adapter data and later pages append. Errors come through
 * BaseListHttpResponse into onHttpError. Idle scrolling at the bottom loads the next page unless
 * the adapter is marked finished or waiting. BaseListAdapter stores the items and shifts adapter
 * positions past the header rows.
 */
package cn.lanlarex.businessbase.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class LoadListFragment<T> extends BaseFragment implements OnRefreshListener,OnScrollIdleListener {

    private static final String TAG = LoadListFragment.class.getSimpleName();
    /**
     * 列表
     */
    protected RecyclerView mListView;
    /**
     * 封装的下拉刷新
     */
    protected MaterialRefreshLayout mRefreshLayout;
    /**
     * 没有数据时显示,包裹在外层
     */
    protected FrameLayout mNoDataLayout;
    /**
     * item适配器
     */
    private BaseListAdapter mAdapter;
    /**
     * 当前列表页数
     */
    private int mCurrentPageNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reuses the cached root, so a re-created view returns the same tree with its
        // adapter and listeners.
        return initView(inflater,container,R.layout.fragment_load_list);
    }

    protected void setBackground(int id) {
        // id is a colour resource; getView is non-null only after onCreateView.
        getView().setBackgroundColor(getResources().getColor(id));
    }

    @Override
    public void onFirstCreate() {
        // Views are looked up through getView, which works because onActivityCreated, and so
        // onFirstCreate, runs after onCreateView.
        mNoDataLayout = (FrameLayout) getView().findViewById(R.id.no_data_layout);
        mListView = (RecyclerView) getView().findViewById(R.id.list_view);
        mRefreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);
        initLayout();
    }

    @Override
    protected void doAlways() {
        // Reloads page 1 on every onActivityCreated, including the first, right after
        // onFirstCreate has built the adapter that onRefresh uses; null is passed because no pull
        // gesture started it.
        onRefresh(null);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initNoDataView();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initNoDataView() {
        View noDataView = getNoDataView(LayoutInflater.from(getContext()));
        // A subclass may return null to leave the no-data frame empty.
        if(noDataView == null) {
            return;
        }
        mNoDataLayout.addView(noDataView);
    }

    private void initRefreshLayout(){
        // The style comes from the RefreshLayoutCreator singleton, and a pull gesture calls this
        // fragment's onRefresh.
        mRefreshLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(getActivity()));
        mRefreshLayout.setMaterialRefreshListener(this);
    }

    private void initRecyclerView(){
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setItemAnimator(new NoAlphaItemAnimator());
        mListView.setLayoutManager(getLayoutManager());
    }
    /**
     * 绑定滚动监听，用于加载更多
     * @return
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        ABaseLinearLayoutManager mLayoutManager = new ABaseLinearLayoutManager(getActivity());
        // The bound listener calls onTopWhenScrollIdle and onBottomWhenScrollIdle on this fragment
        // when scrolling stops at either end.
        mLayoutManager.bindScrollListener(mListView, this);
        return mLayoutManager;
    }
    /**
     * 下拉刷新时,可以在这里做事
     */
    @Override
    public void onfinish() {

    }
    /**
     * 加载更多
     */
    private void loadMoreData() {
        // The page is raised before the request. On failure, BaseListHttpResponse lowers it again:
        // if page 3 fails, mCurrentPageNo returns to 2, and the next bottom scroll asks for 3
        // again.
        mCurrentPageNo++;
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        loadData(mCurrentPageNo);
    }

    protected abstract View getNoDataView(LayoutInflater inflater);

    /**
     * The handling in this class expects results through responseResult and failures through a
     * BaseListHttpResponse, which calls onHttpError.
     */
    protected abstract void loadData(int pageNo);

    /**
     * 设定适配器
     * @return
     */
    protected abstract BaseListAdapter createAdapter();

    /**
     * 获取数据
     * @param pageNo
     * @return
     */
    protected abstract Observable getHttpObserver(int pageNo);

    protected void responseResult(UWResultList<List<T>> response){
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.GONE);
        // 底部view被移除后重新添加
        if (mAdapter.mBottomCount == 0) {
            mAdapter.addFootView();
        }
        if (mCurrentPageNo == 1) {
            mAdapter.setData(response.getResult());
        } else {
            mAdapter.addData(response.getResult());
        }
        // Finished once the current page reaches totalPage. Page 2 of 3 stays open; page 3 of 3 is
        // finished and the footer shows the no-more state. A totalPage of 0 finishes on page 1.
        mAdapter.isFinished = mCurrentPageNo < response.getTotalPage() ? false : true;
        mAdapter.isWaiting = false;
        if (mAdapter.isFinished) {
            mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
        }
        // Counts content items only, not the header or footer; a count of 0 shows the no-data
        // frame and removes the footer.
        isNoData(mAdapter.getContentItemCount());
    }

    protected void onHttpError(ApiResult error){
        // Shows the error footer, stops the spinner, shows the no-data frame, then hands the error
        // to the host activity through getParentActivity.
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_ERROR);
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.VISIBLE);
        getParentActivity().checkError(error);
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Page 1 makes responseResult replace the data instead of appending.
        mCurrentPageNo = 1;
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        loadData(mCurrentPageNo);
    }

    private void isNoData(int count) {
        boolean isNodata = count == 0 ? true : false;
        mNoDataLayout.setVisibility(isNodata ? View.VISIBLE : View.GONE);
        if (isNodata) mAdapter.removeFootView();
    }


    protected View getDefaultNoDataView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller, initNoDataView, adds it to mNoDataLayout.
        LinearLayout emptyView = (LinearLayout) inflater.inflate(R.layout.view_list_no_data, null);
        emptyView.setVisibility(View.VISIBLE);
        TextView txt = (TextView) emptyView.findViewById(R.id.uw_no_data_text);
        txt.setText(getString(R.string.base_list_no_data_default));
        ImageView image = (ImageView) emptyView.findViewById(R.id.uw_no_data_image);
        image.setBackgroundResource(R.drawable.base_list_no_order_default);
        return emptyView;
    }

    /**
     * Inner, not static, so it can reach the enclosing fragment's mCurrentPageNo and onHttpError;
     * its T is separate from the fragment's T.
     */
    public abstract class BaseListHttpResponse<T> extends INewHttpResponse<T>{
        @Override
        public boolean onErrorr(ApiResult error) {
            // Rolls the page back, but never below 1.
            if (mCurrentPageNo > 1) mCurrentPageNo--;
            onHttpError(error);
            return true;
        }
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 到达最上面时
     * @param recyclerView
     */
    @Override
    public void onTopWhenScrollIdle(RecyclerView recyclerView) {

    }

    /**
     * 到达最下面时
     * @param recyclerView
     */
    @Override
    public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
        // Skips while the last page is reached or a load is marked waiting, so idle events do not
        // start duplicate page requests.
        if (mAdapter.isFinished || mAdapter.isWaiting) return;
        loadMoreData();
    }

    /**
     * Static, so it holds no reference to the fragment; subclasses supply item holders and
     * binding.
     */
    public static abstract class BaseListAdapter<T> extends BaseHeaderFootRecyclerAdapter{
        protected List<T> mData;

        public List<T> getData() {
            return mData;
        }

        public void setData(List<T> data) {
            // Passing the current list itself returns early; clearing mData first would otherwise
            // also empty the source before addAll. Other lists are copied into mData.
            if (mData == data) {
                return;
            }
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            if(data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void addData(List<T> data) {
            // A null or empty page adds nothing and skips the refresh notification.
            if(data == null || data.isEmpty()) {
                return;
            }
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }

        public void addData(T one) {
            if(one == null) {
                return;
            }
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.add(one);
            notifyDataSetChanged();
        }

        public T getItem(int position) {
            // Null while there is no data; an out-of-range position throws from List.get.
            return mData == null ? null : mData.get(position);
        }

        @Override
        public int getContentItemCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                // ITEM_TYPE_HEADER and ITEM_TYPE_BOTTOM are reserved for the header and footer, so
                // item view types must use other values.
                case ITEM_TYPE_HEADER:
                    return getHeaderViewHolder(parent);
                case ITEM_TYPE_BOTTOM:
                    return getFooterViewHolder(parent);
            }
            return getItemViewHolder(parent, viewType);
        }
        protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
            // Returns null by default; a subclass whose adapter has header rows supplies the
            // header holder here.
            return null;
        }

        @NonNull
        public RecyclerView.ViewHolder getFooterViewHolder(ViewGroup parent) {
            // Inflated without a parent, so layout params of full width and wrapped height are set
            // explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        }

        public abstract BaseHolder getItemViewHolder(ViewGroup parent, int viewType);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case ITEM_TYPE_HEADER:
                    initHeader(holder.itemView.getContext(), holder);
                    break;
                case ITEM_TYPE_BOTTOM:
                    initFooter(holder.itemView.getContext(), holder);
                    break;
                default: {
                    // Subtracting mHeaderCount turns an adapter position into a data index: with
                    // one header, position 3 binds item 2.
                    _onBindItemViewHolder(holder, position - mHeaderCount);
                    break;
                }
            }
        }

        protected void initHeader(Context context, RecyclerView.ViewHolder holder) {
            if(holder == null) {
                return;
            }
        }

        private void _onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseHolder baseHolder = (BaseHolder) holder;
            // Position and listener are set before the subclass binds, so the holder carries the
            // data index, not the adapter position.
            baseHolder.setPosition(position);
            baseHolder.setOnRecyclerViewListener(onRecyclerViewListener);
            onBindItemViewHolder(baseHolder, position);
        }

        public abstract void onBindItemViewHolder(BaseHolder holder,int position);
    }
}
