/*
 * Debug launcher screen that shows the username and password form only when checkLogin() reports
 * no login, logs in through LoginTools and has a button that opens ActiveOrderListActivity. As the
 * LoginCallback, it hides the form on success and shows it again on failure.
 */
package com.brarevio.active.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.active.ActiveOrderListActivity;
import com.brarevio.active.LayoutIds;
import com.brarevio.active.ViewIds;

public class DebugMainActivity extends BaseActivity implements LoginTools.LoginCallback{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_main);
        // With a login present, the form stays hidden and the user info is refreshed; if that
        // fetch fails, onLoginFailed brings the form back.
        if(checkLogin()){
            findViewById(ViewIds.layout_login).setVisibility(View.GONE);
            LoginTools.fetchUserInfo(this, this);
        }
        else findViewById(ViewIds.layout_login).setVisibility(View.VISIBLE);
        findViewById(ViewIds.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });

        findViewById(ViewIds.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DebugMainActivity.this, ActiveOrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void doLogin(){
        // Empty fields are not checked here; LoginTools.login shows a toast and stops before
        // sending any request.
        String username = ((EditText)findViewById(ViewIds.username)).getText().toString();
        String pwd = ((EditText)findViewById(ViewIds.password)).getText().toString();
        LoginTools.login(this, username, pwd, this);
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        findViewById(ViewIds.layout_login).setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed() {
        findViewById(ViewIds.layout_login).setVisibility(View.VISIBLE);
    }
}
