// Stand-in for the old Weibo SDK's IWeiboShareAPI (obfuscated name api.c.f as the code calls it):
// d = registerApp, a = handleWeiboResponse, e = isWeiboAppInstalled, c = isWeiboAppSupportAPI,
// b = sendRequest (with web authorisation).
package com.sina.weibo.sdk.api.c;

import android.app.Activity;
import android.content.Intent;

public interface f {

    boolean d();

    boolean a(Intent intent, e handler);

    boolean e();

    boolean c();

    boolean b(Activity activity, i request, c.g.a.a.c.a_2 authInfo, String token, c.g.a.a.c.c_2 listener);
}
