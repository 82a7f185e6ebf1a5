/*
 * Lists a company's users page by page and lets the user make someone a manager or remove that
 * role after confirming in a dialog. Two queries share one list: loadManagers fetches all users
 * and searchManagers filters by name. Each records its kind in searchMode, so pull-to-refresh and
 * bottom paging through loadData repeat the last one. Every new query resets paging through
 * onRefresh first. Each request's callback from currentResponse forwards to
 * managerResponseListener only while no newer query has started. Role changes go through
 * showConfirmDialog and changeManagerRole, which update the counts in userCompanyVo and set the
 * activity result.
 */
package cn.lanlarex.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.CompanySetManagerAdapter;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CompanySetManagerActivity extends BaseActivity implements View.OnClickListener, ManagerCallback {

    TextView headTitleView;
    EditText searchEdit;
    LinearLayout searchLayout;
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    LinearLayout emptyView;
    Button clearButton;
    /**
     * Taken from the "UserCompanyVo" extra in onCreate. Every list, search and role request is
     * scoped to it.
     */
    private int companyId;

    private ArrayList<UserVo> userList = new ArrayList<>();
    private CompanySetManagerAdapter managerAdapter;
    private UserCompanyVo userCompanyVo;
    public int pageNumber = 1;
    /**
     * Set by onRefresh so the first non-empty reply of a new query replaces userList; later pages
     * append.
     */
    private boolean clearOnNextResult;
    /**
     * Raised by onRefresh. A callback made by currentResponse acts only while its captured value
     * still equals this one.
     */
    private int requestSeq;
    // 1 lists all users, 0 searches by name
    private int searchMode = 1;

    /**
     * Merges a page of users into userList and swaps between the list and the empty view, stopping
     * the pull-to-refresh spinner first in every case. A null or empty result shows the empty view
     * and clears the list. The footer turns to no-more once pageNumber reaches the total, e.g.
     * page 2 of 2.
     */
    INewHttpResponse managerResponseListener = new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {

        @Override
        public void onResponse(UWResultList<ArrayList<UserVo>> companySetManagerListVo) {
            refreshLayout.finishRefresh();
            if (companySetManagerListVo != null && companySetManagerListVo.getResult() != null && !companySetManagerListVo.getResult().isEmpty()) {
                if (clearOnNextResult) {
                    clearOnNextResult = false;
                    userList.clear();
                }
                userList.addAll(companySetManagerListVo.getResult());
                if (pageNumber >= companySetManagerListVo.getTotalPage()) {
                    // no more pages to load
                    managerAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                }
                if (userList.isEmpty()) {
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                userList.clear();
            }
            managerAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onErrorr(ApiResult errorMsg) {
            refreshLayout.finishRefresh();
            super.onErrorr(errorMsg);
            if (errorMsg.getCode() == -3) {
                CompanySetManagerActivity.this.setResult(-3);
                finish();
            }
            return true;
        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.company_set_manager_layout);
        userCompanyVo = getIntent().getParcelableExtra("UserCompanyVo");
        // The "UserCompanyVo" extra is required, since its company id is read at once.
        companyId = userCompanyVo.getCompany().getId();
        initLayout();

        initTitle();
        bindSearchListeners();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitleView = (TextView) findViewById(IdRes.head_title);
        searchEdit = (EditText) findViewById(IdRes.et_search_name);
        searchLayout = (LinearLayout) findViewById(IdRes.group_search_layout);
        recyclerView = (RecyclerView) findViewById(IdRes.company_recycler_view);
        refreshLayout = (MaterialRefreshLayout) findViewById(IdRes.refresh_layout);
        emptyView = (LinearLayout) findViewById(IdRes.no_search);
        clearButton = (Button) findViewById(IdRes.et_search_delete);
        findViewById(IdRes.et_search_delete).setOnClickListener(this);
        refreshLayout.setRefreshStyle(new URLayout(this));
        // Pull-to-refresh restarts paging and repeats whichever query ran last.
        refreshLayout.setMaterialRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                CompanySetManagerActivity.this.onRefresh();
                loadData();
            }

            @Override
            public void onfinish() {
            }
        });
        // Requests page 1 of all users before the adapter is built. onRefresh is not called here,
        // so clearOnNextResult stays false and the first page is appended to the empty list.
        loadManagers();
        managerAdapter = new CompanySetManagerAdapter(this, userList);
        managerAdapter.addFootView();
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Loads the next page only while the adapter's flags allow it. pageNumber is
                // raised first so the repeated query asks for that page.
                if (!managerAdapter.isFinished && !managerAdapter.isWaiting) {
                    pageNumber++;
                    // show the loading footer
                    managerAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    loadData();

                }
            }
        });
        recyclerView.setAdapter(managerAdapter);
    }

    /**
     * Repeats the last query kind at the current pageNumber; a name search rereads the box and
     * keeps the clear button shown.
     */
    private void loadData() {
        if (searchMode == 1) {
            loadManagers();
        } else {
            String name = searchEdit.getText().toString();
            clearButton.setVisibility(View.VISIBLE);
            searchManagers(name);
        }
    }

    private void bindSearchListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // swallow the enter key
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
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
                // Every edit restarts paging. Non-empty text searches by name, and empty text goes
                // back to the full list.
                if (editable.length() > 0) {
                    String name = searchEdit.getText().toString();
                    onRefresh();
                    clearButton.setVisibility(View.VISIBLE);
                    searchManagers(name);
                } else {
                    onRefresh();
                    loadManagers();
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts a new query: the sequence bump makes pending replies be ignored, the next reply
     * replaces the list, paging returns to page 1 and the adapter's paging flags are cleared.
     */
    private void onRefresh() {
        requestSeq++;
        clearOnNextResult = true;
        pageNumber = 1;
        managerAdapter.isFinished = false;
        managerAdapter.isWaiting = false;
    }

    /**
     * Wraps managerResponseListener for one request and captures the sequence at creation. For
     * example, a search sent at 4 whose reply arrives after a clear raised it to 5 is ignored, and
     * a stale error is swallowed by returning true. Paging leaves the sequence unchanged, so
     * next-page replies pass.
     */
    private INewHttpResponse currentResponse() {
        final int seq = requestSeq;
        return new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {
            @Override
            public void onResponse(UWResultList<ArrayList<UserVo>> result) {
                if (seq == requestSeq) {
                    managerResponseListener.onResponse(result);
                }
            }

            @Override
            public boolean onErrorr(ApiResult errorMsg) {
                if (seq == requestSeq) {
                    return managerResponseListener.onErrorr(errorMsg);
                }
                return true;
            }
        };
    }

    private void initTitle() {
        headTitleView.setText(getString(StringRes2.group_admin_label));
    }

    /**
     * onRefresh runs here and again in the watcher's empty path, which setText triggers and which
     * then reloads all users.
     */
    @Override
    public void onClick(View v) {
        onRefresh();
        searchEdit.setText("");
    }

    /**
     * Marks the list as unfiltered and requests the current page of all company users.
     */
    public void loadManagers() {
        searchMode = 1;
        Type type = new TypeToken<UWResultList<ArrayList<UserVo>>>() {
        }.getType();
        http(CompanyApi.getInstance().getCompanyUsers(pageNumber, companyId), type, currentResponse());
    }

    /**
     * Marks the list as a name search. A blank name skips the server and feeds an empty result
     * straight to managerResponseListener, without the sequence check, which shows the empty view.
     */
    public void searchManagers(String name) {
        searchMode = 0;
        if (name != null && name.trim().length() > 0) {
            Type type = new TypeToken<UWResultList<ArrayList<UserVo>>>() {
            }.getType();
            http(CompanyApi.getInstance()
                            .filterUserInCompany(new int[]{companyId}, name, pageNumber, 1),
                    type, false, currentResponse());
        } else {
            UWResultList data = new UWResultList();
            data.setResult(new ArrayList<UserVo>());
            managerResponseListener.onResponse(data);
        }
    }

    /**
     * Reached through ManagerCallback with a row position in userList and the role flag; nothing
     * changes until the dialog is confirmed.
     */
    @Override
    public void setManager(int prostion, final int flag) {
        showConfirmDialog(prostion, flag);

    }

    /**
     * Flag 1 asks to make the user at prostion a manager and offers a confirm button; any other
     * flag uses the removal message and a close button. On confirm, the user is read from userList
     * again at that position.
     */
    private void showConfirmDialog(final int prostion, final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringRes2.prompt));
        builder.setMessage(getString(flag == 1 ? StringRes2.set_manager_message : StringRes2.set_cloes_manager_message, userList.get(prostion).getRealname()));
        builder.setPositiveButton(flag == 1 ? StringRes2.confirm : StringRes2.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeManagerRole(userList.get(prostion), flag);
            }
        });
        // The negative button and cancelling both redraw the list, so every row is bound again
        // from userList.
        builder.setNegativeButton(StringRes2.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                managerAdapter.notifyDataSetChanged();
            }
        });
        AlertDialog.Builder dialog = builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                managerAdapter.notifyDataSetChanged();
            }
        });
        dialog.create().show();
    }

    /**
     * Sends the role change for one user. On success it updates that user's identity and the
     * manager count, and for flags 1 and 2 it returns the updated UserCompanyVo as the result.
     */
    public void changeManagerRole(final UserVo acceptUserId, final int flag) {
        http(CompanyApi.getInstance().updateCompanyUser(companyId, acceptUserId.getId(), flag), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                // 1 sets a manager, 2 removes a manager, 3 removes a member
                if (flag == 1) {
                    // Making a manager sets the identity to 0 and raises the manager count by one;
                    // removing one sets it to 1 and lowers the count.
                    acceptUserId.setCompanyIdentity(0);
                    userCompanyVo.setCompanyManagerCnt(userCompanyVo.getCompanyManagerCnt() + 1);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("UserCompanyVo", userCompanyVo);
                    setResult(RESULT_OK, intent);
                    ToastUtils.showToastResource(CompanySetManagerActivity.this, StringRes2.set_manager_success);
                } else if (flag == 2) {
                    userCompanyVo.setCompanyManagerCnt(userCompanyVo.getCompanyManagerCnt() - 1);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("UserCompanyVo", userCompanyVo);
                    setResult(RESULT_OK, intent);

                    acceptUserId.setCompanyIdentity(1);
                    ToastUtils.showToastResource(CompanySetManagerActivity.this, StringRes2.remove_manager_success);
                } else if (flag == 3) {
                    ToastUtils.showToastResource(CompanySetManagerActivity.this, StringRes2.remove_member);
                }
                managerAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onErrorr(ApiResult errorMsg) {
                super.onErrorr(errorMsg);
                // A -3 code is returned as the activity result and the screen closes; the list is
                // redrawn in every case.
                if (errorMsg.getCode() == -3) {
                    CompanySetManagerActivity.this.setResult(-3);
                    finish();
                }
                managerAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }


}
