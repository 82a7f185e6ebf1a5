// Stand-in for the QQ SDK's UserInfo: made for a session; the code asks it for nothing.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }
}
