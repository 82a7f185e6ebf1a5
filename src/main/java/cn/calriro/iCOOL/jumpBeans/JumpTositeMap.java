/*
 * Returns a plain intent for the workstage map screen and, unlike most jumps here, does not call
 * setLogin.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.cms.map.WorkstageMapActivity;

public class JumpTositeMap extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent intent = new Intent(context, WorkstageMapActivity.class);
        return intent;
    }
}
