/*
 * Sets the login flag and returns a scan screen intent with SINGLE_TOP, so a scan screen already
 * on top receives the intent instead of a new copy.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.opendoor.ScanActivity;

public class JumpToqrcode extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
