/*
 * Application entry point that sets up shared singletons before any activity runs: the static
 * instance, application config, payment, the cookie name, the image host, the link schema, the
 * bean path, the per-activity worker factory, location and the HTTP environments. The static
 * instance is set first, because LoginTools reads preferences through getInstance().
 * ApplicationConfig receives both a release and a debug environment and has debug mode switched
 * on.
 */
package cn.lanlarex.lease.debug;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.calriro.iCOOL.pay.PayFactoryManager;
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

    private static LanlaRexApp instance;

    private static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    private Application mApplication = this;
    private boolean hasInited = false;
    private String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before anything that calls getInstance(); otherwise LoginTools would read
        // preferences with a null context.
        setInstance(this);

        // create must run before prepare and before the later setHttp call on the same config
        // instance.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();

        PayFactoryManager.getInstance().setUsePingpp(true);

        UWCookieManager.COOKIE_USERNAME = "xy_wuid";

        {
            UWImageLoader.setImageHost("images.cdn.example");

            JBInterceptor.getInstance().setSchema("brarevio");

            ServerPrefs.getInstance().setNewBeanPath("BrareVio:newBean/");

            // Registers the factory from which activities obtain their ActivityWorker, which in
            // turn installs UrlInterceptor in its onCreate.
            ActivityConfig.getInstance().init(new ActivityWorkerFactory());
            LocationHelper.getInstance().init(this);

            // The release environment is passed first and the debug one second, and debug(true) is
            // chained onto the returned config.
            ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(), getDebugEnvironment()).debug(true);
        }

    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl("https://m.app.example/");
        vo.setUwAuthBaseUrl("https://passport.app.example/");
        vo.setUwWebBaseUrl(".app.example");
        vo.setImgUrl("https://image.app.example/");
        return vo;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl("http://203.0.113.10:10083/");
        vo.setUwAuthBaseUrl("http://203.0.113.10:10085/");
        vo.setUwWebBaseUrl("http://203.0.113.10:10083/");
        vo.setImgUrl("http://images.cdn.example/");
        return vo;
    }

    /**
     * The default-locale setup for API 24 and later runs only on the first call in a process.
     * Every call then reapplies the custom locale to the application context.
     */
    public void initLanguage() {
        if (!hasInited) {
            LanguageUtil.setDefaultLocaleUp24(mApplication);
            hasInited = true;
        }
        //设置app language
        LanguageUtil.change(mApplication, LanguageUtil.getCustomLocale(mApplication));
    }

    public String getChannel() {
        return channel;
    }
}
