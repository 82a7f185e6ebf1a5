// Stand-in for the old Weibo SDK's WeiboShareSDK (obfuscated name api.c.m; a = createWeiboAPI).
// Weibo is never installed here: the API reports it as not installed, handles no response, and a
// request's sign-in answers "cancelled".
package com.sina.weibo.sdk.api.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m {

    public static f a(Context context, String appKey) {
        return new f() {
            @Override
            public boolean d() {
                return false;
            }

            @Override
            public boolean a(Intent intent, e handler) {
                return false;
            }

            @Override
            public boolean e() {
                return false;
            }

            @Override
            public boolean c() {
                return false;
            }

            @Override
            public boolean b(Activity activity, i request, c.g.a.a.c.a_2 authInfo, String token, c.g.a.a.c.c_2 listener) {
                if (listener != null) {
                    listener.onCancel();
                }
                return false;
            }
        };
    }
}
