/*
 * Shows the identities the user can send as and returns the index of the tapped one. The caller
 * passes the list under IdentityList and the current choice under identityListPosition, default 0.
 * A tap sends the position back under position with RESULT_OK and closes the page.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.adapter.GroupIdentityAdapter;
import com.brarevio.sociality.StringResourceIds;

import java.util.ArrayList;

public class GroupIdentityActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener{

    private GroupIdentityAdapter adapter;
    private RecyclerView recyclerView;
    private int selectedPosition=0;
    private ArrayList<UserVo> identityList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_group_identity);
        // The field's initial empty list is replaced by the extra, which is null when the extra is
        // absent.
        identityList= getIntent().getParcelableArrayListExtra("IdentityList");
        selectedPosition= getIntent().getIntExtra("identityListPosition",0);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResourceIds.group_send_identity);
        adapter=new GroupIdentityAdapter();
        adapter.setOnRecyclerViewListener(this);
        adapter.setData(identityList);
        // Marks the caller's current choice before the list is shown.
        adapter.setSelected(selectedPosition);
        recyclerView= (RecyclerView) findViewById(IdRes.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int i) {
        Intent intent=new Intent();
        intent.putExtra("position",i);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(int i) {
        return false;
    }
}
