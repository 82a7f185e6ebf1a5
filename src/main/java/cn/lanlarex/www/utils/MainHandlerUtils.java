/*
 * Lazily makes one Handler on the main looper; the method is synchronized so threads racing on
 * first use get the same instance.
 */
package cn.lanlarex.www.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtils {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
