/*
 * Acts only when called from a WebActivity. There it hands URL parameters chosen by the name and
 * userName arrays to confirmTickets and returns an Intent marked isEndJump, so nothing is
 * launched. Any other context gets null, and startActiviy returns false.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.WebActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 * 订票
 */

public class JumpTobookingTickets extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        if (context instanceof WebActivity) {
            HashMap<String, String> map = JBInterceptor.getInstance().getUrlParameter(url, new String[]{"name"}, new String[]{"userName"});
            ((WebActivity) context).confirmTickets(map);
            return new Intent().putExtra("isEndJump", true);
        }
        return null;
    }
}
