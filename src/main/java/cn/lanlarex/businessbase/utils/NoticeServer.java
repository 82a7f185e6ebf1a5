/*
 * Broadcasts push message strings to observers of one shared java.util.Observable instance,
 * created lazily with double-checked locking.
 */
package cn.lanlarex.businessbase.utils;

import java.util.Observable;

public class NoticeServer extends Observable {
    private volatile static NoticeServer singleton = null;

    private NoticeServer() {
    }

    public static NoticeServer getInstance() {
        if (singleton == null) {
            synchronized (NoticeServer.class) {
                if (singleton == null) {
                    singleton = new NoticeServer();
                }
            }
        }
        return singleton;
    }

    /***
     * 推送
     * @param content
     */
    public void push(String content) {
        // Marking the state changed on each call lets repeated identical messages still reach
        // observers.
        setChanged();
        notifyObservers(content);
    }
}
