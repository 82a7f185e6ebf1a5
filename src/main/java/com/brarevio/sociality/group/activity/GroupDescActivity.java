/*
 * Edits a group's summary text and, on finish, sends it to the server through updateGroupInfo,
 * returning the new text to the caller under desc. The group comes from the intent; without it the
 * page shows no data and the finish action does nothing. A watcher keeps the finish button's
 * enabled state, its color and a character counter in step with the text, which is capped at 40
 * characters.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.AtOrReplyEditText;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.StringResourceIds;

/**
 * @Description 群简介编辑页
 */
public class GroupDescActivity extends BaseActivity implements View.OnClickListener {

    TextView rightButton;
    AtOrReplyEditText descEdit;
    TextView countText;
    private GroupVo group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_group_desc);
        group = getIntent().getParcelableExtra("group");
        if (group == null) {
            // Returning early skips initLayout, so no view is bound, filled or given a listener.
            return;
        }
        initLayout();
    }

    @Override
    public void initLayout() {
        rightButton = (TextView) findViewById(IdRes.head_right);
        descEdit = (AtOrReplyEditText) findViewById(IdRes.group_desc);
        countText = (TextView) findViewById(IdRes.group_desc_num);
        setHeadTitleStr(StringResourceIds.group_desc);
        rightButton.setText(StringResourceIds.finish);
        rightButton.setTextColor(getResources().getColor(ColorRes.uw_text_color_gray_light));
        rightButton.setOnClickListener(this);
        // The text is set before the watcher is added, so the starting count comes from the
        // explicit length below rather than from the watcher; a null summary counts as 0.
        descEdit.setText(group.getGroupSummary());
        countText.setText(getString(StringResourceIds.group_desc_edit_num,
                (group.getGroupSummary() == null ? 0 : group.getGroupSummary().length())));
        EditTextUtils.setMaxLength(descEdit, 40);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables finish and greys it out; any text enables it in the darker
                // color.
                if (s.length() > 0) {
                    rightButton.setEnabled(true);
                    rightButton.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
                } else {
                    rightButton.setEnabled(false);
                    rightButton.setTextColor(getResources().getColor(ColorRes.uw_text_color_gray_light));
                }
                countText.setText(getString(StringResourceIds.group_desc_edit_num, s.length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Guards the case where onCreate returned early.
        if (group == null) {
            return;
        }
        final String desc = descEdit.getText().toString().trim();
        // Sends the trimmed summary, with null for the other fields passed to updateGroupInfo.
        http(
                GroupRepository.getInstance().updateGroupInfo(group.getId(), null, null, desc),
                Object.class,
                new INewHttpResponse() {
                    @Override
                    public void onResponse(Object message) {
                        Intent intent = new Intent();
                        intent.putExtra("desc", desc);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        super.onErrorr(error);
                        // Code -3 ends the page with result code -3; other errors keep the page
                        // open. Every error returns true.
                        if (error.getCode() == -3) {
                            setResult(-3);
                            finish();
                        }
                        return true;
                    }
                });
    }
}
