/*
 * Gates all log output on a static debug flag that starts false and changes only through
 * setDebugEnabled; until it is set, every method does nothing. The many entry points end in Log.d,
 * Log.e or System.out, and the shared TAG is used when no tag is given.
 */
package cn.lanlarex.www.utils;

import android.util.Log;

/**
 * Log output, on only while debugging is enabled (ApplicationConfig sets it).
 */
public class Logger {
    private static final String TAG = "UW";
    private static boolean debug = false;

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        if (debug) Log.e(tag, String.valueOf(e), e);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void trace(String msg) {
        // The new Throwable is never thrown; it only carries the stack, so the log shows where
        // trace was called.
        if (debug) Log.d(TAG, String.valueOf(msg), new Throwable());
    }

    public static void print(String msg) {
        if (debug) System.out.println(msg);
    }
}
