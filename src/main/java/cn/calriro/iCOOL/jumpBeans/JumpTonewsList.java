/*
 * Returns a plain intent for the news screen and, unlike the login-flagged jumps, does not call
 * setLogin.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.NewsActivity;

public class JumpTonewsList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent intent = new Intent(context, NewsActivity.class);
        return intent;
    }
}
