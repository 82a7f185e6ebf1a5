/*
 * Drives a debug screen that shows a login form only when the login check fails, logs in through
 * LoginTools, and opens the place order list. When the user is already logged in, it hides the
 * form and fetches user info again. LoginTools reports back through the LoginCallback methods
 * here, which show or hide the form.
 */
package com.brarevio.place.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceIdRes;
import com.brarevio.place.PlaceOrderListActivity;

public class DebugMainActivity extends BaseActivity implements LoginTools.LoginCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_main);
        // On a passing check the form stays hidden and user info is refreshed, with this activity
        // as both the context and the callback.
        if (checkLogin()) {
            findViewById(PlaceIdRes.layout_login).setVisibility(View.GONE);
            LoginTools.fetchUserInfo(this,this);
        } else {
            findViewById(PlaceIdRes.layout_login).setVisibility(View.VISIBLE);
        }
        findViewById(PlaceIdRes.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        findViewById(PlaceIdRes.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DebugMainActivity.this, PlaceOrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void attemptLogin(){
        // Both fields are read exactly as typed. Empty values are rejected inside LoginTools.login
        // with a toast, before any request is sent.
        String username= ((EditText)findViewById(PlaceIdRes.username)).getText().toString();
        String password= ((EditText)findViewById(PlaceIdRes.password)).getText().toString();
        LoginTools.login(this,username,password,this);
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
        // Reached only after the user-info request succeeds, not right after the credentials are
        // accepted.
        findViewById(PlaceIdRes.layout_login).setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailure() {
        // Reached when either the login request or the user-info request fails. The form can
        // therefore reappear even after the credentials were accepted and the login flag was
        // stored.
        findViewById(PlaceIdRes.layout_login).setVisibility(View.VISIBLE);
    }
}
