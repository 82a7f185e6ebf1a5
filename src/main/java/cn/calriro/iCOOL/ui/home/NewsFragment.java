/*
 * Shows a paged news list with pull-to-refresh and load-more at the bottom. initContent attaches
 * an adapter over the shared newsVos list, opens WebActivity with an item's detail URL on click,
 * and asks for the next page when scrolling stops at the bottom. getData requests currentPageNo.
 * On success, parseResponse clears the list for a refresh, appends the page and updates the footer
 * and paging flags; on error, the page number is rolled back. isRefresh, currentPageNo and
 * pageNoBeforeRefresh are shared by onRefresh, the bottom listener and both callbacks.
 */
package cn.calriro.iCOOL.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.api.HomeApiProvider;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Same instance the adapter reads; it is only changed in place, so reassigning it would detach
     * the adapter.
     */
    private ArrayList<NewsVo> newsVos = new ArrayList<>();
    private NewsAdapter mAdapter;

    private static final String TAG = NewsFragment.class.getSimpleName();
    /**
     * True from onRefresh until the response or error arrives; tells parseResponse to replace the
     * rows instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * One-based number of the page being requested; it is incremented before a load-more request
     * is sent.
     */
    private int currentPageNo = 1;
    /**
     * Page reached before a refresh, restored if the refresh fails.
     */
    private int pageNoBeforeRefresh = 1;

    @Bind(R.id.news_rv)
    RecyclerView mNewsRv;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;

    /**
     * Needs the views bound in onCreateView, since it uses mRefreshLayout and mNewsRv.
     */
    private void initContent() {
        mRefreshLayout.setRefreshStyle(new URLayout(this.getActivity()));
        mRefreshLayout.setMaterialRefreshListener(this);
        mAdapter = new NewsAdapter(newsVos);
        mNewsRv.setAdapter(mAdapter);
        mNewsRv.setItemAnimator(new NoAlphaItemAnimator());
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the current list, for instance after a refresh has
                // cleared it.
                if (position >= newsVos.size()) return;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", newsVos.get(position).getDetailsUrl());
                startActivity(intent);
            }
        });
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this.getActivity());
        linearLayoutManager.bindScrollListener(mNewsRv, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recycler) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recycler) {
                // Pages only while the adapter is neither finished nor waiting. Example: stopping
                // at the bottom on page 2 of 5 requests page 3 and sets the footer to loading.
                if (!mAdapter.isFinished&&!mAdapter.isWaiting){
                    currentPageNo++;
                    mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    getData();
                }
            }
        });
        mNewsRv.setLayoutManager(linearLayoutManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.news_fragment_layout);

        // Fills mNewsRv and mRefreshLayout, which initContent relies on.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onFirstCreate() {
        // The adapter must exist before getData, because the response handlers use mAdapter.
        initContent();
        getData();
        getParentActivity().showLoadingDialog();
    }


    private void getData() {
        getParentActivity().http(HomeApiProvider.getInstance().getNewsList(currentPageNo), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed on every successful response, including load-more pages that never
                // showed the dialog.
                getParentActivity().dismissLoadingDialog();
                parseResponse(response);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                mRefreshLayout.finishRefresh();
                // The footer is set to ITEM_TYPE_BOTTOM_STATE_ERROR on failure, and currentPageNo is
                // restored to the page number it held before the request.
                if (isRefresh) {
                    // Example: a refresh started while on page 4 that fails puts currentPageNo
                    // back to 4, so the next bottom load asks for page 5.
                    isRefresh = false;
                    currentPageNo = pageNoBeforeRefresh;
                } else if (currentPageNo > 1) {
                    // Example: a failed load of page 3 goes back to 2, so the next bottom scroll
                    // retries page 3.
                    currentPageNo--;
                }
                mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_ERROR);
                getParentActivity().checkError(error);
                return true;
            }
        });
    }

    private void parseResponse(String response) {
        try {
            mRefreshLayout.finishRefresh();
            if (isRefresh) {
                // Clearing only after a successful reply keeps the old rows when a refresh fails.
                newsVos.clear();
                isRefresh = false;
            }
            // Adds the footer once; later pages find mBottomCount non-zero and skip this.
            if (mAdapter.mBottomCount == 0) mAdapter.addFootView();
            JSONObject jsonObject = new JSONObject(response);
            // "result" holds a JSON array in string form; when it is missing, optString gives ""
            // and Gson returns null, which the next line skips.
            ArrayList<NewsVo> list = GsonUtils.getGson().fromJson(jsonObject.optString("result"), new TypeToken<ArrayList<NewsVo>>() {
            }.getType());
            if (list != null) newsVos.addAll(list);
            mAdapter.notifyDataSetChanged();
            // optInt gives 0 when totalPage is missing, which marks the list finished. Example:
            // page 3 with totalPage 3 sets ITEM_TYPE_BOTTOM_STATE_NO and stops paging.
            int totalPage = jsonObject.optInt("totalPage");
            if (currentPageNo >= totalPage) {
                mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
            }
            // isFinished blocks further bottom loads; clearing isWaiting lets the next page be
            // requested.
            mAdapter.isFinished = currentPageNo >= totalPage;
            mAdapter.isWaiting = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Saves the page so a failed refresh can restore it; the refresh itself restarts at page
        // 1.
        pageNoBeforeRefresh = currentPageNo;
        currentPageNo = 1;
        isRefresh = true;
        mAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        getData();
    }

    @Override
    public void onfinish() {

    }
}
