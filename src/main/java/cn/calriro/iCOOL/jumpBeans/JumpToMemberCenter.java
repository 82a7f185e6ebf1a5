package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MemberCenterActivity;

/**
 * 会员中心; the caller's intent brings "url" and "isShare".
 */
public class JumpToMemberCenter extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        return new Intent(context, MemberCenterActivity.class);
    }
}
