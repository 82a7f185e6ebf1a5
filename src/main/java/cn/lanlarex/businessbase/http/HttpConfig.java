/*
 * Lazily created singleton. init must be called first, because setEnvironment and
 * setSSLSocketFactory both read the stored context. Those two methods push their settings into the
 * HttpConfig2 singleton and call its init, so the clients are rebuilt after each change. Every
 * configuration method returns this for chaining.
 */
package cn.lanlarex.businessbase.http;

import android.content.Context;

import cn.lanlarex.businessbase.environment.EnvironmentUtils;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.interceptor.AddCookiesInterceptor;
import cn.lanlarex.businessbase.http.interceptor.GetCookiesInterceptor;
import cn.lanlarex.urhttp.HttpConfig2;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sets up the HTTP stack: applies the chosen environment, adds the cookie interceptors and builds
 * the Retrofit clients through HttpConfig2.
 */
public class HttpConfig {

    /**
     * Being volatile, together with the double check in getInstance, ensures that other threads
     * see a fully built instance.
     */
    private static volatile HttpConfig instance;

    private Context mContext;
    private boolean mInterceptorsAdded;

    private HttpConfig() {
    }

    public static HttpConfig getInstance() {
        if (instance == null) {
            synchronized (HttpConfig.class) {
                if (instance == null) {
                    instance = new HttpConfig();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only toggles request logging; it does not rebuild the clients.
     */
    public HttpConfig setDebug(boolean debug) {
        HttpConfig2.getInstance().setShowLog(debug);
        return this;
    }

    /**
     * Registers the two fixed environments, applies the one saved in EnvironmentFile
     * (ENVIRONMENT_CURR) or else the release one, and builds the clients.
     */
    public HttpConfig setEnvironment(EnvironmentVo release, EnvironmentVo debug) {
        EnvironmentUtils.initEnvironments(release, debug);
        EnvironmentVo current = EnvironmentUtils.getCurrentEnvironment(mContext);
        // Falls back to the release environment when none has been saved.
        EnvironmentUtils.change(mContext, current != null ? current : release);
        // The flag stops the cookie interceptors from being added again when setEnvironment runs
        // more than once, which would otherwise apply each of them twice per request.
        if (!mInterceptorsAdded) {
            HttpConfig2.getInstance()
                    .addInterceptor(new AddCookiesInterceptor(mContext))
                    .addInterceptor(new GetCookiesInterceptor(mContext));
            mInterceptorsAdded = true;
        }
        HttpConfig2.getInstance().init();
        return this;
    }

    /**
     * Trusts the X.509 certificates in the given raw resources and rebuilds the clients with them.
     */
    public HttpConfig setSSLSocketFactory(int[] certificates) {
        // A null or empty array leaves the clients as they are.
        if (certificates == null || certificates.length == 0) return this;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so only the given certificates end up in
            // it.
            keyStore.load(null, null);
            for (int i = 0; i < certificates.length; i++) {
                InputStream in = mContext.getResources().openRawResource(certificates[i]);
                try {
                    Certificate certificate = factory.generateCertificate(in);
                    // The aliases are the array indexes "0", "1" and so on, so each certificate
                    // gets its own entry.
                    keyStore.setCertificateEntry(String.valueOf(i), certificate);
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust managers built from this store accept only chains that lead to these
            // certificates, not the system's default set.
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            HttpConfig2.getInstance().setSslSocketFactory(sslContext.getSocketFactory());
            HttpConfig2.getInstance().init();
        } catch (Exception e) {
            // Any failure, such as an unreadable resource or a certificate that will not parse,
            // stops with an unchecked exception instead of keeping the old clients.
            throw new IllegalStateException("Unable to set up SSL socket factory", e);
        }
        return this;
    }
}
