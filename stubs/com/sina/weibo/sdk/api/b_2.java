// Stand-in for the old Weibo SDK's WeiboMultiMessage (obfuscated name api.b_2 as the code calls
// it): a = textObject, c_4 = mediaObject.
package com.sina.weibo.sdk.api;

public class b_2 {

    public TextObject a;
    public BaseMediaObject c_4;
}
