package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.home.MemberCenterActivity;
import cn.lanlarex.businessbase.http.HttpConstant;

/**
 * 会员中心; the member-centre page, unless the caller's intent brings its own "url" and "isShare".
 */
public class JumpToMemberCenter extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        return new Intent(context, MemberCenterActivity.class).putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_MEMBER_VIP)).putExtra("isShare", false);
    }
}
