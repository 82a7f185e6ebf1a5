/*
 * Thin wrappers over Logger that join the method and the message with one space; log and info
 * write at debug level, error and logError at error level.
 */
package cn.calriro.iCOOL.lib.common;

import cn.lanlarex.www.utils.Logger;

/**
 * Logs of the share and sign-in code: tag, method, message.
 */
public class LogUtil {

    public static void log(String tag, String method, String msg) {
        Logger.debug(tag, method + " " + msg);
    }

    public static void info(String tag, String method, String msg) {
        Logger.debug(tag, method + " " + msg);
    }

    public static void error(String tag, String method, String msg) {
        Logger.error(tag, method + " " + msg);
    }

    public static void logError(String tag, String method, String msg) {
        Logger.error(tag, method + " " + msg);
    }
}
