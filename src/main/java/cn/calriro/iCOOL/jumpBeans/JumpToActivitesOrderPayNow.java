/*
 * Builds the jump to activity-order payment: it marks the jump as needing login and opens
 * OrderPayNowActivity, ignoring url and push.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.activitys.OrderPayNowActivity;

/**
 * 活动订单支付
 */
public class JumpToActivitesOrderPayNow extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, OrderPayNowActivity.class);
    }
}
