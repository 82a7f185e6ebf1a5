/*
 * Interest variant of the tag editor: it inflates its own stub, reports edit type 1, and names
 * each submitted tag as an indexed interestTags field.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.StringResources;

public class UserInfoInterestActivity extends UserInfoUserTagActivity implements View.OnClickListener {

    ViewStub interestStub;

    @Override
    public void initLayout() {
        interestStub=(ViewStub)findViewById(IdRes.user_info_interest_layout);
        // Inflated before super.initLayout, so the stub's views exist when the base setup runs.
        interestStub.inflate();
        super.initLayout();
    }

    @NonNull
    @Override
    public int getEditType() {
        return 1;
    }

    @Override
    public void showLimitToast() {
        ToastUtils.showToastResource(UserInfoInterestActivity.this, StringResources.user_info_skill_text_3);
    }

    @NonNull
    @Override
    public String skillTagKey(int i) {
        // For i = 2 the key is "interestTags[2].id".
        return "interestTags["+i+"].id";
    }
}
