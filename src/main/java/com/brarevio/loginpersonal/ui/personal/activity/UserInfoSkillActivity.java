/*
 * Skill variant of the tag editor: it inflates its own stub, reports edit type 2, and names each
 * submitted tag as an indexed skillTags field.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.StringResources;

public class UserInfoSkillActivity extends UserInfoUserTagActivity implements View.OnClickListener{

    ViewStub skillStub;

    @Override
    public void initLayout() {
        skillStub=(ViewStub)findViewById(IdRes.user_info_skill_layout);
        // Inflated before super.initLayout, so the stub's views exist when the base setup runs.
        skillStub.inflate();
        super.initLayout();
    }

    @NonNull
    @Override
    public int getEditType() {
        return 2;
    }

    @Override
    public void showLimitToast() {
        ToastUtils.showToastResource(UserInfoSkillActivity.this, StringResources.user_info_skill_text_3);
    }

    @NonNull
    @Override
    public String skillTagKey(int i) {
        // For i = 0 the key is "skillTags[0].id".
        return "skillTags["+i+"].id";
    }
}
