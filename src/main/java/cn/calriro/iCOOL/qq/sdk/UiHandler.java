package cn.calriro.iCOOL.qq.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread Handler the QQ senders post to.
 */
class UiHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static Handler get() {
        return handler;
    }
}
