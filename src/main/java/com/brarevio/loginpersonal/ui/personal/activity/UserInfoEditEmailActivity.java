/*
 * Edits one user field (real name, email or nickname), picked by the "from" intent extra. That
 * extra carries a string resource id used for the header title, the input hint and the mode check.
 * onCreate loads the mode and any starting text, sets up the input field, and then attaches the
 * save handler. On save, the text is checked for that mode and posted as a single key through
 * UserManager. A successful response toasts, starts a user-center refresh that saves the fresh
 * user, sets RESULT_OK and finishes.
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
import cn.lanlarex.www.utils.EditTextUtils;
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

public class UserInfoEditEmailActivity extends BaseActivity {

    /**
     * These constants are string resource ids: from is compared against them to pick the mode, and
     * getString(from) gives the matching label.
     */
    public static final int FROM_NAME= StringResources.user_name_text;
    public static final int FROM_EMAIL=StringResources.user_email_text;
    public static final int FROM_NICKNAME = StringResources.user_nickname_text;
    private EditText editText;
    private int from;
    private String value;
    private String tag = UserInfoEditActivity.class.getSimpleName();
    /**
     * One request map reused by every save; it is cleared each time so a request holds only the
     * field being edited.
     */
    HashMap<String, String> params = new HashMap<>();
    private UserVo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(tag, "onCreate() enter");
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_edit_email_layout);
        // Falls back to name mode when the caller sets no "from" extra.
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
                // Every branch stops with a prompt on empty text before sending anything; if from
                // matches none of the three constants, a tap does nothing.
                if (from == FROM_NAME) {
                    String realname=editText.getText().toString();
                    if (TextUtils.isEmpty(realname)) {
                        ToastUtils.showToast(UserInfoEditEmailActivity.this, getString(StringResources.realname_hint));
                    } else if (!isNameValid(realname))
                        ToastUtils.showToastResource(UserInfoEditEmailActivity.this, StringResources.name_modify_tip);
                    else {
                        params.clear();
                        params.put("realname", realname);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditEmailActivity.this, "编辑成功");
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else if (from == FROM_EMAIL) {
                    String email=editText.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.showToastResource(UserInfoEditEmailActivity.this, StringResources.email_hint);
                    } else if (!isEmailValid(email))
                        ToastUtils.showToastResource(UserInfoEditEmailActivity.this, StringResources.email_err);
                    else {
                        params.clear();
                        params.put("email", email);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditEmailActivity.this, "编辑成功");
                                refreshUser();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else if (from == FROM_NICKNAME) {
                    // Nicknames are checked only for emptiness; no pattern applies.
                    String nickname=editText.getText().toString();
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils.showToastResource(UserInfoEditEmailActivity.this, StringResources.user_nickname_hint);
                    } else {
                        params.clear();
                        params.put("nickname", nickname);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object data) {
                                ToastUtils.showToast(UserInfoEditEmailActivity.this, "编辑成功");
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
                // Keys other than enter, and editor actions delivered with a null event, keep
                // their default handling.
                return false;
            }
        });
        // Runs before the hint, input type and text are applied, so those settings come after
        // whatever setup it performs.
        EditTextUtils.setupEditText(editText);
        editText.setHint(getString(from));
        // The email-address keyboard variant is set only in email mode.
        if (from == FROM_EMAIL)
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (!TextUtils.isEmpty(value))
            editText.setText(value);
        // Moves the cursor to the end of any prefilled text; with nothing prefilled the length is
        // 0 and the cursor stays at the start.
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
     * Loads user-center data and saves it through UserManager; it starts after a successful save
     * and finishes in its own callback.
     */
    private void refreshUser() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo data) {
                user = data;
                UserManager.getInstance().saveUserInfo(data, UserInfoEditEmailActivity.this);
            }
        });
    }
}
