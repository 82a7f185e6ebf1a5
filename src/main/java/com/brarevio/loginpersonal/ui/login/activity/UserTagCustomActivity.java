/*
 * Lets the user type one custom tag name of at most six characters and returns it to the caller as
 * an activity result. onCreate replaces the list fields with the intent extras "customUserTags",
 * "mUserTags" and "removeCustom". On save, a name equal to a tag in the removeCustom list is
 * returned as that UserTag with no network call. Any other name is checked for duplicates against
 * both other lists and by TagValidator, then posted with addUserTag, and it comes back as
 * "customName" only when that request succeeds. The save button is clickable only while the
 * trimmed text is non-empty.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ColorResources;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.TagValidator;

import java.util.ArrayList;

public class UserTagCustomActivity extends BaseActivity implements View.OnClickListener {

    EditText tagEdit;
    TextView rightText;
    LinearLayout rightLayout;
    LinearLayout backLayout;
    TextView numLimitText;

    private String tagType;

    /**
     * These starting empty lists are replaced in onCreate and become null when an extra is absent;
     * isTagDuplicate and the loop in onClick handle null.
     */
    public ArrayList<UserTag> userTags = new ArrayList<>();
    public ArrayList<UserTag> customUserTags = new ArrayList<>();
    private ArrayList<UserTag> removeCustomTags = new ArrayList<>();

    /**
     * onCreate calls this after setListeners because setOnClickListener makes a view clickable
     * again, which would undo the setClickable(false) here.
     */
    private void resetSaveButton() {
        rightText.setText(StringResources.save);
        rightLayout.setClickable(false);
        rightText.setTextColor(getResources().getColor(ColorResources.color_999));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_tag_custom);
        bindViews();
        setListeners();
        resetSaveButton();

        tagType = getIntent().getStringExtra("tagType");
        customUserTags = getIntent().getParcelableArrayListExtra("customUserTags");
        userTags = getIntent().getParcelableArrayListExtra("mUserTags");
        removeCustomTags = getIntent().getParcelableArrayListExtra("removeCustom");
        initLayout();
    }

    private void setListeners() {
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    private void bindViews() {
        rightText = findViewById(IdRes.head_right);
        numLimitText = findViewById(IdRes.tv_num_limit);
        tagEdit = findViewById(IdRes.user_tag_custom_edit);
        rightLayout = findViewById(IdRes.head_right_layout);
        backLayout = findViewById(IdRes.head_view_back);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        EditTextUtils.showSoftInput(tagEdit, this);
        // The limit of 6 matches the "/6" shown in the counter.
        EditTextUtils.setMaxLength(tagEdit, 6);
        tagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts trimmed text, while the length limit counts raw characters.
                // For example, "ab " shows "2/6", and an input of only spaces shows "0/6" and
                // keeps saving disabled.
                int len = s.toString().trim().length();
                numLimitText.setText(TextUtils.concat(String.valueOf(len), "/6"));

                if (len > 0) {
                    rightLayout.setClickable(true);
                    rightText.setTextColor(getResources().getColor(ColorResources.color_333));
                } else {
                    rightLayout.setClickable(false);
                    rightText.setTextColor(getResources().getColor(ColorResources.color_999));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_view_back) {
            finish();
        } else if (id == IdRes.head_right_layout) {
            EditTextUtils.hideSoftInput(tagEdit, this);
            final String name = tagEdit.getText().toString();

            // This runs first: a name matching a previously removed custom tag returns that
            // UserTag under "removeCustom" and finishes, skipping the duplicate check, validation
            // and the network call.
            for (UserTag userTag : removeCustomTags != null ? removeCustomTags : new ArrayList<UserTag>()) {
                if (TextUtils.equals(name, userTag.getTagName())) {
                    Intent intent = new Intent();
                    intent.putExtra("removeCustom", userTag);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }

            // Uses an exact, case-sensitive match through TextUtils.equals against both the user's
            // tags and the custom tags.
            if (isTagDuplicate(name, userTags) || isTagDuplicate(name, customUserTags)) {
                ToastUtils.showToast(this, getString(StringResources.user_tag_isrepeat));
                return;
            }
            // Validation comes after the duplicate check, so a name that is both duplicate and
            // invalid gets the duplicate message.
            if (!TagValidator.isValid(name)) {
                ToastUtils.showToast(this, getString(StringResources.user_tag_isrepeat2));
                return;
            }

            // The name is not trimmed, so any surrounding spaces are sent as typed.
            if (!TextUtils.isEmpty(name))
                saveCustomTag(name);
        }
    }

    private boolean isTagDuplicate(String name, ArrayList<UserTag> userTags) {
        // A missing list counts as having no duplicate.
        if (userTags == null) return false;
        for (UserTag userTag : userTags) {
            if (TextUtils.equals(userTag.getTagName(), name)) {
                return true;
            }
        }
        return false;
    }

    public void saveCustomTag(final String name) {
        // Only the success callback sets the result and finishes; otherwise the activity stays
        // open with the typed text.
        http(UserManager.getInstance().addUserTag(name, tagType), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent();
                intent.putExtra("customName", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
