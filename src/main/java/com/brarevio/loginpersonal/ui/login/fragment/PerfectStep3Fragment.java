/*
 * Configures PerfectStepUserTagFragment with tag type 1, request code 1, and a toast from
 * user_info_interest_text_3 that showTagLimitTip displays.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.support.annotation.NonNull;

import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.StringResources;

public class PerfectStep3Fragment extends PerfectStepUserTagFragment {
    @Override
    public void showTagLimitTip() {
        ToastUtils.showToastResource(this.getParentActivity(), StringResources.user_info_interest_text_3);
    }

    @NonNull
    @Override
    public int getTagType() {
        // This type value must pair with request code 1 below.
        return 1 ;
    }

    @Override
    public int getRequestCode() {
        return 1;
    }
}
