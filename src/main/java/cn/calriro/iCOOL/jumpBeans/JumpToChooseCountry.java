/*
 * Targets ChooseCountryActivity; calling setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;

/**
 * 选择国家
 */
public class JumpToChooseCountry extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, ChooseCountryActivity.class);
    }
}
