/*
 * Sets the inherited login flag to true and returns a plain intent for the wifi authentication
 * screen, ignoring the tag.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.wifi.WifiAuthActivity;

public class JumpTowifi extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, WifiAuthActivity.class);
        return intent;
    }
}
