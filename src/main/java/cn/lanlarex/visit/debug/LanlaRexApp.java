/*
 * Application that, on start, sets a static instance and configures the shared libraries: cookie
 * name, image host, interceptor schema, preference prefix, the DebugWorkerFactory, and location.
 * It then registers a release and a debug environment and turns the debug flag on. initLanguage
 * applies the saved custom locale and sets the default locale only on its first call.
 */
package cn.lanlarex.visit.debug;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.www.utils.ServerPrefs;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.cms.map.LocationHelper;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class LanlaRexApp extends Application {
    private Application mApplication;
    private String channel;

    private static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    /**
     * Null until onCreate runs; getInstance before that returns null.
     */
    private static LanlaRexApp instance;
    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        mApplication = this;
        // create is called with the Application before prepare, and both run before the other
        // libraries are set up.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();

        UWCookieManager.COOKIE_USERNAME = "xy_wuid";
        UWImageLoader.setImageHost("cdn-bucket.example");
        JBInterceptor.getInstance().setSchema("brarevio");
        ServerPrefs.getInstance().setPrefix("BrareVio:newBean/");
        // Registers DebugWorkerFactory, so the base activity layer gets DebugWorker instances for
        // its hooks.
        ActivityConfig.getInstance().init(new DebugWorkerFactory());
        LocationHelper.getInstance().init(this);

        // Runs after the other setup steps and passes both environments plus an empty int array;
        // debug(true) is chained on the value setHttp returns.
        ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(),getDebugEnvironment(), new int[0]).debug(true);
    }
    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo environmentVo = new EnvironmentVo();
        environmentVo.setUwBaseUrl("https://m.apphost.example/");
        environmentVo.setUwAuthBaseUrl("https://passport.apphost.example/");
        // Unlike the other release values, the web base is a domain suffix starting with '.', not
        // a full URL.
        environmentVo.setUwWebBaseUrl(".apphost.example");
        environmentVo.setImgUrl("https://image.apphost.example/");
        return environmentVo;
    }

    /**
     * Debug values use plain http on fixed ports: separate ports for the base and auth services,
     * and the same URL for base and web.
     */
    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo environmentVo = new EnvironmentVo();

        environmentVo.setUwBaseUrl("http://203.0.113.10:10083/");
        environmentVo.setUwAuthBaseUrl("http://203.0.113.10:10085/");
        environmentVo.setUwWebBaseUrl("http://203.0.113.10:10083/");
        environmentVo.setImgUrl("http://cdn-bucket.example/");

        return environmentVo;
    }

    /**
     * Guards the one-time default-locale setup inside initLanguage.
     */
    private boolean hasInited = false;
    /**
     * Must run after onCreate, because mApplication is set there. The default locale is set once
     * per app instance, but the custom locale is re-applied on every call.
     */
    public void initLanguage(){
        if(!hasInited) {
            LanguageUtil.setDefaultLocaleUp24(mApplication);
            hasInited = true;
        }
        LanguageUtil.change(mApplication, LanguageUtil.getCustomLocale(mApplication));
    }
    public String getChannel() {
        return channel;
    }

}
