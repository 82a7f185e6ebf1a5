/*
 * Targets OrderPayStateActivity; setLogin(true) in jump makes the base class wait for
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.lease.OrderPayStateActivity;

/**
 * 订单支付结果
 */
public class JumpToOrderPayState extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, OrderPayStateActivity.class);
    }
}
