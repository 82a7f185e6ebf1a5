/*
 * Returns a plain intent for the media share screen; unlike the login-flagged jumps, it does not
 * call setLogin.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MediaShareActivity;

public class JumpTomediaShare extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent intent = new Intent(context, MediaShareActivity.class);
        return intent;
    }
}
