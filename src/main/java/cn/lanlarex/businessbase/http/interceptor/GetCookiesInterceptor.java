/*
 * Reads cookies from each response after its request has run, so that AddCookiesInterceptor can
 * send them on later requests. The session value is stored in the "CookieFile" preferences under
 * UWCookieManager.COOKIE_USERNAME, and the first "cart" header goes to CartCookieManager. The
 * session value is looked for in the Set-Cookie headers, then the Cookie headers, then after
 * "JSESSIONID=" in the network request URL, and the first one found wins. The Rx chains set no
 * scheduler, so they run synchronously before intercept returns.
 */
package cn.lanlarex.businessbase.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetCookiesInterceptor implements Interceptor {
    private static final String JSEESION = "JSESSIONID=";

    private static final String TAG = "GetCookiesInterceptor";
    private Context context;
    public GetCookiesInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returns the value of the COOKIE_USERNAME pair from the first header entry only, or null. The
     * entry is split on ";" and each part on "=", and names are compared exactly, without
     * trimming. With name X, "X=abc; Path=/" gives "abc" and "X=a=b" gives "a".
     */
    private String checkCookie(final List<String> list) {
        if(list!=null&&list.size()>0&&!TextUtils.isEmpty(list.get(0))) {
                String item = list.get(0);
                // An entry that does not mention the name at all skips parsing and falls through
                // to the final null.
                if (!TextUtils.isEmpty(item)&&item.contains(UWCookieManager.COOKIE_USERNAME)) {
                    String[] itemValue = item.split(";");
                    for (int j = 0; j < itemValue.length; j++) {
                        String[] itemString = itemValue[j].split("=");
                        if (!TextUtils.isEmpty(itemString[0])) {
                            if (TextUtils.equals(itemString[0], UWCookieManager.COOKIE_USERNAME)) {
                                // an empty value ("name=") splits into a single element
                                String sb = itemString.length > 1 ? itemString[1] : null;
                               if(!TextUtils.isEmpty(sb)) {
                                   return sb;
                               }
                            }
                        }
                    }
                    return null;
                }
        }

      return null;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request runs first and everything below reads only its response, so a stored cookie
        // applies from the next request on.
        Response response =chain.proceed(chain.request());
        /*
        这里获取请求返回的cookie
         */
        if(response!=null&&(!response.headers("Set-Cookie").isEmpty()||!response.headers("Cookie").isEmpty()||!TextUtils.isEmpty(getCookieFromUrl(response)))) {
            final Response finalResponse = response;
            Observable.create(new Observable.OnSubscribe<Response>() {
                @Override
                public void call(Subscriber<? super Response> subscriber) {
                    subscriber.onNext(finalResponse);
                    subscriber.onCompleted();
                }
            }).map(new Func1<Response, String>() {
                @Override
                public String call(Response response) {
                    // A later source is tried only when the earlier one yields null or an empty
                    // string.
                    String cookie = checkCookie(response.headers("Set-Cookie"));
                    if(TextUtils.isEmpty(cookie)) {
                        cookie = checkCookie(response.headers("Cookie"));
                    }

                    if(TextUtils.isEmpty(cookie)) {
                        cookie = getCookieFromUrl(response);
                    }
                      return cookie;
                }
            }).subscribe(new Action1<String>() {
                @Override
                public void call(String cookie) {
                    Logger.log(TAG, "cookie-->" + cookie);
                        // cookie is null when a header was present but held no matching pair and
                        // no "JSESSIONID=" was found; a Set-Cookie that empties the pair (logout)
                        // still clears the stored one.
                        if(!TextUtils.isEmpty(cookie) || finalResponse.headers("Set-Cookie").toString().contains(UWCookieManager.COOKIE_USERNAME + "=")) {
                            SPUtils.put(context, "CookieFile", UWCookieManager.COOKIE_USERNAME, cookie);
                        }
                }
            });
        }
        // Only the first "cart" header value is saved, under the name "cartHttp".
        if(response!=null&&!response.headers("cart").isEmpty()) {
            Observable.just(response.headers("cart").get(0)).subscribe(new Action1<String>() {
                @Override
                public void call(String cookie) {
                    Logger.log(TAG, "cartCookie-->" + cookie);
                    CartCookieManager.getInstance().saveCookie("cartHttp",cookie);
                }
            });
        }
        return response;
    }

    /**
     * Returns everything after the first "JSESSIONID=" in the string from request().url(). Example:
     * "a;JSESSIONID=ab12" gives index 2, start 2 + 11 = 13, result "ab12". Any trailing text is
     * kept.
     */
    private String getCookieFromUrl(Response response) {
        if(response==null)
            return null;
        // networkResponse() is null when OkHttp answered without the network, for example from its
        // cache, and then no URL is read.
        if(response.networkResponse()==null)
            return null;
        if(response.networkResponse().request()==null)
            return null;
        String string = response.networkResponse().request().url().toString();
        if(!string.contains(JSEESION))
            return null;
        int i = string.indexOf(JSEESION);
        int length = JSEESION.length() + i;
        string = string.substring(length);
        return string;
    }
}
