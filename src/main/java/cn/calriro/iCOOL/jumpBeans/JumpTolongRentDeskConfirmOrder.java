/*
 * Sets the login flag to true and returns a plain intent for the long-rent desk order confirmation
 * screen; the tag is unused.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentDeskOrderConfirmActivity;

public class JumpTolongRentDeskConfirmOrder extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, LongRentDeskOrderConfirmActivity.class);
        return intent;
    }
}
