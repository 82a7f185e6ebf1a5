/*
 * Targets PerfectInfoActivity with no extras; setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;

/**
 * 完善资料
 */
public class JumpToPerfectInfo extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        return intent;
    }
}
