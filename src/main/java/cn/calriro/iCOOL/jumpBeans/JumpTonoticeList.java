/*
 * Sets the login flag and returns a notice list intent with CLEAR_TOP, which closes any screens
 * above an existing notice list in the task.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.notice.NoticeListActivity;

public class JumpTonoticeList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent groupNotice = new Intent(context, NoticeListActivity.class);
        groupNotice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return groupNotice;
    }
}
