/*
 * Sets the inherited login flag to true and returns a plain intent for the place order list
 * screen; the tag is unused.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.place.PlaceOrderListActivity;

public class JumpTomyBookings extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, PlaceOrderListActivity.class);
        return intent;
    }
}
