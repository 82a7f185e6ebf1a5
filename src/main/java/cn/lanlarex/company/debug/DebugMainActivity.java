/*
 * Debug launcher screen that shows a login form only when the user is not logged in; otherwise it
 * reloads the user's profile. A button opens the company list. Login and profile loading go
 * through LoginTools, whose callbacks hide the form on success and show it again on failure.
 */
package cn.lanlarex.company.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.activity.CompanyListActivity;

public class DebugMainActivity extends BaseActivity implements LoginTools.LoginCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_main);
        // When already logged in, the form is hidden at once and user info is reloaded; if that
        // request fails, onLoginFailed makes the form visible again.
        if (checkLogin()) {
            findViewById(IdRes.layout_login).setVisibility(View.GONE);
            LoginTools.loadUserInfo(this, this);
        } else {
            findViewById(IdRes.layout_login).setVisibility(View.VISIBLE);
        }

        findViewById(IdRes.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performLogin();
            }
        });

        findViewById(IdRes.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DebugMainActivity.this, CompanyListActivity.class);
                startActivity(intent);

            }
        });

        findViewById(IdRes.demandboard_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void performLogin() {
        // Empty fields are rejected inside LoginTools.login with a toast, so no check is needed
        // here.
        String mobile = ((EditText) findViewById(IdRes.username)).getText().toString();
        String password = ((EditText) findViewById(IdRes.password)).getText().toString();

        LoginTools.login(this, mobile, password, this);
    }

    @Override
    public void onLoginSuccess() {
        // Runs only after both the login request and the follow-up user info request have
        // succeeded.
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        findViewById(IdRes.layout_login).setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed() {
        findViewById(IdRes.layout_login).setVisibility(View.VISIBLE);
    }


}
