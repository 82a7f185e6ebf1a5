/*
 * Sets the inherited login flag to true and returns a fresh intent for the order list screen; the
 * tag is ignored.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.OrderListActivity;

public class JumpToorderList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        return new Intent(context, OrderListActivity.class);
    }
}
