/*
 * Targets MainActivity behind the login check, with clear-top and the extra page set to 2; a push
 * launch replaces that flag with new-task plus clear-top.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MainActivity;

public class JumpToactivity_getactivitylistpage extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("page", 2);
        return intent;
    }

}
