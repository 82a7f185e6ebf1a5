package com.lanlarex.jbInterceptor.beans;

import android.content.Context;
import android.content.Intent;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 * Base of the route beans that JBInterceptor loads by name: jump builds the target intent,
 * startActiviy launches it.
 */
public abstract class JumpVo {

    private Intent intent;
    private boolean login;
    private boolean replace;
    private Integer requestCode;

    protected abstract Intent jump(Context context, String url, boolean isPush);

    public abstract boolean startActiviy(Context context, String url, boolean isPush);

    /**
     * Puts the URL parameters into the target intent, then the extras of the intent passed to the
     * router. A null target is left alone.
     */
    protected void initIntent(Context context, String url, Intent target, HashMap<String, String> params) {
        if (target == null) return;
        JBInterceptor.getInstance().putToIntent(params, target);
        if (intent != null && intent.getExtras() != null) {
            target.putExtras(intent.getExtras());
        }
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }
}
