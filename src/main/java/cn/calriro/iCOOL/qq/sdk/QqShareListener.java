/*
 * Receives the outcome of QQ and Qzone share calls from the SDK and reports it to
 * AuthResultNotifier, using the activity recorded by setShareContext. Both share senders use this
 * one lazily created instance, so each new setShareContext call replaces the activity used for
 * later callbacks.
 */
package cn.calriro.iCOOL.qq.sdk;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.lib.common.LogUtil;

public class QqShareListener implements IUiListener {

    private static QqShareListener instance;

    private Activity activity;
    private int shareType;

    private QqShareListener() {
    }

    public static QqShareListener getInstance() {
        if (instance == null) {
            instance = new QqShareListener();
        }
        return instance;
    }

    /**
     * Each sender calls this just before its SDK share call, so the result is reported against
     * that share's activity.
     */
    public void setShareContext(Activity activity, final int tye) {
        this.activity = activity;
        this.shareType = tye;
    }

    @Override
    public void onError(UiError e) {
        LogUtil.logError("qq.handle.help.qqShareListener", "onError()", e.errorDetail);

        AuthResultNotifier.getInstance().notifyError(null, activity);
    }

    @Override
    public void onComplete(Object response) {
        // Calls toString on the response, so a null response would throw before the notifier runs.
        LogUtil.log("qq.handle.help.qqShareListener", "onComplete()", response.toString());

        AuthResultNotifier.getInstance().notifyComplete(null, activity);
    }

    @Override
    public void onCancel() {
        LogUtil.log("qq.handle.help.qqShareListener", "onCancel()", "enter");

        AuthResultNotifier.getInstance().notifyCancel(null, activity);
    }
}
