/*
 * Debug launcher screen that shows a username and password form when nobody is logged in, plus
 * three buttons that open lease screens with fixed test extras. Login goes through LoginTools,
 * which calls back into onLoginSuccess or onLoginFailed to hide or show the form. When a login is
 * already stored, the form is hidden at once and user info is fetched again. The same callbacks
 * can then bring the form back if that fetch fails.
 */
package cn.lanlarex.lease.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.lease.DeskLongCancelListActivity;
import cn.lanlarex.lease.DeskLongOrderListActivity;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;

public class DebugMainActivity extends BaseActivity implements LoginTools.LoginCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activity_debug_main);

        if (checkLogin()) {
            findViewById(IdRes.layout_login).setVisibility(View.GONE);
            LoginTools.fetchUserInfo(this, this);
        } else {
            findViewById(IdRes.layout_login).setVisibility(View.VISIBLE);
        }
        findViewById(IdRes.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        findViewById(IdRes.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, LongRentWorkstageDetailActivity.class);
                // The extras are fixed test values. workStageId is passed as a String while
                // companyId is an int, so each receiving screen must read the matching type.
                intent.putExtra("workStageId", "90121");
                startActivity(intent);
            }
        });
        findViewById(IdRes.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, DeskLongOrderListActivity.class);
                intent.putExtra("companyId", 131);
                startActivity(intent);
            }
        });
        findViewById(IdRes.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, DeskLongCancelListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void attemptLogin() {

        // Both fields are read as typed, without trimming; LoginTools rejects an empty value with
        // a toast and never calls back.
        String username = ((EditText)findViewById(IdRes.username)).getText().toString();
        String password = ((EditText)findViewById(IdRes.password)).getText().toString();

        LoginTools.login(this, username, password, this);
    }

    @Override
    public void onLoginSuccess() {
        // Also reached when a stored login refreshes user info in onCreate, so this toast appears
        // on every launch while logged in.
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        findViewById(IdRes.layout_login).setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed() {
        findViewById(IdRes.layout_login).setVisibility(View.VISIBLE);
    }
}
