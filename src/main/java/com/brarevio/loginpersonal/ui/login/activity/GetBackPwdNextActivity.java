/*
 * Second step of password recovery: takes a new password and sends it together with the number
 * received as the "mobile" extra. Success opens GetBackPwdSuccessActivity, logs the stored user
 * out through UserManager and finishes this screen. The back image only finishes the screen.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

/**
 * 输入新密码的页面
 */
public class GetBackPwdNextActivity extends BaseActivity implements View.OnClickListener {

    // 需要点击监听的view的ID
    int[] clickableIds = {IdRes.head_view_back_image, IdRes.tv_sure};
    // 新密码
    EditText newPwdInput;
    // 清除密码
    Button clearButton;
    // 手机号
    private String phoneNumber;
    // 新密码
    private String newPassword;
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_get_back_pwd_next);
        initViews();
        initWindow(false);
        bindClickListeners();
        initLayout();
        // phoneNumber must be set before resetPassword runs. It is read here in onCreate, before
        // any click can arrive.
        fromPage = getIntent().getStringExtra("from");
        phoneNumber = getIntent().getStringExtra("mobile");
        EditTextUtils.configureInput(newPwdInput);
    }

    private void bindClickListeners() {
        // Each id in clickableIds must exist in this layout, because the findViewById result is
        // used without a null check.
        for (int id : clickableIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void initViews() {
        newPwdInput = (EditText) findViewById(IdRes.et_new_pwd);
        clearButton = (Button) findViewById(IdRes.pwd_clear);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_view_back_image) {
            finish();
        } else if (id == IdRes.tv_sure) {
            resetPassword();
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        EditTextUtils.bindClearButton(newPwdInput, clearButton);
    }

    public void resetPassword() {
        newPassword = newPwdInput.getText().toString();
        // The field's text is sent as it is, with no local checks. phoneNumber is the "mobile"
        // extra from the previous step.
        http(AccountApi.getInstance().resetPassword(phoneNumber, newPassword, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                Intent intent = new Intent(GetBackPwdNextActivity.this, GetBackPwdSuccessActivity.class);
                startActivity(intent);
                // Logout runs after startActivity and before finish, so the success screen is
                // already launched when the stored user is cleared.
                UserManager.getInstance().logout(GetBackPwdNextActivity.this);//清除信息
                finish();
            }
        });
    }
}
