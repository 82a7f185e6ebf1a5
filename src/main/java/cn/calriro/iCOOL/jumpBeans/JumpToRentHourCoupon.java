/*
 * Targets RentHourCouponActivity; setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meetinganddesk.RentHourCouponActivity;

/**
 * 短租时可用的优惠券
 */
public class JumpToRentHourCoupon extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, RentHourCouponActivity.class);
    }
}
