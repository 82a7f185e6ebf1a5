/*
 * Searches the members of one company by nickname, lets the user pick some, and after a confirm
 * dialog sends them to the server and returns them to the caller. The company id and any users
 * already picked come from the intent. members holds the current search rows and selectedMembers
 * holds the picks; both lists go to GroupAddAdapter together with the confirm button. Typing
 * resets paging and calls searchMembers, scrolling to the bottom fetches the next page, and
 * searchCallback merges each page into members. The confirm button opens showConfirmDialog, whose
 * positive button calls submitMembers.
 */
package cn.lanlarex.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.GroupAddAdapter;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CompanyAddMemberActivity extends BaseActivity implements View.OnClickListener {


    TextView headTitle;
    TextView headRight;
    EditText searchEdit;
    RecyclerView recyclerView;
    ImageView backImage;
    TextView backSign;
    LinearLayout noSearchLayout;
    Button deleteButton;

    /**
     * 1-based page for the next request; reset to 1 on each edit and on an empty response.
     */
    public int page = 1;
    /**
     * When true, the next non-empty response clears members before adding rows; page 1 responses
     * clear them anyway.
     */
    public boolean needReset;
    private String source;
    /**
     * Defaults to 0 when the intent carries no "companyId".
     */
    private int companyId;
    /**
     * Removed from each page of results by List.remove, which matches by equals.
     */
    private UserVo currentUser;
    private ArrayList<UserVo> members = new ArrayList<>();
    private ArrayList<UserVo> selectedMembers = new ArrayList<>();
    private GroupAddAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_add_member);
        source = getIntent().getStringExtra("from");
        companyId = getIntent().getIntExtra("companyId", 0);
        // Replaces the initial empty list. The null check below puts an empty list back, so the
        // adapter and the size check in submitMembers get a list either way.
        selectedMembers = getIntent().getParcelableArrayListExtra("selected");
        currentUser = UserVo.get(this);
        if (selectedMembers == null)
            selectedMembers = new ArrayList<>();
        // Order matters: initData creates the adapter, and the text watcher added in
        // initSearchListeners uses it, so the listeners come last.
        initLayout();
        initTitleBar();
        initData();
        initSearchListeners();
    }

    @Override
    public void initLayout() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        searchEdit = (EditText) findViewById(IdRes.et_search_name);
        recyclerView = (RecyclerView) findViewById(IdRes.rv);
        backImage = (ImageView) findViewById(IdRes.head_view_back_image);
        backSign = (TextView) findViewById(IdRes.head_back_sign);
        noSearchLayout = (LinearLayout) findViewById(IdRes.no_search);
        deleteButton = (Button) findViewById(IdRes.et_search_delete);
        headRight.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void initSearchListeners() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            // Consumes Enter key events (keycode 66). Calls that carry only an
                            // action id arrive with a null event and return false.
                            return keyEvent != null && keyEvent.getKeyCode() == 66;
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
                if (editable.length() > 0) {
                    String nickname = searchEdit.getText().toString();
                    // Each edit restarts at page 1 with an emptied list and reset adapter flags
                    // before sending the request.
                    members.clear();
                    page = 1;
                    adapter.isFinished = false;
                    adapter.isWaiting = false;
                    searchMembers(nickname);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    members.clear();
                    adapter.isFinished = false;
                    adapter.isWaiting = false;
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void searchMembers(String nickname) {
        // Adds the footer only once: when there is none yet and paging is not finished.
        if (adapter.mBottomCount == 0 && !adapter.isFinished) {
            adapter.addFootView();
        }
        // The company id is sent as a one-element array, and every page's response goes through
        // searchCallback.
        http(CompanyApi.getInstance().filterUserInCompany(new int[]{companyId}, nickname, page, 2),
                new TypeToken<UWResultList<ArrayList<UserVo>>>(){}.getType(), false, searchCallback);
    }

    private void initData() {
        // The adapter receives headRight as well as both lists.
        adapter = new GroupAddAdapter(this, headRight);
        adapter.setData(members, selectedMembers);
        final ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Fetches only when the adapter is neither finished nor waiting, and queries the
                // field's current text.
                if (!adapter.isFinished && !adapter.isWaiting) {
                    page++;
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    String companyName = searchEdit.getText().toString();
                    searchMembers(companyName);
                }
            }
        });
    }

    public void initTitleBar() {
        headTitle.setText(getString(StringRes2.group_add_member));
        backImage.setVisibility(View.GONE);
        backSign.setText(getString(StringRes2.cancel));
        backSign.setVisibility(View.VISIBLE);
        headRight.setText(getString(StringRes2.confirm));
        // initLayout's setOnClickListener makes headRight clickable, and this runs after it, so
        // the confirm button starts unclickable.
        headRight.setClickable(false);
    }

    INewHttpResponse searchCallback = new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {
        @Override
        public void onResponse(UWResultList<ArrayList<UserVo>> groupFilterMemberUWResultList) {
            if( groupFilterMemberUWResultList != null && groupFilterMemberUWResultList.getResult() != null &&
                    !groupFilterMemberUWResultList.getResult().isEmpty() ) {
                recyclerView.setVisibility(View.VISIBLE);
                noSearchLayout.setVisibility(View.GONE);
                if (groupFilterMemberUWResultList.getResult() != null) {
                    // Page 1 always replaces the list, so a new search does not mix with old rows;
                    // later pages append.
                    if (needReset || page == 1) {
                        needReset = false;
                        members.clear();
                    }
                    // Reaching the last page switches the footer to its no-more state, e.g. page 3
                    // when totalPage is 3.
                    if (page >= groupFilterMemberUWResultList.getTotalPage()) {
                        adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                    }

                    members.addAll(groupFilterMemberUWResultList.getResult());
                    // Runs after each page is added, so currentUser is dropped from appended pages
                    // too; each call removes only its first occurrence.
                    if (members.contains(currentUser)) members.remove(currentUser);
                }
                // Clearing isWaiting lets the next bottom scroll request another page.
                adapter.isWaiting = false;
                adapter.notifyDataSetChanged();
            }
            else {
                // An empty or null result shows the no-result view, sets the footer to
                // ITEM_TYPE_BOTTOM_STATE_NO and resets paging to page 1.
                recyclerView.setVisibility(View.GONE);
                noSearchLayout.setVisibility(View.VISIBLE);
                adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
                page = 1;
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.et_search_delete) {
            searchEdit.setText("");
        } else if (id == IdRes.head_right) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringRes2.group_add_member_ensure));
        // The message lists the picks; with 12 selected it shows ten "@name " entries followed by
        // 等.
        String head = buildSelectionSummary();
        builder.setMessage(head);
        builder.setPositiveButton(getString(StringRes2.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed as soon as the request is sent, not when it returns.
                submitMembers();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getString(StringRes2.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private String buildSelectionSummary() {
        // Appends "@", the display name and a space for each of the first ten picks, and on the
        // eleventh appends 等 and stops. Newlines are then removed from the whole text. No picks
        // gives an empty message.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (i >= 10) {
                sb.append("等");
                break;
            }
            sb.append("@");
            sb.append(CompanyViewUtils.getDisplayName(selectedMembers.get(i)));
            sb.append(" ");
        }
        String head = sb.toString().replace("\n", "");
        return head;
    }

    private void submitMembers() {
            // More than 200 picks are refused with a toast; exactly 200 are still sent.
            if (selectedMembers.size() > 200) {
                ToastUtils.showToastResource(this, StringRes2.company_add_member_max);
                return;
            }
            // Ids are sent as strings built from each pick's id.
            List<String> userids = new ArrayList<>();
            for (UserVo member : selectedMembers) {
                userids.add(String.valueOf(member.getId()));
            }
            http(CompanyApi.getInstance().addMembers(companyId, userids), Object.class, new INewHttpResponse() {
                @Override
                public void onResponse(Object response) {
                    Intent intent = new Intent();
                    // On success the caller receives the same picks under "addMember" with
                    // RESULT_OK.
                    intent.putExtra("addMember", selectedMembers);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public boolean onErrorr(ApiResult error) {
                    super.onErrorr(error);
                    // Error code -3 closes the screen with result code -3. checkError still runs
                    // afterwards for every error, and the method then returns true.
                    if (error.getCode() == -3) {
                        setResult(-3);
                        finish();
                    }
                    checkError(error);
                    return true;
                }
            });
    }
}
