package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MainActivity;

public class JumpTopersonal extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        Intent indexIntent = new Intent(context, MainActivity.class);
        // ToMain=2 and ToChild=0 ride as extras; CLEAR_TOP closes screens above an existing
        // MainActivity.
        indexIntent.putExtra("ToMain", 2);
        indexIntent.putExtra("ToChild", 0);
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return indexIntent;
    }
}
