package cn.calriro.iCOOL.ui.wifi.api;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Carries the portal session between the connection test and the login form: sends
 * WifiApiManager.sessionToken as the cookie and keeps the one that the portal sets.
 */
public class WifiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!TextUtils.isEmpty(WifiApiManager.sessionToken)) {
            request = request.newBuilder().header("Cookie", WifiApiManager.sessionToken).build();
        }
        Response response = chain.proceed(request);
        String cookie = response.header("Set-Cookie");
        if (!TextUtils.isEmpty(cookie)) {
            WifiApiManager.sessionToken = cookie.split(";")[0];
        }
        return response;
    }
}
