/*
 * Final page of password recovery; its one action sends the user to the login screen. The tap
 * builds an Intent with FLAG_ACTIVITY_CLEAR_TOP and hands it to JBInterceptor with the route made
 * of its schema plus "login". It then finishes this page.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * 找回密码成功页
 */

public class GetBackPwdSuccessActivity extends BaseActivity {

    //立即登录按钮
    private TextView loginView;
    //标题
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_get_back_pwd_success);
        initViews();
        bindLoginClick();
    }

    private void bindLoginClick() {
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登录页面
                Intent in = new Intent();
                // If nativeImp applies these flags to the launch, an existing login activity in
                // the task is brought forward and the activities above it are closed, instead of a
                // new login screen being stacked.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JBInterceptor.getInstance().nativeImp(GetBackPwdSuccessActivity.this,
                        JBInterceptor.getInstance().getSchema() + "login", in);

                finish();
            }
        });
    }

    private void initViews() {
        loginView = (TextView) findViewById(IdRes.login);
        titleView = (TextView) findViewById(IdRes.head_title);
    }
}
