/*
 * Picks the target by source with the login flag set: a push opens the group notice screen, and
 * any other jump opens the group main screen.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.social.GroupNoticeActivity;

import com.brarevio.sociality.group.activity.GroupMainActivity;

public class JumpTogroup extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        if (isFromPush)
        {
            Intent groupNotice=new Intent(context,GroupNoticeActivity.class);
            return groupNotice;
        }
        else
        {
            Intent groupMain = new Intent(context, GroupMainActivity.class);
            // With CLEAR_TOP, an existing group main screen in the task comes back to the top
            // because the activities above it are finished.
            groupMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return groupMain;
        }
    }
}
