/*
 * Turns a routed URL into an Activity launch. startActiviy asks the subclass's jump for an Intent
 * and reads the URL's query parameters, then starts the screen behind a login check, for a result,
 * or in place of the caller. Subclasses steer the launch only through fields they set inside jump,
 * so jump must run before isLogin and requestCode are read.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.jbInterceptor.beans.JumpVo;

import java.util.HashMap;

/**
 * 跳转基类
 */
public abstract class JumpJellyBeanVo extends JumpVo {

    /**
     * Extra key a subclass puts on its returned Intent when it has already handled the URL;
     * startActiviy then returns true without launching anything.
     */
    private static final String isEndJump = "isEndJump";
    private boolean isLogin = false;
    boolean isReplace = false;
    /**
     * Null means a plain startActivity; any value makes an Activity caller use
     * startActivityForResult with it.
     */
    private Integer requestCode = null;


    @Override
    public boolean isReplace() {
        return isReplace;
    }

    @Override
    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    @Override
    public boolean startActiviy(final Context context, String url, boolean isPush) {
        final Intent intent = jump(context, url, isPush);
        HashMap<String, String> map = JBInterceptor.getInstance().getUrlParameter(url);
        initIntent(context, url, intent, map);
        if (intent != null) {
            if (intent.hasExtra(isEndJump)) return true;
            if (map != null && map.containsKey("navigationType")) {
                // isReplace is only overwritten when the URL carries navigationType, so otherwise
                // a value from an earlier call or from setReplace stays; any value other than
                // replace sets it false.
                isReplace = TextUtils.equals(map.get("navigationType"), "replace");
                intent.putExtra("redirect", isReplace);
            }
            // setFlags replaces any flags jump already set with new-task plus clear-top.
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Login-gated jumps wait for BaseActivity.checkLogin when the caller is one; other
            // contexts start the Intent at once.
            if (isLogin()) {
                if (context instanceof BaseActivity) {
                    startNewBaseActivity(context, intent);
                } else {
                    context.startActivity(intent);
                }
            } else {
                if (context instanceof Activity) {
                    if (requestCode == null) {
                        context.startActivity(intent);
                    } else {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }
                    if (isReplace) {
                        ((Activity) context).finish();
                    }
                } else {
                    context.startActivity(intent);
                }
            }
            return true;
        }

        // A null Intent from jump yields false and nothing is started.
        return false;
    }

    private void startNewBaseActivity(final Context context, final Intent intent) {

        ((BaseActivity) context).checkLogin(new LoginResultListener() {
            @Override
            public void loginResultListener() {
                // Runs inside the checkLogin callback, so requestCode and isReplace are read when
                // the callback fires, not when the jump began.
                if (requestCode == null) {
                    context.startActivity(intent);
                } else {
                    ((BaseActivity) context).startActivityForResult(intent, requestCode);
                }
                if (isReplace) {
                    ((BaseActivity) context).finish();
                }
            }
        });
    }

    @Override
    protected abstract Intent jump(Context context, String url, boolean isPush);

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public Integer getRequestCode() {
        return requestCode;
    }

    @Override
    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }
}
