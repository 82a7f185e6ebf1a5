/*
 * Two-row picker for the user's sex, stored as 1 for male and 2 for female. The starting row comes
 * from the "sex" intent extra. Tapping a row updates both the value and the single visible check
 * mark. The header save posts the value, returns RESULT_OK, starts a user-center reload that
 * stores the fresh user, and finishes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

import java.util.HashMap;

public class UserInfoSexActivity extends BaseActivity implements View.OnClickListener {

    private View maleLayout, femaleLayout;
    private View headRightLayout;
    private TextView headRightText;
    /**
     * Id of the row whose check mark is shown; -1 means none, which holds only until initLayout
     * checks the first row.
     */
    private int checkedId = -1;
    private UserVo user;
    private int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_sex_layout);
        initLayout();
        initHeader();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        maleLayout = findViewById(IdRes.user_male_layout);
        femaleLayout = findViewById(IdRes.user_female_layout);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);

        // 0 means unset and defaults to male (1), 2 is female
        sex = getIntent().getIntExtra("sex", 1);
        if(sex==0){
            sex=1;
        }
        // After the remap, any value other than 1, such as 2, selects the female row.
        if (1 == sex) {
            setCheckedSex(IdRes.user_male_layout);
        } else {
            setCheckedSex(IdRes.user_female_layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows and the save area share this listener and are told apart by view id.
        int id = v.getId();
        if (id == IdRes.user_male_layout) {
            sex = 1;
            setCheckedSex(IdRes.user_male_layout);
        } else if (id == IdRes.user_female_layout) {
            sex = 2;
            setCheckedSex(IdRes.user_female_layout);
        } else if (id == IdRes.head_right_layout) {
            HashMap<String, String> parameters = new HashMap<>();
            showLoadingDialog();
            // Sends the current value as text, e.g. sex=2 after tapping the female row.
            parameters.put("sex", String.valueOf(sex));
            http(UserManager.getInstance().postUserInfo(parameters), Object.class, new INewHttpResponse() {
                @Override
                public void onResponse(Object data) {
                    setResult(RESULT_OK);
                    refreshUser();
                    finish();
                }
            });
        }
    }

    /**
     * Hides the previous mark only when the row changes, then shows the new one; tapping the
     * already checked row just shows its mark again. Passing -1 hides the current mark and leaves
     * none shown.
     */
    public void setCheckedSex(int id) {
        if (id != checkedId && checkedId != -1)
            setItemChecked(checkedId, false);
        if (id != -1)
            setItemChecked(id, true);
        checkedId = id;
    }

    private void setItemChecked(int id, boolean checked) {
        // the second child of each row is its check mark
        ImageView imageView = (ImageView) ((RelativeLayout) findViewById(id)).getChildAt(1);
        if (checked)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);
    }

    /**
     * Runs after initLayout in onCreate; the save area responds only once this registers the
     * listener.
     */
    private void initHeader() {
        headRightText = (TextView) findViewById(IdRes.head_right);
        headRightText.setText(getString(StringResources.save));
        headRightLayout = findViewById(IdRes.head_right_layout);
        headRightLayout.setOnClickListener(this);
    }

    private void refreshUser() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo data) {
                user = data;
                UserManager.getInstance().saveUserInfo(data, UserInfoSexActivity.this);
            }
        });
    }
}
