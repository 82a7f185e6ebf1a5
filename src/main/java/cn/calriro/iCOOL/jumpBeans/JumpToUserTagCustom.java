/*
 * Targets UserTagCustomActivity; calling setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.UserTagCustomActivity;

/**
 * 个人定制
 */
public class JumpToUserTagCustom extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, UserTagCustomActivity.class);
    }
}
