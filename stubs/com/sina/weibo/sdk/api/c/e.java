// Stand-in for the old Weibo SDK's IWeiboHandler.Response (obfuscated name api.c.e as the code
// calls it).
package com.sina.weibo.sdk.api.c;

public interface e {

    void onResponse(c_2 response);
}
