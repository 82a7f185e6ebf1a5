/*
 * Builds a Retrofit client for the Wi-Fi portal calls against HttpConfig2's base URL. It has a
 * string converter, a Gson converter and an RxJava adapter. checkConnection issues the status GET
 * with default query params, and submitForm posts a login form's fields to that form's own action
 * URL. The manager is a lazily created singleton, and sessionToken is static state that
 * WifiAuthActivity clears before each check. The OkHttp client adds the globally configured
 * interceptors, a WifiInterceptor at network level, an optional SSL socket factory and 60-second
 * timeouts.
 */
package cn.calriro.iCOOL.ui.wifi.api;

import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.urhttp.interceptor.ToStringConverterFactory;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class WifiApiManager{

    /**
     * Field initializers run in declaration order, so retrofit (and createClient) must come before
     * api, which is created from it. Retrofit tries converter factories in the order they are
     * added, so ToStringConverterFactory gets the first chance at each body.
     */
    private final Retrofit retrofit= new Retrofit.Builder()
            .baseUrl(HttpConfig2.getInstance().getBaseUrl())
            .addConverterFactory(new ToStringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(createClient())
            .build();

    private WifiService api = retrofit.create(WifiService.class);

    public static String sessionToken = "";
    private String tag = "HomeManager";
    public static WifiApiManager instance;
    private WifiApiManager(){}

    /**
     * Created on the first call, with no locking; the shown callers use it from the main thread.
     */
    public static WifiApiManager getInstance() {
        if(instance == null)
            instance = new WifiApiManager();
        return instance;
    }

    public Observable submitForm(WifiAuthForm form){
        Gson gson = new Gson();
        // Serializing to JSON and flattening turns each top-level WifiParams field into one form
        // field. Example: cmd "login" and loginName "a" become {cmd=login, loginName=a}, and Gson
        // by default leaves null fields out.
        String json = gson.toJson(form.getParams());
        Map<String,String> params = jsonToMap(json);
        // The action is passed as @Url, so an absolute address overrides the base URL.
        return api.submitLogin(form.getAction(),params);
    }

    public static Map<String, String> jsonToMap(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter= jsonObject.keys();
            String key;
            String value ;
            Map<String, String> valueMap = new HashMap<String, String>();
            while( keyIter.hasNext()){
                key = keyIter.next();
                // optString turns numbers and nested objects into their string form; malformed
                // JSON returns null from the method instead of throwing.
                value = jsonObject.optString(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Observable checkConnection(){
        Map<String,String> params = HttpParamsBuilder.defaultParams();
        // The default params are sent as query string entries.
        return api.testConnection(params);
    }


    /**
     * Called from the retrofit field initializer, so it runs while the singleton is being built.
     */
    @NonNull
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = newClientBuilder();
        builder.addNetworkInterceptor( new WifiInterceptor());
        if (HttpConfig2.getInstance().getSslSocketFactory() != null)
            builder.sslSocketFactory(HttpConfig2.getInstance().getSslSocketFactory());
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    private OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // The raw-list cast adapts the configured interceptor list to OkHttp's type without
        // checking its elements.
        List<Interceptor> interceptors = (List<Interceptor>) (List) HttpConfig2.getInstance().getInterceptors();
        if(interceptors!=null && interceptors.size()>0){
            for(Interceptor interceptor:interceptors){
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }

}
