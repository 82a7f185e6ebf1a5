/*
 * Targets DeskLongCancelListActivity, the same screen as the cancel-rent list route, behind
 * BaseActivity's login check when the caller is one.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.lease.DeskLongCancelListActivity;

/**
 * 长租退租记录列表
 */
public class JumpToDeskLongCancelList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        return new Intent(context, DeskLongCancelListActivity.class);
    }
}
