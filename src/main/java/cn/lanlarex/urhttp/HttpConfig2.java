/*
 * Holds the process-wide settings that RetrofitManager reads when it builds its clients: base
 * URLs, an optional SSL socket factory, interceptors and a log flag. Setters return the same
 * object for chaining and must run before init, since init builds the clients from the values
 * current at that moment.
 */
package cn.lanlarex.urhttp;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

public class HttpConfig2 {
    private static volatile HttpConfig2 instance = null;
    private boolean showLog = false;
    private String baseUrl;
    private String backupBaseUrl;
    private SSLSocketFactory sslSocketFactory;
    final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Double-checked locking on a volatile field creates the single instance lazily.
     */
    public static HttpConfig2 getInstance() {
        if (instance == null) {
            synchronized (HttpConfig2.class) {
                if (instance == null) {
                    instance = new HttpConfig2();
                }
            }
        }
        return instance;
    }

    private HttpConfig2() {
    }


    public HttpConfig2 setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public HttpConfig2 setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpConfig2 setBackupBaseUrl(String baseUrl) {
        this.backupBaseUrl = baseUrl;
        return this;
    }

    public String getBackupBaseUrl() {
        return backupBaseUrl;
    }

    public HttpConfig2 addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public List< Interceptor> getInterceptors() {
        return interceptors;
    }
    public HttpConfig2 setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void init(){
        RetrofitManager.getInstance().init();
    }

    //重置
    public void reset(){
        // Dropping the instance makes the next getInstance build a fresh object with default
        // values, so base URLs and the log flag must be set again; code still holding the old
        // object keeps its URLs.
        sslSocketFactory = null;
        interceptors.clear();
        instance = null;
    }
}
