/*
 * Opens the platform's location source settings through its action and sets request code 1 through
 * the inherited setter.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

public class JumpTosystemSettings extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        setRequestCode(1);
        return intent;
    }
}
