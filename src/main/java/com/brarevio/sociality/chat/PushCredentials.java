/*
 * Holds a push app id and key as static fields, set once when the class loads from whether the
 * application config reports a debug build.
 */
package com.brarevio.sociality.chat;

import cn.lanlarex.businessbase.base.ApplicationConfig;

public class PushCredentials {
    public static String appId;
    public static String appKey;

    static {
        if (ApplicationConfig.getInstance().isDebug()){
            appId = "DEBUG_PUSH_APP_ID";
            appKey = "DEBUG_PUSH_APP_KEY";
        } else {
            appId = "RELEASE_PUSH_APP_ID";
            appKey = "RELEASE_PUSH_APP_KEY";
        }
    }
}
