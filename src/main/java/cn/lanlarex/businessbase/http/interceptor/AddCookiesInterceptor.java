/*
 * Adds a Cookie header to every outgoing request and passes the rewritten request on. The header
 * is built from the session value stored in the "CookieFile" preferences and the cart cookie held
 * by CartCookieManager.
 */
package cn.lanlarex.businessbase.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.www.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    private Context context;
    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String cookie= (String) SPUtils.get(context, "CookieFile", UWCookieManager.COOKIE_USERNAME, "");
        String cookieCart= CartCookieManager.getInstance().getCartCookie("cartHttp");

        StringBuilder cookieBuilder=new StringBuilder();
        // The COOKIE_USERNAME pair is always written, even when nothing is stored, in which case
        // its value is empty.
        cookieBuilder.append(UWCookieManager.COOKIE_USERNAME).append("=").append(cookie);

        if(!TextUtils.isEmpty(cookieCart)){
            cookieBuilder.append(";").append("cart").append("=").append(cookieCart);
        }

        // header() replaces any Cookie header the request already had. With stored "abc" and cart
        // "xyz", the value is COOKIE_USERNAME=abc;cart=xyz.
        builder.header("Cookie", cookieBuilder.toString());
        return chain.proceed(builder.build());
    }
}
