/*
 * Builds two Retrofit instances, one for the primary and one for the backup base URL from
 * HttpConfig2. Each gets its own OkHttpClient carrying the configured interceptors, timeouts and
 * optional SSL factory. init must run after HttpConfig2 is filled in and before createService,
 * which uses only the primary instance and reads a field that only init assigns.
 */
package cn.lanlarex.urhttp;

import android.support.annotation.NonNull;

import cn.lanlarex.urhttp.interceptor.DefaultInterceptor;
import cn.lanlarex.urhttp.interceptor.ToStringConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public Retrofit primaryRetrofit;
    public Retrofit secondaryRetrofit;

    private RetrofitManager() {
    }


    public void init() {
        // Retrofit asks converter factories in the order they are added, so
        // ToStringConverterFactory gets the first chance at each type before Gson.
        primaryRetrofit=new Retrofit.Builder()
            .baseUrl(HttpConfig2.getInstance().getBaseUrl())
            .addConverterFactory(new ToStringConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(buildClient())
            .build();

        // Retrofit's baseUrl rejects null, so the backup URL must be set as well, even if only the
        // primary is used.
        secondaryRetrofit=new Retrofit.Builder()
                .baseUrl(HttpConfig2.getInstance().getBackupBaseUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(buildClient())
                .build();
    }


    @NonNull
    public OkHttpClient buildClient() {

        OkHttpClient.Builder builder = newClientBuilder();
        // Configured interceptors are application interceptors added in list order, while
        // DefaultInterceptor runs at network level after them. Timeouts are 20 s to connect and 30
        // s to read and write.
        builder.addNetworkInterceptor(new DefaultInterceptor());
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);

        if (null != HttpConfig2.getInstance().getSslSocketFactory())
            builder.sslSocketFactory(HttpConfig2.getInstance().getSslSocketFactory());
        return builder.build();
    }

    /**
     * 新建一个 OkHttpClient 的 Builder
     */
    private OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Interceptor> interceptors = HttpConfig2.getInstance().getInterceptors();
        if (null != interceptors && interceptors.size() > 0) {
            for (Interceptor i : interceptors) {
                builder.addInterceptor(i);
            }
        }
        return builder;
    }

    private static volatile RetrofitManager instance = null;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null)
                    instance = new RetrofitManager();
            }
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return primaryRetrofit.create(service);
    }

}
