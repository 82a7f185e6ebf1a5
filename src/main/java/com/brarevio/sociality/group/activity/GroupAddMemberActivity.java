/*
 * Lets the user search people by name, tick some, and then either hand them back to the caller or
 * add them to a group after a confirmation dialog. Each text change resets paging, cancels the
 * running request and calls search. search picks the all-users query or the group-members query
 * from the searchAll extra, and both answer through responseCallback, which fills GroupAddAdapter
 * page by page. Scrolling to the bottom raises page and repeats the search for the current text.
 * Confirm is enabled only while the adapter's selected list is non-empty.
 */
package com.brarevio.sociality.group.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.adapter.GroupAddAdapter;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.StringResourceIds;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * add group members
 */
public class GroupAddMemberActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener, View.OnClickListener {

    /**
     * Page number sent with each request. It starts at 1, goes back to 1 on every text change and
     * on an empty result, and rises by one per bottom-of-list scroll.
     */
    public int page = 1;
    RecyclerView recyclerView;
    EditText searchEdit;
    Button clearButton;
    ImageView backImage;
    TextView cancelText;
    TextView headRight;
    LinearLayout emptyLayout;
    private GroupAddAdapter adapter;
    private int groupId;
    private UserVo currentUser;
    private int pageSize = 10;
    private String searchName;
    /**
     * Read from the searchAll extra, default true. True searches all users; false searches only
     * the members of groupId.
     */
    private boolean searchAll;
    /**
     * Users already chosen by the caller, handed to the adapter as its selected list.
     */
    private ArrayList<UserVo> selectedUsers;
    private boolean addManager;
    /**
     * From the isCteate extra. When true, confirm hands the selection back through setResult
     * instead of calling the server.
     */
    private boolean createMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_group_add_member);
        searchAll = getIntent().getBooleanExtra("searchAll", true);
        addManager = getIntent().getBooleanExtra("isAddManager", false);
        createMode = getIntent().getBooleanExtra("isCteate", false);
        groupId = getIntent().getIntExtra("groupId", 0);
        selectedUsers = getIntent().getParcelableArrayListExtra("selected");
        currentUser = UserVo.get(this);
        // The extra may be absent, so an empty list keeps the adapter and the confirm check from
        // meeting null.
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        // initLayout must run before initData, which uses recyclerView. initSearchListener must
        // run after initData, because its watcher uses the adapter.
        initLayout();
        initData();
        initSearchListener();
    }

    @Override
    public void initLayout() {
        headRight = (TextView) findViewById(IdRes.head_right);
        searchEdit = (EditText) findViewById(IdRes.et_search_name);
        recyclerView = (RecyclerView) findViewById(IdRes.rv);
        backImage = (ImageView) findViewById(IdRes.head_view_back_image);
        cancelText = (TextView) findViewById(IdRes.head_back_sign);
        emptyLayout = (LinearLayout) findViewById(IdRes.no_search);
        clearButton = (Button) findViewById(IdRes.et_search_delete);
        setHeadTitleStr(addManager ? StringResourceIds.group_add_manager : StringResourceIds.group_add_member);
        backImage.setVisibility(View.GONE);
        cancelText.setText(getString(StringResourceIds.cancel));
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
        headRight.setText(getString(StringResourceIds.confirm));
        // adapter is still null here because initData runs later, so confirm starts disabled.
        updateConfirmEnabled();
        // Clicks from all four views land in onClick. onClick has no branch for the list itself,
        // so its click does nothing.
        int[] ids = new int[]{IdRes.et_search_delete, IdRes.head_view_back, IdRes.rv, IdRes.head_right};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void initSearchListener() {
        EditTextUtils.initEditText(searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a fresh query: page and the adapter's finished and waiting
                // flags go back to their start values, and the old list is emptied.
                page = 1;
                adapter.clear();
                adapter.isFinished = false;
                adapter.isWaiting = false;
                //cancel other search http requests
                cancelCurrentHttp();
                String name = s.toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // Remembered so responseCallback can drop answers that belong to an older
                    // text.
                    searchName = name;
                    search(name);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    // Blank text sends no request and hides both the list and the empty-result
                    // view.
                    clearButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                }
            }

        });
    }

    private void search(String name) {
        if (searchAll) {
            searchAllUsers(name);
        } else {
            searchGroupMembers(name);
        }
    }

    /**
     * Rebuilt on each all-users request; holds the paging values and the name filter.
     */
    private Map<String, String> params;

    private void searchAllUsers(String filterName) {
        params = HttpParamsBuilder.defaultParams();
        params.put("currentPageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("realname", filterName);

        // Adds the footer only when none is shown and more pages may still come.
        if (adapter.mBottomCount == 0 && !adapter.isFinished) {
            adapter.addFootView();
        }
        http(GroupRepository.getInstance().filterUsers(params),
                new TypeToken<UWResultList<ArrayList<UserVo>>>() {
                }.getType(), false, responseCallback);
    }

    /**
     * search group members by keyword
     */
    public void searchGroupMembers(String filterName) {
        // Blank names skip the network and pass an empty result through responseCallback, as if
        // the server had answered with nothing.
        if (filterName != null && filterName.trim().length() > 0) {
            http(
                    GroupRepository.getInstance().filterGroupUsers(groupId, 2, filterName, page),
                    new TypeToken<UWResultList<ArrayList<UserVo>>>() {
                    }.getType(),
                    false, responseCallback);
        } else {
            UWResultList<ArrayList<UserVo>> uwResultList = new UWResultList<>();
            uwResultList.setResult(new ArrayList<UserVo>());
            responseCallback.onResponse(uwResultList);
        }
    }

    /**
     * Shared by both search paths and by every page load.
     */
    INewHttpResponse responseCallback = new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {
        @Override
        public void onResponse(UWResultList<ArrayList<UserVo>> uwResultList) {
            String curName = searchEdit.getText().toString().trim();
            // Drops a reply whose name differs from the text now in the box, so a slow answer for
            // an older query cannot overwrite newer results.
            if (!TextUtils.equals(searchName, curName)) {
                return;
            }
            if (uwResultList != null && uwResultList.getResult() != null && !uwResultList.getResult().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (uwResultList.getResult() != null) {
                    // The first page replaces the list; later pages append to it.
                    if (page == 1) {
                        adapter.clear();
                    }
                    // Example: with getTotalPage() of 3, pages 1 and 2 leave the footer as is, and
                    // page 3 switches it to the no-more state.
                    if (page >= uwResultList.getTotalPage()) {
                        // no more pages
                        adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                    }
                    adapter.addData(uwResultList.getResult());
                    // Takes the signed-in user out of the shown list, matched by UserVo equality,
                    // so they cannot pick themselves.
                    adapter.remove(currentUser);
                }
                adapter.isWaiting = false;
                adapter.notifyDataSetChanged();
            } else {
                // An empty or missing result hides the list, shows the empty view and resets page
                // to 1.
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                page = 1;
            }
        }
    };

    private void initData() {
        adapter = new GroupAddAdapter();
        adapter.setOnRecyclerViewListener(this);
        // Pre-selects the users passed in by the caller.
        adapter.setSelectedList(selectedUsers);

        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        manager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Loads more only while the adapter says more pages may exist and no load is
                // marked as in progress.
                if (!adapter.isFinished && !adapter.isWaiting) {
                    page++;
                    // loading next page
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    String name = searchEdit.getText().toString().trim();
                    // Reads the text again rather than using searchName, so the next page matches
                    // what is on screen.
                    search(name);
                }
            }
        });
    }

    @Override
    public void onItemClick(int i) {
        // Toggles the selection at position i, then re-checks whether confirm may be enabled.
        adapter.checkSelect(i);
        updateConfirmEnabled();
    }

    @Override
    public boolean onItemLongClick(int i) {
        // Long clicks are not consumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_view_back) {
            finish();
        } else if (id == IdRes.head_right) {
            // In create mode the selection goes back under the filterUser key, which
            // GroupCreateActivity reads in its onActivityResult. Otherwise a confirm dialog comes
            // before the server call.
            if (createMode) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("filterUser", adapter.getSelectedList());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (addManager) {
                    showAddManagersDialog();
                } else {
                    showAddMembersDialog();
                }
            }
        } else if (id == IdRes.et_search_delete) {
            // Clearing the text fires afterTextChanged, which empties the list and hides this
            // button.
            searchEdit.setText("");
        }
    }

    /**
     * Both dialogs show the selected names as their message and run the add only on the positive
     * button.
     */
    private void showAddMembersDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.group_add_member_ensure));
        builder.setMessage(buildSelectedNames());
        builder.setPositiveButton(getString(StringResourceIds.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addMembers();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(StringResourceIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showAddManagersDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.set_manager_message2));
        builder.setMessage(buildSelectedNames());
        builder.setPositiveButton(getString(StringResourceIds.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addManagers();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(StringResourceIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void addManagers() {
        // Kept final so the success callback returns exactly the users whose ids were sent.
        final ArrayList<UserVo> selected = adapter.getSelectedList();
        List<String> addMembers = new ArrayList<>();
        for (UserVo m : selected) {
            // The server receives user ids as strings.
            addMembers.add(String.valueOf(m.getId()));
        }
        http(
                GroupRepository.getInstance().addMemberList(groupId, addMembers),
                Object.class,
                new INewHttpResponse() {
                    @Override
                    public void onResponse(Object message) {
                        Intent intent = new Intent();
                        // On success the selected users go back to the caller under addMember,
                        // with RESULT_OK.
                        intent.putExtra("addMember", selected);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        super.onErrorr(error);
                        // Error code -3 closes the page with result code -3. Any other error
                        // leaves the page open after the base handling. Returns true for every
                        // error.
                        if (error.getCode() == -3) {
                            setResult(-3);
                            finish();
                        }
                        return true;
                    }
                });
    }

    private String buildSelectedNames() {
        StringBuffer b = new StringBuffer();
        ArrayList<UserVo> selected = adapter.getSelectedList();

        for (int i = 0; i < selected.size(); i++) {
            if (i >= 10) {
                b.append("等");
                break;
            }
            b.append("@");
            b.append(TextUtil.getUserName(selected.get(i)));
            b.append(" ");
        }
        return b.toString().replace("\n", "");
    }

    /**
     * Same flow as addManagers: ids go out, the selected users come back under addMember, and code
     * -3 ends the page with result -3.
     */
    private void addMembers() {
        final ArrayList<UserVo> selected = adapter.getSelectedList();
        List<String> addMembers = new ArrayList<>();
        for (UserVo m : selected) {
            addMembers.add(String.valueOf(m.getId()));
        }
        http(
                GroupRepository.getInstance().addMemberList(groupId, addMembers),
                Object.class,
                new INewHttpResponse() {
                    @Override
                    public void onResponse(Object message) {
                        Intent intent = new Intent();
                        intent.putExtra("addMember", selected);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        super.onErrorr(error);
                        if (error.getCode() == -3) {
                            setResult(-3);
                            finish();
                        }
                        return true;
                    }
                });
    }

    /**
     * Confirm is enabled only when the adapter exists and has at least one selected user.
     */
    private void updateConfirmEnabled() {
        if (adapter != null && !adapter.getSelectedList().isEmpty()) {
            headRight.setEnabled(true);
        } else {
            headRight.setEnabled(false);
        }
    }
}
