/*
 * Targets JBShortRentDeskActivity, the same screen as the short-rent desk route, behind
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.lease.JBShortRentDeskActivity;

public class JumpTobookingStation extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);

        return new Intent(context, JBShortRentDeskActivity.class);
    }

}
