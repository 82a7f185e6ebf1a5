// Stand-in for the Xiaomi push SDK's MiPushClient. There is no push server here: registering
// starts nothing, so no registration result and no message ever arrives from it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
