package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MainActivity;

public class JumpTopersonal extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent indexIntent = new Intent(context, MainActivity.class);
        // MainActivity reads the tab from page (3 is the me tab); CLEAR_TOP closes screens above
        // an existing MainActivity.
        indexIntent.putExtra("page", 3);
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return indexIntent;
    }
}
