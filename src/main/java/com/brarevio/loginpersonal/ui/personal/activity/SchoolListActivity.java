/*
 * Lists the user's university entries from the cached user info. The add button and item taps open
 * SchoolEditActivity, in add mode or with the tapped position, and a successful edit replaces the
 * whole list with the one returned. A long press asks for confirmation, then posts the profile
 * without that entry and removes it locally once the server answers. When anything changed,
 * RESULT_OK is reported to the caller on finish.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.personal.adapter.SchoolAdapter;
import com.brarevio.loginpersonal.ui.personal.helper.ConfirmDialogHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Des:院校信息列表
 * <p>
 */

public class SchoolListActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener, View.OnClickListener {

    RecyclerView recyclerView;
    Button addButton;
    TextView titleText;
    TextView emptyText;

    SchoolAdapter adapter;
    private UserVo userVo;
    /**
     * Set after a successful edit or delete so that finish reports RESULT_OK.
     */
    private boolean dataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_school_list);
        bindViews();
        bindListeners();
        userVo = UserManager.getInstance().getUserInfo(this);
        initLayout();
        initData();
    }

    private void bindListeners() {
        addButton.setOnClickListener(this);
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(IdRes.school_rv);
        addButton = (Button) findViewById(IdRes.school_add);
        titleText = (TextView) findViewById(IdRes.head_title);
        emptyText = (TextView) findViewById(IdRes.school_empty);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleText.setText(StringResources.school_title);
        adapter = new SchoolAdapter();
        adapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    private void initData() {
        adapter.setData(userVo.getUserUniversities());
        // The empty label is shown only when the adapter has no items; the same check is repeated
        // after every change.
        emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void openEditor() {
        Intent intent = new Intent(SchoolListActivity.this, SchoolEditActivity.class);
        // No "position" extra is sent, so the editor defaults to -1 and adds a new entry.
        intent.putParcelableArrayListExtra("UserUniversityVoList", userVo.getUserUniversities());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100 and 101 are handled the same way; any RESULT_OK replaces the list with
        // the editor's copy.
        if (resultCode == RESULT_OK) {// 保存成功
            ArrayList<UserUniversityVo> list = data.getParcelableArrayListExtra("UserUniversityVoList");
            userVo.setUserUniversities(list);
            adapter.setData(list);
            emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            dataChanged = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Setting the result here covers every exit that goes through finish, including the
        // default back handling.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(SchoolListActivity.this, SchoolEditActivity.class);
        intent.putParcelableArrayListExtra("UserUniversityVoList", userVo.getUserUniversities());
        intent.putExtra("position", position);
        startActivityForResult(intent, 101);
    }

    @Override
    public boolean onItemLongClick(final int position) {
        ConfirmDialogHelper
                .createDialog(this, StringResources.prompt, getString(StringResources.school_delete_hint),
                        getString(StringResources.cancel), getString(StringResources.confirm),
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteUniversity(position);
                            }
                        }).show();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    private void deleteUniversity(int position) {
        // Removes the entry only long enough for buildUserParams to serialise the list without it,
        // then reinserts it at the same index. The cached list stays unchanged until the server
        // replies.
        final UserUniversityVo removed = userVo.getUserUniversities().remove(position);
        Map<String, String> bodyParams = UserManager.buildUserParams(userVo, this);
        // The cached list keeps the entry until the server confirms the delete.
        userVo.getUserUniversities().add(position, removed);
        bodyParams.put("editUniversity", "1");

        http(UserManager.getInstance().postUserInfo(bodyParams), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object o) {
                ToastUtils.showToastResource(SchoolListActivity.this, StringResources.shop_address_list_delete_ok);
                // remove(Object) drops the first element equal to the one held back, then the
                // adapter is refreshed from the cached list.
                userVo.getUserUniversities().remove(removed);
                adapter.setData(userVo.getUserUniversities());
                emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                dataChanged = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.school_add) {
            openEditor();
        }
    }
}
