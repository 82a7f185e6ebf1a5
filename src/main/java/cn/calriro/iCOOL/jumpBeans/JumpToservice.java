package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MainActivity;

public class JumpToservice extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        // The service tab needs a session, as a tap on it does.
        setLogin(true);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
