package cn.lanlarex.visit;

import cn.lanlarex.www.utils.DateUtil;

/**
 * Formats visit times (milliseconds) for the visit lists.
 */
public class TimeUtils {

    public static String formatTime(long time) {
        return DateUtil.formatTime(time, "yyyy-MM-dd HH:mm");
    }
}
