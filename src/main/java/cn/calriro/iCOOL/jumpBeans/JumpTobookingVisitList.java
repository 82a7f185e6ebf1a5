/*
 * Opens MyOrderActivity behind the login check with item set to 1; the visitor-list route opens
 * the same screen with item 0.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.visit.MyOrderActivity;

public class JumpTobookingVisitList extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("item", 1);
        return intent;
    }
}
