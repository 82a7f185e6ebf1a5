// Stand-in for the old Weibo SDK's Oauth2AccessToken (obfuscated name c.g.a.a.c.b_2 as the code
// calls it): f(Bundle) = parseAccessToken; e/d/b/a = getUid/getToken/getRefreshToken/getExpiresTime;
// l/k/j/h = the matching setters.
package c.g.a.a.c;

import android.os.Bundle;
import android.text.TextUtils;

public class b_2 {

    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public static b_2 f(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        b_2 accessToken = new b_2();
        accessToken.l(bundle.getString("uid", ""));
        accessToken.k(bundle.getString("access_token", ""));
        accessToken.j(bundle.getString("refresh_token", ""));
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
            accessToken.h(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
        }
        return accessToken;
    }

    public String e() {
        return uid;
    }

    public String d() {
        return token;
    }

    public String b() {
        return refreshToken;
    }

    public long a() {
        return expiresTime;
    }

    public void l(String uid) {
        this.uid = uid;
    }

    public void k(String token) {
        this.token = token;
    }

    public void j(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void h(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
