/*
 * Searches companies by name as the user types, shows the result pages in a list with a footer,
 * and opens CompanyMainActivity for a tapped company. Each text change resets paging through
 * onRefresh and then calls searchCompanies, which stores the keyword so pull-to-refresh and
 * scroll-to-bottom can repeat the query. Every response goes through searchCallback.
 * searchGeneration is shared by these paths: each request captures it when sent, and its response
 * is dropped if the counter has moved on. page, needReload and the adapter's isFinished and
 * isWaiting flags decide whether a response replaces the list or extends it.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.adapter.CompanyAddAdapter;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.EditTextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CompanyAddActivity extends BaseActivity implements View.OnClickListener {


    EditText searchEdit;
    RelativeLayout searchLayout;
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    LinearLayout noSearchLayout;
    Button deleteButton;

    /**
     * 1-based page sent with the next request; reset to 1 by onRefresh and raised by one on each
     * scroll to the bottom.
     */
    public int page = 1;
    /**
     * Set by onRefresh so the next non-empty response replaces the list instead of appending to
     * it; it is cleared once used.
     */
    private boolean needReload;
    /**
     * Raised by onRefresh so that responses to requests sent before it are ignored.
     */
    private int searchGeneration;
    /**
     * Last text passed to searchCompanies, reused by reloadSearch for both refresh and paging.
     */
    private String keyword;
    /**
     * Passed to the adapter at construction; item clicks read it by the clicked position.
     */
    private ArrayList<CompanyVo> companies = new ArrayList<>();
    private CompanyAddAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.company_add_layout);
        initLayout();
    }

    @Override
    public void initLayout() {
        searchEdit = (EditText) findViewById(IdRes.et_search_name);
        searchLayout = (RelativeLayout) findViewById(IdRes.group_search_layout);
        recyclerView = (RecyclerView) findViewById(IdRes.company_recycler_view);
        refreshLayout = (MaterialRefreshLayout) findViewById(IdRes.refresh_layout);
        noSearchLayout = (LinearLayout) findViewById(IdRes.no_search);
        deleteButton = (Button) findViewById(IdRes.et_search_delete);
        findViewById(IdRes.company_add_cancel).setOnClickListener(this);
        findViewById(IdRes.et_search_delete).setOnClickListener(this);

        // The list stays hidden until a non-empty response makes it visible.
        recyclerView.setVisibility(View.GONE);
        EditTextUtils.setupSearchInput(searchEdit, this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // swallow the enter key
                if (keyEvent != null && keyEvent.getKeyCode() == 66) {
                    // Returning true consumes the event. When the editor sends only an action id,
                    // keyEvent is null and false lets default handling go on.
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new search for the whole text. onRefresh runs first, so the
                // request captures the new generation and its response replaces the list from page
                // 1.
                if (editable.length() > 0) {
                    String companyName = searchEdit.getText().toString();
                    onRefresh();
                    deleteButton.setVisibility(View.VISIBLE);
                    searchCompanies(companyName);
                } else {
                    // Clearing the field bumps the generation, so a response still in flight for
                    // the old text cannot refill the list.
                    searchGeneration++;
                    deleteButton.setVisibility(View.GONE);
                    companies.clear();
                    adapter.notifyDataSetChanged();
                    noSearchLayout.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setRefreshStyle(new URLayout(this));
        refreshLayout.setMaterialRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh repeats the stored keyword from page 1 instead of reading the
                // field again.
                CompanyAddActivity.this.onRefresh();
                reloadSearch();
            }

            @Override
            public void onfinish() {

            }
        });
        adapter = new CompanyAddAdapter(this, companies);
        adapter.addFootView();
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Requests the next page only when the adapter is neither finished nor waiting.
                // Paging does not bump the generation, so its response is accepted and, with
                // needReload already cleared, appended.
                if (!adapter.isFinished && !adapter.isWaiting) {
                    page++;
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    reloadSearch();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CompanyAddActivity.this, CompanyMainActivity.class);
                // The tapped company's id is passed under "id".
                intent.putExtra("id", companies.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    private void searchCompanies(String companyName) {
        // The keyword is stored even when blank. Blank or null text never reaches the server: an
        // empty result is fed to searchCallback instead, e.g. typing three spaces shows the
        // no-result view. A real request captures searchGeneration now and forwards its response
        // only if no onRefresh or clear happened in between.
        keyword = companyName;
        if (companyName != null && companyName.trim().length() > 0) {
            final int generation = searchGeneration;
            http(CompanyApi.getInstance().filterCompany(page, companyName), new TypeToken<UWResultList<ArrayList<CompanyVo>>>(){}.getType(), false,
                    new INewHttpResponse<UWResultList<ArrayList<CompanyVo>>>() {
                        @Override
                        public void onResponse(UWResultList<ArrayList<CompanyVo>> result) {
                            if (generation == searchGeneration) {
                                searchCallback.onResponse(result);
                            }
                        }
                    });
        } else {
            UWResultList<ArrayList<CompanyVo>> uwResultList = new UWResultList<>();
            uwResultList.setResult(new ArrayList<CompanyVo>());
            searchCallback.onResponse(uwResultList);
        }
    }

    private void reloadSearch() {
        searchCompanies(keyword);
    }

    private void onRefresh() {
        // Bumping the generation here makes every response to an earlier request be ignored; the
        // rest resets paging before a new first-page request.
        searchGeneration++;
        needReload = true;
        page = 1;
        adapter.isFinished = false;
        adapter.isWaiting = false;
    }

    private INewHttpResponse<UWResultList<ArrayList<CompanyVo>>> searchCallback = new INewHttpResponse<UWResultList<ArrayList<CompanyVo>>>() {
        @Override
        public void onResponse(UWResultList<ArrayList<CompanyVo>> companyListUWResultList) {
            // Stops the pull-to-refresh spinner on every response, empty or not.
            refreshLayout.finishRefresh();
            if ( companyListUWResultList != null && companyListUWResultList.getResult() != null &&
                    !companyListUWResultList.getResult().isEmpty() ) {
                // Only the first response after onRefresh clears the old rows, so page 1 replaces
                // the list and later pages append to it.
                if (needReload) {
                    needReload = false;
                    companies.clear();
                }
                companies.addAll(companyListUWResultList.getResult());
                // Once the current page reaches the total page count, the footer is switched to
                // ITEM_TYPE_BOTTOM_STATE_NO.
                if (page >= companyListUWResultList.getTotalPage())
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                if (companies.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty or null response empties the list and shows the no-result view, also
                // for a later page: page 3 coming back empty clears the rows of pages 1 and 2.
                recyclerView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noSearchLayout.setVisibility(View.VISIBLE);
                companies.clear();
            }
            // Runs on both branches, so the adapter reflects companies after every response.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.company_add_cancel) {
            finish();
        } else if (id == IdRes.et_search_delete) {
            // Setting empty text runs afterTextChanged's empty branch, which bumps the generation
            // and clears the list before the list view is hidden here.
            searchEdit.setText("");
            recyclerView.setVisibility(View.GONE);
        }
    }
}
