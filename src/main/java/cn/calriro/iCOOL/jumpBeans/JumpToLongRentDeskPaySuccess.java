/*
 * Targets LongRentDeskPaySuccessActivity; calling setLogin(true) in jump makes the base class wait
 * for BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentDeskPaySuccessActivity;

/**
 * 长租工位-支付成功
 */
public class JumpToLongRentDeskPaySuccess extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, LongRentDeskPaySuccessActivity.class);
    }
}
