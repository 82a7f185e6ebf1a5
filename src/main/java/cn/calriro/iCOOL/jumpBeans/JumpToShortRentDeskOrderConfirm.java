/*
 * Targets ShortRentDeskOrderConfirmActivity; calling setLogin(true) in jump makes the base class
 * wait for BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.desk.ShortRentDeskOrderConfirmActivity;

/**
 * 短租订单确认页
 */
public class JumpToShortRentDeskOrderConfirm extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, ShortRentDeskOrderConfirmActivity.class);
    }
}
