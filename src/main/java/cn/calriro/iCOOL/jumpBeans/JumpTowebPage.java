/*
 * Routes a web jump. startActiviy first offers the tag's url parameter to the interceptor and
 * stops there if it is handled. Otherwise it falls back to the inherited startActiviy, and jump
 * builds the WebActivity intent.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.calriro.iCOOL.ui.WebActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

public class JumpTowebPage extends JumpJellyBeanVo {

    /**
     * Holds the result of the last interceptUri call; it is assigned only when the tag carries a
     * url.
     */
    boolean excuted = false;

    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        HashMap<String, String> pmap = JBInterceptor.getInstance().getUrlParameter(tag);
        // The url parameter wins when it is present or when there is no intent. Otherwise the
        // "url" extra of getIntent() is used, so the result may be null.
        String url = pmap.containsKey("url") || getIntent() == null ? pmap.get("url") : getIntent().getStringExtra("url");
        // The login flag comes from the inner url (the url parameter, else the passed "url"
        // extra): isNeedLogin=1 sets true, other values set false, and absence leaves it unchanged.
        HashMap<String, String> dt = JBInterceptor.getInstance().getUrlParameter(url);
        if (dt != null && dt.containsKey("isNeedLogin")) {
            setLogin(TextUtils.equals(dt.get("isNeedLogin"), "1"));
        }
        Intent intent = new Intent(context, WebActivity.class);
        // isPush passes the push source on to WebActivity.
        intent.putExtra("isPush", isFromPush);
        return intent;
    }

    @Override
    public boolean startActiviy(Context context, String tag, boolean isFromPush) {
        HashMap<String, String> pmap = JBInterceptor.getInstance().getUrlParameter(tag);
        if (pmap.containsKey("url")) {
            excuted = JBInterceptor.getInstance().interceptUri(context, pmap.get("url"), 7, isFromPush);
        }
        if (excuted) {
            return true;
        }
        return super.startActiviy(context, tag, isFromPush);
    }
}
