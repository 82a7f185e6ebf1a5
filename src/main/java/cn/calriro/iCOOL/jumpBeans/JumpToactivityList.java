/*
 * Targets MainActivity without setting the login flag, so the base class starts it directly with
 * no login check.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MainActivity;

/**
 * 活动列表
 */
public class JumpToactivityList extends JumpJellyBeanVo{
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }
}
