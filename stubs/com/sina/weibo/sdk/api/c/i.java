// Stand-in for the old Weibo SDK's SendMultiMessageToWeiboRequest (obfuscated name api.c.i as the
// code calls it): a = transaction, c = multiMessage.
package com.sina.weibo.sdk.api.c;

import com.sina.weibo.sdk.api.b_2;

public class i {

    public String a;
    public b_2 c;
}
