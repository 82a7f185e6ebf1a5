/*
 * Targets RefundListActivity; setLogin(true) in jump makes the base class wait for BaseActivity's
 * login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.RefundListActivity;

/**
 * 订单-退款列表
 */
public class JumpToRefundList extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, RefundListActivity.class);
    }
}
