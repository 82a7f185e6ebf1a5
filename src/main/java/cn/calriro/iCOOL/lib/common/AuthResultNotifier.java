package cn.calriro.iCOOL.lib.common;

import android.content.Context;

/**
 * Passes the result of a share or sign-in (WeChat, QQ, Weibo) to the listener of the screen that
 * started it. Set up by SinaSdkRequest.init and cleared by release.
 */
public class AuthResultNotifier {

    public interface RequestListener {
        void onComplete();

        void onException();

        void onCancel();

        void onNotFound();
    }

    public interface ResultListener extends RequestListener {
    }

    private static volatile AuthResultNotifier instance;

    private Context context;
    private RequestListener listener;

    private AuthResultNotifier() {
    }

    public static AuthResultNotifier getInstance() {
        if (instance == null) {
            synchronized (AuthResultNotifier.class) {
                if (instance == null) {
                    instance = new AuthResultNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /** Drops the listener if it belongs to the given context. */
    public void release(Context context) {
        if (context == null || context == this.context) {
            this.context = null;
            this.listener = null;
        }
    }

    public void onSuccess(Object result, Context context) {
        if (listener != null) listener.onComplete();
    }

    public void onCancel(Object result, Context context) {
        if (listener != null) listener.onCancel();
    }

    public void onFailure(Object result, Context context) {
        if (listener != null) listener.onException();
    }

    public void notifySuccess(Object result, Context context) {
        onSuccess(result, context);
    }

    public void notifyComplete(Object result, Context context) {
        onSuccess(result, context);
    }

    public void notifyCancel(Object result, Context context) {
        onCancel(result, context);
    }

    public void notifyFailure(Object result, Context context) {
        onFailure(result, context);
    }

    public void notifyError(Object result, Context context) {
        onFailure(result, context);
    }

    /** The target app is not installed or cannot share this. */
    public void notifyUnsupported(Object result, Context context) {
        if (listener != null) listener.onNotFound();
    }
}
