/*
 * This picker screen lists users in pages of 10, lets the user filter them by real name, and
 * returns the chosen user to the caller. Typing text runs a search from page 1, clearing the text
 * reloads the full list, and scrolling to the bottom fetches the next page in whichever mode ran
 * last, as recorded in searchMode. Both requests share one response handler, which replaces the
 * list on page 1 or after a new query and appends to it otherwise. The doletter extra narrows the
 * type filter and makes a tap close the screen without returning a result.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

public class FindAtUserListActivity extends BaseActivity {

    private TextView titleView;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private UserVo currentUser;
    private int pageSize = 10;
    /**
     * pageNo starts at 1 and is sent as currentPageNo; both load methods read it when they build
     * their parameters.
     */
    public int pageNo = 1;
    private RelativeLayout noNetworkLayout;
    private View reloadView, emptyView;
    /**
     * This is set from the doletter extra; when it is true the type filter is 1 instead of 1,3,
     * and a tap closes the screen without setting a result.
     */
    private boolean fromLetter;
    private FindPeopleAdapter adapter;
    public ArrayList<UserVo> users = new ArrayList<>();

    /**
     * A value of 0 means the last request loaded all users, and any other value means it was a
     * search; paging and retry repeat that kind of request.
     */
    private int searchMode;
    /**
     * This forces the next response to replace the list rather than append to it, even when pageNo
     * is above 1; the handler clears it after one use.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_atuser_list_layout);
        initLayout();
        // The signed-in user is read after the layout is built but before the first load, so the
        // handler can remove that user from the results.
        currentUser = UserManager.getInstance().getUserInfo(FindAtUserListActivity.this);
        loadAllUsers();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        fromLetter = getIntent().getBooleanExtra("doletter", false);
        initHeader();
        searchEdit = (EditText) findViewById(R.id.find_atuser_edit);
        EditTextUtils.setup(searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit resets to page 1 and reopens paging so the new query or the full list
                // starts fresh; for example, typing "a" and then "ab" sends two searches, each for
                // page 1.
                int length = editable.length();
                if (length > 0) {
                    searching = true;
                    pageNo = 1;
                    adapter.isFinished = false;
                    searchUsers();
                } else {
                    searching = true;
                    pageNo = 1;
                    adapter.isFinished = false;
                    loadAllUsers();
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.follow_recyclerView);
        recyclerView.setHasFixedSize(true);
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // More is loaded only when the adapter's isFinished and isWaiting flags are both
                // false. pageNo is incremented first because the load methods read it, so after
                // the first 10 users the request asks for page 2.
                if (!adapter.isFinished && !adapter.isWaiting) {
                    pageNo++;
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    switch (searchMode) {
                        case 0:
                            loadAllUsers();
                            break;
                        default:
                            searchUsers();
                            break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FindPeopleAdapter(this, users);
        adapter.addFootView();
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Outside doletter mode, the @ mention text built by TextUtil and the UserVo
                // itself are returned with RESULT_OK; in doletter mode the screen simply closes.
                if (!fromLetter) {
                    UserVo currentuser = adapter.users.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("user", TextUtil.buildAtString(currentuser));
                    intent.putExtra("UserVo", currentuser);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    UserVo currentuser = adapter.users.get(position);
                    finish();
                }
                EditTextUtils.hideSoftInput(searchEdit, FindAtUserListActivity.this);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network_blank);
        reloadView = findViewById(R.id.no_network_blank_reload);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats whichever request ran last, using the current pageNo unchanged.
                switch (searchMode) {
                    case 0:
                        loadAllUsers();
                        break;
                    default:
                        searchUsers();
                        break;
                }
            }
        });
        emptyView = findViewById(R.id.no_find_atuser);
        // An empty click listener makes the no-network overlay consume taps, so they do not reach
        // the list beneath it.
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        noNetworkLayout.setVisibility(View.GONE);
    }

    private void loadAllUsers() {
        searchMode = 0;
        Map<String,String> params = HttpParamsBuilder.defaultParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The type parameter is 1,3 normally and only 1 when the screen was opened with doletter.
        if (!fromLetter) {
            params.put("type", "1,3");
        } else {
            params.put("type", "1");
        }
        http(UserManager.getInstance().requestSmsCode(params), new TypeToken<UWResultList<ArrayList<UserVo>>>() {
        }.getType(), responseHandler);
    }

    private void searchUsers() {
        searchMode = 1;
        // The current box text is read at send time, so a search for page 2 uses whatever text is
        // present when the user scrolls.
        String realName = searchEdit.getText().toString();
        Map<String,String> params = HttpParamsBuilder.defaultParams();
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("realname", realName);
        if (!fromLetter) {
            params.put("type", "1,3");
        } else {
            params.put("type", "1");
        }
        http(UserManager.getInstance().requestLogin(params), new TypeToken<UWResultList<ArrayList<UserVo>>>() {
        }.getType(), false, responseHandler);
    }


    /**
     * This handler is shared by both requests and decides between appending and replacing from
     * pageNo and searching.
     */
    INewHttpResponse responseHandler = new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {

        @Override
        public void onResponse(UWResultList<ArrayList<UserVo>> response) {
            noNetworkLayout.setVisibility(View.GONE);
            // A null or empty result shows the empty view and hides the list, even for a later
            // page, and returns before the adapter flags or footer are touched.
            if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            ArrayList<UserVo> usersData = response.getResult();
            // The signed-in user is removed based on UserVo equality, so a page can hold fewer
            // than pageSize entries.
            if (usersData.indexOf(currentUser) != -1) {
                usersData.remove(currentUser);
            }
            // For example, the first response of a new search clears the list, while page 3 in the
            // same mode is appended.
            if (searching || pageNo == 1) {
                searching = false;
                users.clear();
            }
            users.addAll(usersData);
            emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
            adapter.isWaiting = false;
            // When the page just shown is at or past totalPage, for example page 3 of 3, the
            // footer switches to its no-more state.
            if (pageNo >= response.getTotalPage() && adapter != null) {
                adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
            }
        }

        @Override
        public boolean onErrorr(ApiResult error) {
            // This shows the no-network overlay, whose reload button repeats the last request, and
            // puts the footer back into its loading state.
            noNetworkLayout.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
            }
            return true;
        }
    };

    private void initHeader() {
        titleView = (TextView) findViewById(R.id.head_title);
        // The title is given a fixed colour and the my_contact string.
        titleView.setTextColor(getResources().getColor(R.color.uw_text_color_blank));

        titleView.setText(R.string.my_contact);
    }
}
