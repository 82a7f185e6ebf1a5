/*
 * Broadcasts login state changes to every observer of one shared java.util.Observable instance,
 * created lazily with double-checked locking.
 */
package cn.lanlarex.businessbase.utils;

import java.util.Observable;

public class LoginServer extends Observable {
    /**
     * Observers receive these codes boxed as Integer in update.
     */
    public static final int INVALID = 3;
    public static final int LOGOUT = 2;
    public static final int LOGIN = 1;
    private volatile static LoginServer singleton = null;

    private LoginServer () {
    }

    public static LoginServer getInstance () {
        if (singleton == null) {
            synchronized (LoginServer.class) {
                if (singleton == null) {
                    singleton = new LoginServer();
                }
            }
        }
        return singleton;
    }

    /***
     * 推送
     *
     * @param content
     */
    public void status (int content) {
        // setChanged is required before each notify; without it notifyObservers delivers nothing.
        setChanged();
        notifyObservers(content);
    }
}
