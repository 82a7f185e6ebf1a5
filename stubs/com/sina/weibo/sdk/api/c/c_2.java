// Stand-in for the old Weibo SDK's BaseResponse (obfuscated name api.c.c_2 as the code calls it):
// b = errCode (0 ok, 1 cancelled, 2 failed), c = errMsg.
package com.sina.weibo.sdk.api.c;

public class c_2 {

    public int b;
    public String c;
}
