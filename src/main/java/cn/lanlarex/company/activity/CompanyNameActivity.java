/*
 * Lets the user type a company name, shows matching companies from the server as they type, and
 * saves the name. Each text change resets paging through onRefresh and then calls searchCompany.
 * Its reply reaches searchResponseListener only if no newer query has started since. Scrolling to
 * the bottom fetches the next page of the same query. The save action in onClick takes one of
 * three paths: it hands the name back, hands back the edited CompanyVo, or sends the name to the
 * server through submitCompanyName before finishing. pageNumber, clearOnNextResult,
 * searchGeneration and resultList are shared by the text watcher, the scroll listener and the
 * response handler.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.CompanySearchAdapter;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CompanyNameActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitleView;
    TextView headRightText;
    EditText companyNameEditText;
    TextView numLimitView;
    RecyclerView resultRecyclerView;
    /**
     * Set by onRefresh so the first non-empty reply of a new query replaces resultList instead of
     * appending to it. It is cleared once used, so later pages append.
     */
    private boolean clearOnNextResult;
    /**
     * Raised by onRefresh for each new query. Responses sent under an older value are dropped.
     */
    private int searchGeneration;
    LinearLayout headRightLayout;
    /**
     * Page of the current query to request. onRefresh resets it to 1, and the scroll listener
     * raises it by one before each next-page request.
     */
    public int pageNumber = 1;
    private CompanySearchAdapter searchAdapter;
    private CompanyVo companyVo;
    /**
     * Name last searched or saved. It starts as the "name" extra, is read by refreshHeaderState
     * and searchNextPage, and is replaced by the trimmed text in onClick.
     */
    private String currentName;
    /**
     * Backing list shared with searchAdapter, so it is changed in place and never reassigned.
     */
    private ArrayList<CompanyVo> resultList = new ArrayList<>();

    /**
     * Merges one page of search results into resultList. A non-empty result is appended, after a
     * clear when clearOnNextResult is set. A null or empty result hides the list and empties it.
     * Once pageNumber reaches the total page count, e.g. totalPage 3 and pageNumber 3, the footer
     * switches to its no-more state.
     */
    INewHttpResponse<UWResultList<ArrayList<CompanyVo>>> searchResponseListener = new INewHttpResponse<UWResultList<ArrayList<CompanyVo>>>() {

        @Override
        public void onResponse(UWResultList<ArrayList<CompanyVo>> companySearchVo) {
            if (companySearchVo != null && companySearchVo.getResult() != null && !companySearchVo.getResult().isEmpty()) {
                if(clearOnNextResult){
                    clearOnNextResult = false;
                    resultList.clear();
                }
                resultList.addAll(companySearchVo.getResult());
                if (pageNumber >= companySearchVo.getTotalPage()) {
                    // no more pages to load
                    searchAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                }
                if(resultList.isEmpty()) {
                    resultRecyclerView.setVisibility(View.GONE);
                } else {
                    resultRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                resultRecyclerView.setVisibility(View.GONE);
                resultList.clear();
            }
            searchAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Sets the header texts and enables the save action only when currentName is non-null and
     * non-empty. It runs from onCreate after initLayout, because it needs the header views.
     */
    private void refreshHeaderState() {
        headTitleView.setText(StringRes2.company_name);
        headRightText.setText(StringRes2.save);
        if (currentName == null || "".equals(currentName)) {
            headRightLayout.setClickable(false);
            headRightText.setEnabled(false);
        } else {
            headRightLayout.setClickable(true);
            headRightText.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_name);
        // Both extras are optional. Without "CompanyVo" the save action just returns the name, and
        // "name" seeds the input.
        companyVo = getIntent().getParcelableExtra("CompanyVo");
        currentName = getIntent().getStringExtra("name");
        initLayout();
        refreshHeaderState();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitleView = (TextView) findViewById(IdRes.head_title);
        headRightText = (TextView) findViewById(IdRes.head_right);
        companyNameEditText = (EditText) findViewById(IdRes.company_name_et);
        numLimitView = (TextView) findViewById(IdRes.tv_num_limit);
        resultRecyclerView = (RecyclerView) findViewById(IdRes.rv);
        headRightLayout = (LinearLayout) findViewById(IdRes.head_right_layout);
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        // When both extras are given, the "name" extra wins because its setText runs second.
        if (companyVo != null) {
            companyNameEditText.setText(companyVo.getName());
            companyNameEditText.setSelection(companyVo.getName().length());
        }
        if (currentName != null) {
            companyNameEditText.setText(currentName);
            numLimitView.setText(getString(StringRes2.company_name_et_num, String.valueOf(currentName.length())));
            companyNameEditText.setSelection(currentName.length());
        } else {
            numLimitView.setText(getString(StringRes2.company_name_et_num, String.valueOf(0)));
        }
        EditTextUtils.showSoftInput(companyNameEditText, this);
        // Returns true for Enter key events so they are consumed here; other editor actions fall
        // through.
        companyNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // swallow the enter key
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        resultRecyclerView.setVisibility(View.GONE);
        // A company whose authenticate flag is 1 cannot be renamed: the input is disabled and the
        // save area hidden.
        if(companyVo != null){
            companyNameEditText.setEnabled(companyVo.getIsAuthenticate() == 1 ? false : true);
            headRightLayout.setVisibility(companyVo.getIsAuthenticate() == 1 ? View.GONE : View.VISIBLE);
        }
        // Caps the input at 35 characters; the counter shows the trimmed length.
        EditTextUtils.setMaxLength(companyNameEditText,35);
        // Registered after the initial text is set, so a prefilled name does not start a search.
        // It fires only on later edits, by which time searchAdapter below exists.
        companyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().trim().length();
                numLimitView.setText(getString(StringRes2.company_name_et_num, String.valueOf(length)));
                // Length is measured after trimming, so whitespace-only input takes the clearing
                // path. The text that gets searched is untrimmed.
                if (length > 0) {
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    resultRecyclerView.setHasFixedSize(true);
                    headRightLayout.setClickable(true);
                    headRightText.setEnabled(true);
                    String name = companyNameEditText.getText().toString();
                    // onRefresh must run before searchCompany so the request asks for page 1 and
                    // captures the new generation.
                    onRefresh();
                    searchCompany(name);
                } else {
                    // Raising the generation makes any reply still in flight be dropped, so it
                    // cannot refill the list after it was cleared.
                    searchGeneration++;
                    resultRecyclerView.setVisibility(View.GONE);
                    headRightLayout.setClickable(false);
                    headRightText.setEnabled(false);
                    resultList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        searchAdapter = new CompanySearchAdapter(this, resultList);
        // Adds the footer whose state shows loading or no more results.
        searchAdapter.addFootView();
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultRecyclerView.setLayoutManager(layoutManager);
        layoutManager.bindScrollListener(resultRecyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Loads the next page only while the adapter's flags allow it. pageNumber is
                // raised before the request so searchCompany asks for that page.
                if (!searchAdapter.isFinished && !searchAdapter.isWaiting) {
                    pageNumber++;
                    // show the loading footer
                    searchAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    searchNextPage();
                }
            }
        });
        resultRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int pos) {
                // Opens the company screen for the tapped row, using the id at the same position
                // in resultList.
                Intent intent = new Intent(CompanyNameActivity.this, CompanyMainActivity.class);
                intent.putExtra("id", resultList.get(pos).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int pos) {
                return false;
            }
        });
    }

    /**
     * Requests the current pageNumber for name and remembers name in currentName for later pages.
     * The generation is captured when the request is sent, and the reply is forwarded only if it
     * still matches. For example, typing "ab" then "abc" raises the generation from 1 to 2, so the
     * reply for "ab" is dropped. Next-page requests leave the generation unchanged, so their
     * replies are kept. A blank name skips the server and feeds an empty result, which hides the
     * list.
     */
    private void searchCompany(String name) {
        currentName = name;
        if (name != null && name.trim().length() > 0) {
            Type type = new TypeToken<UWResultList<ArrayList<CompanyVo>>>() {
            }.getType();
            final int generation = searchGeneration;
            http(CompanyApi.getInstance().filterCompany(pageNumber, name), type, false, new INewHttpResponse<UWResultList<ArrayList<CompanyVo>>>() {

                @Override
                public void onResponse(UWResultList<ArrayList<CompanyVo>> companySearchVo) {
                    if (generation == searchGeneration) {
                        searchResponseListener.onResponse(companySearchVo);
                    }
                }
            });
        } else {
            UWResultList<ArrayList<CompanyVo>> data = new UWResultList<>();
            data.setResult(new ArrayList<CompanyVo>());
            searchResponseListener.onResponse(data);
        }
    }

    /**
     * Repeats the last query; the scroll listener has already raised pageNumber.
     */
    private void searchNextPage() {
        searchCompany(currentName);
    }

    /**
     * Starts a new query: the next reply replaces the list, paging returns to page 1, and the
     * adapter's paging flags are reset so scrolling can load again.
     */
    private void onRefresh() {
        clearOnNextResult = true;
        searchGeneration++;
        pageNumber = 1;
        searchAdapter.isFinished = false;
        searchAdapter.isWaiting = false;
    }

    /**
     * Saves the trimmed text. Without a CompanyVo, the name is returned under "companyName". When
     * opened from CompanyBaseInfoActivity, the renamed CompanyVo is returned without a server
     * call. Otherwise the name goes to the server first.
     */
    @Override
    public void onClick(View v) {
        EditTextUtils.hideSoftInput(companyNameEditText, this);
        currentName = companyNameEditText.getText().toString().trim();
        if (companyVo == null) {
            Intent intent = new Intent();
            intent.putExtra("companyName", currentName);
            setResult(RESULT_OK, intent);
            finish();
        } else if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), getIntent().getStringExtra("from"))) {
            companyVo.setName(currentName);
            Intent intent = new Intent();
            intent.putExtra("CompanyVo", companyVo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            submitCompanyName();
        }
    }

    /**
     * Renames companyVo locally, then posts its id and new name. On success it returns the updated
     * CompanyVo as the result, shows a toast and finishes.
     */
    private void submitCompanyName() {
        companyVo.setName(currentName);
        Map<String, String> parmas = HttpParamsBuilder.defaultParams();
        parmas.put("name", currentName);
        parmas.put("id", String.valueOf(companyVo.getId()));
        http(CompanyApi.getInstance().updateCompany(parmas), Object.class, new INewHttpResponse() {

            @Override
            public void onResponse(Object o) {
                Intent intent = new Intent();
                intent.putExtra("type", 2562);
                intent.putExtra("CompanyVo", companyVo);
                setResult(RESULT_OK, intent);
                ToastUtils.showToastResource(CompanyNameActivity.this, StringRes2.shop_cart_edit);
                finish();
            }

            @Override
            public boolean onErrorr(ApiResult errorMsg) {
                super.onErrorr(errorMsg);
                if (errorMsg.getCode() == -3) {
                    CompanyNameActivity.this.setResult(-3);
                    finish();
                }
                checkError(errorMsg);
                return true;
            }
        });
    }
}
