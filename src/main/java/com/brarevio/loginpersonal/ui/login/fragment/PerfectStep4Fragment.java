/*
 * Configures PerfectStepUserTagFragment with tag type 2, request code 2, and a toast from
 * user_info_skill_text_3 that showTagLimitTip displays.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.support.annotation.NonNull;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.StringResources;

public class PerfectStep4Fragment extends PerfectStepUserTagFragment {
    @Override
    public void showTagLimitTip() {
        ToastUtils.showToastResource(this.getParentActivity(), StringResources.user_info_skill_text_3);
    }

    @NonNull
    @Override
    public int getTagType() {
        // This type value must pair with request code 2 below.
        return 2 ;
    }

    @Override
    public int getRequestCode() {
        return 2;
    }
}
