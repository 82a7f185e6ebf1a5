/*
 * Returns an intent with no target component that carries only isEndJump=true, without reading the
 * tag or calling setLogin.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

public class JumpToconversation extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent intent = new Intent().putExtra("isEndJump", true);
        return intent;
    }
}
