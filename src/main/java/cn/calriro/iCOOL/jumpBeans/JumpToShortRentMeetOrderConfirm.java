/*
 * Targets ShortRentMeetOrderConfirmActivity; calling setLogin(true) in jump makes the base class
 * wait for BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.ShortRentMeetOrderConfirmActivity;

/**
 * 短租会议下单确认
 */
public class JumpToShortRentMeetOrderConfirm extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, ShortRentMeetOrderConfirmActivity.class);
    }
}
