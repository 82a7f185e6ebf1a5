/*
 * Single-field editor for the user's real name, email or nickname, chosen by the "from" intent
 * extra. That extra holds one of three string resource ids, which also serve as the title and the
 * input hint. onCreate reads the mode and optional starting value, prepares the input field, then
 * wires the save button. Saving checks the text for the chosen mode and posts it under one key
 * through UserManager. On success it toasts, starts a user-center reload that stores the fresh
 * user, returns RESULT_OK and finishes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ColorResources;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoEditActivity extends BaseActivity {

    /**
     * Mode constants are string resource ids, so comparing from against them selects the mode and
     * getString(from) yields the matching label.
     */
    public static final int FROM_NAME= StringResources.user_name_text;
    public static final int FROM_EMAIL=StringResources.user_email_text;
    public static final int FROM_NICKNAME = StringResources.user_nickname_text;
    private EditText editText;
    private int from;
    private String value;
    private String tag = UserInfoEditActivity.class.getSimpleName();
    /**
     * Shared request map; each save clears it first so only the one edited field is sent.
     */
    HashMap<String, String> params = new HashMap<>();
    private UserVo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(tag, "onCreate() enter");
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_edit_layout);
        // Without the extra the screen opens in name mode.
        from = getIntent().getIntExtra("from", FROM_NAME);
        value=getIntent().getStringExtra("value");
        initContext();
        initHeader();
    }

    private void initHeader() {
        TextView head_title = (TextView) findViewById(IdRes.head_title);
        head_title.setTextColor(getResources().getColor(ColorResources.color_333));
        head_title.setText(getString(from));
        View head_right_layout = findViewById(IdRes.head_right_layout);
        TextView head_right = (TextView) findViewById(IdRes.head_right);
        head_right.setText(getString(StringResources.save));
        head_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch rejects empty text with a prompt before any request; a from value
                // matching none of the three constants makes the button do nothing.
                if (from == FROM_NAME) {
                    String realname=editText.getText().toString();
                    if (TextUtils.isEmpty(realname)) {
                        ToastUtils.showToast(UserInfoEditActivity.this, getString(StringResources.realname_hint));
                    } else if (!isNameValid(realname))
                        ToastUtils.showToastResource(UserInfoEditActivity.this, StringResources.name_modify_tip);
                    else {
                        // Sends only the real name, e.g. realname=Tom123.
                        params.clear();
                        params.put("realname", realname);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditActivity.this, "编辑成功");
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else if (from == FROM_EMAIL) {
                    String email=editText.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.showToastResource(UserInfoEditActivity.this, StringResources.email_hint);
                    } else if (!isEmailValid(email))
                        ToastUtils.showToastResource(UserInfoEditActivity.this, StringResources.email_err);
                    else {
                        params.clear();
                        params.put("email", email);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditActivity.this, "编辑成功");
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else if (from == FROM_NICKNAME) {
                    // Nicknames get only the empty check; no pattern is applied.
                    String nickname=editText.getText().toString();
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showToastResource(UserInfoEditActivity.this, StringResources.user_nickname_hint);
                    } else {
                        params.clear();
                        params.put("nickname", nickname);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditActivity.this, "编辑成功");
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initContext() {
        editText = (EditText) findViewById(IdRes.user_info_edit);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // swallow the enter key so no line break is inserted
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                // Other keys, and editor actions that arrive with a null event, fall through to
                // default handling.
                return false;
            }
        });
        // The hint reuses the mode's label, the same text as the title.
        editText.setHint(getString(from));
        // Only email mode switches the keyboard to the email-address variant.
        if (from == FROM_EMAIL)
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (!TextUtils.isEmpty(value))
            editText.setText(value);
        // Places the cursor after any prefilled value; with no value the length is 0 and the
        // cursor sits at the start.
        editText.setSelection(editText.getText().length());
    }

    private boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isNameValid(String name) {
        Pattern pattern;
        Matcher matcher;
        String NAME_PATTERN = "[a-zA-Z0-9\\u4E00-\\u9FA5]*";
        pattern = Pattern.compile(NAME_PATTERN);
        matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * Fetches the user-center data and stores it through UserManager; it is started after a
     * successful save and completes on its own callback.
     */
    private void refreshUser() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo data) {
                user = data;
                UserManager.getInstance().saveUserInfo(data, UserInfoEditActivity.this);
            }
        });
    }
}
