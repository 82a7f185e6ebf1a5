/*
 * Sets the inherited login flag to true and returns a plain intent for the meeting room list
 * screen, ignoring the tag.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.MeetingRoomListActivity;

public class JumpTomeetingRoom extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, MeetingRoomListActivity.class);
        return intent;
    }
}
