/*
 * Debug entry screen with two buttons: one opens MyOrderActivity, the other logs in through
 * LoginTools using the typed username and password, then hides or shows the login form depending
 * on the callback.
 */
package cn.lanlarex.visit.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.debug.LoginTools;
import cn.lanlarex.visit.LayoutIds;
import cn.lanlarex.visit.MyOrderActivity;
import cn.lanlarex.visit.ViewIds;

/**
 * Debug launcher screen: logs in through the shared debug layout's form and opens MyOrderActivity.
 */
public class DebugMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_main);

        // Kept final only so it can be captured by the click handler below; the view is found
        // once, when the screen is created.
        final View btn = findViewById(ViewIds.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DebugMainActivity.this,MyOrderActivity.class);
                startActivity(i);
            }
        });
        // The login button, the username and password fields and the login form layout come from
        // the shared IdRes ids, not ViewIds, so activity_debug_main must contain views with those
        // ids.
        findViewById(IdRes.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time, so the values sent are whatever is typed
                // when the button is pressed.
                LoginTools.login(DebugMainActivity.this, ((EditText) findViewById(IdRes.username)).getText().toString(),
                        ((EditText) findViewById(IdRes.password)).getText().toString(), new LoginTools.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                Toast.makeText(DebugMainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                // Login succeeded, so the form is removed from layout with GONE.
                                findViewById(IdRes.layout_login).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoginFailed() {
                                // Login failed, so the form is made visible again and the user can
                                // retry.
                                findViewById(IdRes.layout_login).setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
    }
}
