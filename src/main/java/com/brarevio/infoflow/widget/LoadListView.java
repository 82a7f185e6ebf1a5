/*
 * Vertical RecyclerView that pages data in through a caller-supplied LoadDataListener and keeps
 * its LoadListAdapter's footer and flags in step. reload starts again from page 1. Reaching the
 * bottom once scrolling stops requests the next page, unless the adapter is finished or a request
 * is still in flight. Each request sets adapter.isWaiting; the response or error callback clears
 * it, updates the page counter, footer state and isFinished, and notifies an optional
 * RefreshCallback. setAdapter must be called before reload or any scrolling, since those paths use
 * mAdapter without a null check.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnRecyclerViewScrollListener;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;

import com.brarevio.infoflow.adapter.LoadListAdapter;

import java.util.List;

/**
 * 加载列表数据的
 */
public class LoadListView<T> extends RecyclerView implements OnScrollIdleListener {

    private Context mContext;
    private LoadListAdapter mAdapter;
    /**
     * 当前页
     */
    private int mCurrentPageNo;
    /**
     * layoutManager
     */
    private ABaseLinearLayoutManager mLayoutManager;

    public LoadListView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @SuppressWarnings("unchecked")
    protected void init(final Context context, AttributeSet attrs) {
        mContext = context;

        initLayoutManager();

        setHasFixedSize(true);
        setItemAnimator(new NoAlphaItemAnimator());
        setLayoutManager(mLayoutManager);
    }

    private void initLayoutManager() {
        mLayoutManager = new ABaseLinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Registers this view as its own scroll-idle listener, which is how onBottomWhenScrollIdle
        // gets triggered for paging.
        this.mLayoutManager.bindScrollListener(this, this);
    }

    /**
     * This overload is typed to LoadListAdapter so the paging code can reach its flags. An adapter
     * passed through the base RecyclerView.Adapter overload leaves mAdapter null.
     */
    public void setAdapter(LoadListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
    }


    private RefreshCallback mOnRefreshCallback;
    public void setOnRefreshCallback(RefreshCallback callback) {
        mOnRefreshCallback = callback;
    }

    public interface LoadDataListener{
        void onLoadData(int pageNo, final INewHttpResponse callback);
    }
    private LoadDataListener mOnLoadDataListener;
    public void setOnLoadDataListener(LoadDataListener listener){
        mOnLoadDataListener = listener;
    }

    public void setOnRecyclerViewScrollListener(OnRecyclerViewScrollListener listener) {
        mLayoutManager.getScrollHelper().addScrollListener(this, listener);
    }

    public void setOnRecyclerViewScrollLocationListener(OnScrollIdleListener listener) {
        this.mLayoutManager.bindScrollListener(this, listener);
    }

    public void reload(){
        // Resets to page 1 without checking isWaiting, shows the loading footer and fetches. The
        // page-1 response replaces the adapter's data instead of appending to it.
        mCurrentPageNo = 1;
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        loadListData();
    }


    @Override
    public void onTopWhenScrollIdle(RecyclerView recyclerView) {
    }

    @Override
    public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
        // Example: on page 2 with isFinished false and no request waiting, this moves to page 3
        // and requests it. While a request is waiting, further bottom events are ignored so a page
        // is not requested twice.
        if (!mAdapter.isFinished && !mAdapter.isWaiting) {
            ++mCurrentPageNo;
            mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
            loadListData();
        }
    }

    /**
     * 加载数据
     */
    private void loadListData() {
        // With no listener nothing is requested, and isWaiting is left as it was.
        if( mOnLoadDataListener == null){
            return;
        }

        mAdapter.isWaiting = true;
        mOnLoadDataListener.onLoadData(mCurrentPageNo, new INewHttpResponse<UWResultList<List<T>>>(){

            @Override
            public void onResponse(UWResultList<List<T>> uwResultList) {
                if( mOnRefreshCallback != null){
                    mOnRefreshCallback.onSuccess();
                }
                // A null response, a null result list and an empty list all count as empty.
                boolean emptyData = uwResultList == null || uwResultList.getResult() == null
                        || uwResultList.getResult().isEmpty();

                // An empty page removes the footer and, on page 1, also clears the list.
                // isFinished is not changed here.
                if( emptyData) {
                    mAdapter.removeFootView();
                    if( mCurrentPageNo == 1){
                        mAdapter.setData( null);
                    }
                }else{
                    // Re-adds the footer when an earlier empty response removed it.
                    if( mAdapter.mBottomCount == 0){
                        mAdapter.addFootView();
                    }
                    if( mCurrentPageNo == 1){
                        mAdapter.setData( uwResultList.getResult());
                    }else{
                        mAdapter.addData( uwResultList.getResult());
                    }
                    // Example: with totalPage 3, page 3 shows the no-more footer and sets
                    // isFinished, so onBottomWhenScrollIdle stops requesting. Page 2 leaves
                    // isFinished false.
                    if( mCurrentPageNo >= uwResultList.getTotalPage()) {
                        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                    }
                    mAdapter.isFinished = mCurrentPageNo >= uwResultList.getTotalPage();
                }
                mAdapter.isWaiting = false;
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                // Code -5 skips both the refresh error callback and the error footer, but the page
                // rollback and the isWaiting reset below still run.
                if( apiResult.getCode() != -5){
                    if( mOnRefreshCallback != null){
                        mOnRefreshCallback.onError();
                    }
                    mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_ERROR);
                }
                // Steps the counter back so the next bottom-of-list event requests the failed page
                // again. Page 1 is kept as it is.
                if( mCurrentPageNo > 1){
                    --mCurrentPageNo;
                }
                mAdapter.isWaiting = false;
                return true;
            }
        });
    }

    /**
     * onSuccess is called after any response arrives, and onError after a failure whose code is
     * not -5.
     */
    public interface RefreshCallback{
        void onSuccess();
        void onError();
    }

}
