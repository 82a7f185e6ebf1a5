/*
 * Sets the login flag to true and returns a plain intent for the long-rent workstage detail
 * screen; the tag is unused.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;

public class JumpToworkStageDetail extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, LongRentWorkstageDetailActivity.class);
        return intent;
    }
}
