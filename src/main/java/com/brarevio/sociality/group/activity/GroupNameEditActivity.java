/*
 * Edits a group's name: it pre-fills the field from the Parcelable "groupVo" extra and, on save,
 * sends updateGroupInfo with only the name set. On success it returns the name in the "name" extra
 * with RESULT_OK. An error code of -3 is returned as the result code and the screen closes.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;

/**
 * 修改群名称
 */

public class GroupNameEditActivity extends BaseActivity implements View.OnClickListener {
    private GroupVo group;

    TextView saveView;

    EditText nameEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.group_name_edit_layout);
        group = getIntent().getParcelableExtra("groupVo");
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResourceIds.group_name_label);
        saveView = (TextView) findViewById(IdRes.head_right);
        saveView.setText(getString(StringResourceIds.save));
        saveView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(IdRes.group_name_edit);
        if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
            nameEdit.setText(group.getGroupName());
        }
        // Puts the cursor at the end of the text; for an empty field that is position 0.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    public void onClick(View view) {
        // Without a group, saving does nothing.
        if (group == null) {
            return;
        }
        // Newlines are removed only for the emptiness check; the name sent keeps inner newlines.
        // Example: " \n " trims to "" and is rejected, while "a\nb" is sent as "a\nb".
        final String name = nameEdit.getText().toString().trim();
        String t = name.replace("\n", "");
        if (TextUtils.isEmpty(t)) {
            ToastUtils.showToastResource(this, StringResourceIds.group_name_hint);
        } else {
            http(GroupRepository.getInstance().updateGroupInfo(group.getId(), name, null, null), Object.class, new INewHttpResponse() {
                @Override
                public void onResponse(Object o) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    setResult(RESULT_OK, intent);
                    GroupNameEditActivity.this.finish();
                }

                @Override
                public boolean onErrorr(ApiResult apiResult) {
                    // Runs the default error handling first, then the -3 case; it returns true
                    // whatever the code.
                    super.onErrorr(apiResult);
                    if (apiResult.getCode() == -3) {
                        setResult(-3);
                        finish();
                    }
                    return true;
                }
            });
        }
    }


}
