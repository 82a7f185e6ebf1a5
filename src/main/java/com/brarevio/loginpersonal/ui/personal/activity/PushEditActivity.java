/*
 * Lets the user switch two push settings, messages and dynamics, on or off, each stored as a
 * boolean under USER_INFO in shared preferences. initViews must run before initLayout, which loads
 * both values, true when never saved, into the switches and then attaches one shared listener that
 * saves each change as soon as it happens.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;

public class PushEditActivity extends BaseActivity{
    TextView titleView;
    CompoundButton pushMessageSwitch;
    CompoundButton pushDynamicsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_push_edit);
        initViews();
        initLayout();
    }

    public void initViews(){
        titleView = (TextView) findViewById(IdRes.head_title);
        pushMessageSwitch = (CompoundButton) findViewById(IdRes.push_message_switch);
        pushDynamicsSwitch = (CompoundButton) findViewById(IdRes.push_dynamics);

    }

    @Override
    public void initLayout() {
        titleView.setText(StringResources.push_title);
        boolean pushMsg = (boolean) SPUtils.get(this,"USER_INFO","USER_INFO_PUSH_MESSAGE",true);
        pushMessageSwitch.setChecked(pushMsg);
        boolean pushDy = (boolean) SPUtils.get(this,"USER_INFO","USER_INFO_PUSH_DYNAMICS",true);
        pushDynamicsSwitch.setChecked(pushDy);
        // The listener is attached after setChecked, so loading the stored values does not write
        // them back. The key is chosen by which button fired, so any button other than
        // pushMessageSwitch saves under the dynamics key.
        CompoundButton.OnCheckedChangeListener save = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SPUtils.put(PushEditActivity.this, "USER_INFO", button == pushMessageSwitch ? "USER_INFO_PUSH_MESSAGE" : "USER_INFO_PUSH_DYNAMICS", isChecked);
            }
        };
        pushMessageSwitch.setOnCheckedChangeListener(save);
        pushDynamicsSwitch.setOnCheckedChangeListener(save);
    }
}
