/*
 * Application entry point for the debug build. On process start it records itself as the global
 * instance and brings up the shared application config. It then sets process-wide values for
 * cookies, images, the link interceptor, preferences, location and the worker factory. Last, it
 * registers a release and a debug server environment. initLanguage can be called later to apply
 * the chosen locale.
 */
package cn.lanlarex.opendoor.debug;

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

    private static LanlaRexApp instance;
    private Application mApplication;
    private String channel;
    private boolean hasInited = false;

    private static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        setInstance(this);
        mApplication = this;

        // The shared config is created and prepared before any other setup here; setHttp at the
        // end calls into the same instance.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();

        UWCookieManager.COOKIE_USERNAME = "xy_wuid";
        UWImageLoader.setImageHost("img-bucket.cdn.example");
        JBInterceptor.getInstance().setSchema("brarevio");
        ServerPrefs.getInstance().setPrefix("BrareVio:newBean/");
        // Each activity built on the base framework then gets its worker from DebugWorkerFactory.
        ActivityConfig.getInstance().init(new DebugWorkerFactory());
        LocationHelper.getInstance().init(this);
        ApplicationConfig.getInstance().setHttp(
                getReleaseEnvironment(),
                getDebugEnvironment()
        ).debug(true);
    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo release = new EnvironmentVo();
        release.setUwBaseUrl("https://m.coworking.example/");
        release.setUwAuthBaseUrl("https://passport.coworking.example/");
        release.setUwWebBaseUrl(".coworking.example");
        release.setImgUrl("https://image.coworking.example/");
        return release;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo debug = new EnvironmentVo();
        debug.setUwBaseUrl("http://203.0.113.10:10083/");
        debug.setUwAuthBaseUrl("http://203.0.113.10:10085/");
        debug.setUwWebBaseUrl("http://203.0.113.10:10083/");
        debug.setImgUrl("http://img-bucket.cdn.example/");
        return debug;
    }

    public void initLanguage() {
        // The default-locale step runs once per process, guarded by hasInited, while
        // LanguageUtil.change re-applies the custom locale on every call.
        if (!hasInited) {
            LanguageUtil.setDefaultLocaleUp24(mApplication);
            hasInited = true;
        }
        LanguageUtil.change(mApplication, LanguageUtil.getCustomLocale(mApplication));
    }

    public String getChannel() {
        return channel;
    }
}
