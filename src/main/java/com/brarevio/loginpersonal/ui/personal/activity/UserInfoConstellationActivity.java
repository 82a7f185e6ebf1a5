/*
 * Lets the user pick one constellation from a three-column grid built from a string array, then
 * saves it. The 1-based "constellation" intent extra sets the starting selection and whether the
 * save button starts enabled. Tapping a cell selects it and enables saving. Saving posts the
 * selected index plus one, returns RESULT_OK, starts a user-center reload that stores the returned
 * user through UserManager, and finishes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.ArrayRes;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.personal.adapter.UserInfoConstellationAdapter;

import java.util.HashMap;

public class UserInfoConstellationActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view fields are filled by initViews, which onCreate runs before bindListeners and
     * initLayout; both of those read these fields, so that order must stay.
     */
    RecyclerView recyclerView;
    TextView headRightText;
    LinearLayout headRightLayout;

    private UserInfoConstellationAdapter adapter;
    private UserVo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_constellation_layout);
        initViews();
        bindListeners();
        initLayout();
    }

    private void bindListeners() {
        headRightLayout.setOnClickListener(this);
    }

    private void initViews() {
        headRightText=(TextView)findViewById(IdRes.head_right);
        recyclerView=(RecyclerView)findViewById(IdRes.uw_flow_layout);
        headRightLayout=(LinearLayout)findViewById(IdRes.head_right_layout);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initHeader();
        recyclerView.setLayoutManager(new ABaseGridLayoutManager(this,3));
        adapter=new UserInfoConstellationAdapter(this,getResources().getStringArray(ArrayRes.uw_constellation_string));
        // the constellation extra is 1-based, adapter positions are 0-based
        adapter.setSelected(getIntent().getIntExtra("constellation",1)-1);
        // A tap moves the selection and enables save, so a screen opened with constellation 0
        // (save disabled) becomes saveable once any cell is tapped; notifyDataSetChanged makes
        // every cell rebind against the new selection.
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelected(position);
                headRightLayout.setEnabled(true);
                headRightText.setEnabled(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initHeader(){
        headRightText.setText(getString(StringResources.save));
        // Save starts enabled for any positive extra, including the default of 1 when the extra is
        // absent; 0 or a negative value disables it until a cell is tapped.
        if(getIntent().getIntExtra("constellation",1)>0){
            headRightLayout.setEnabled(true);
            headRightText.setEnabled(true);
        }else{
            headRightLayout.setEnabled(false);
            headRightText.setEnabled(false);
        }
    }

    public void submit(){
        showLoadingDialog();
        HashMap<String,String> parameters=new HashMap<>();
        // Converts back to the 1-based value: grid position 4 is sent as "5".
        parameters.put("constellation",String.valueOf(adapter.getSelected()+1));
        http(UserManager.getInstance().postUserInfo(parameters), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object data) {
                // The result is set before finish so the caller receives RESULT_OK; loadUser only
                // starts its request here and stores the user in its own callback.
                setResult(RESULT_OK);
                loadUser();
                finish();
            }
        });
    }

    private void loadUser(){
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo data) {
                user=data;
                UserManager.getInstance().saveUserInfo(data,UserInfoConstellationActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Only the save area is registered with this listener, so any other id is ignored.
        if(id== IdRes.head_right_layout){
            submit();
        }
    }
}
