/*
 * Application entry point for the debug build. onCreate records the singleton and sets up
 * ApplicationConfig. It then registers DebugWorkerFactory so activities get DebugWorker helpers,
 * and configures HTTP with a release and a debug environment, with debug mode on. initLanguage
 * applies the custom locale each time it is called, doing the default-locale setup only on the
 * first call.
 */
package com.brarevio.active.debug;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.language.LanguageUtil;

public class LanlaRexApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null before that; LoginTools reads preferences
     * through it.
     */
    private static LanlaRexApp instance;
    /**
     * Guards the one-time setDefaultLocaleUp24 call in initLanguage, so later calls only re-apply
     * the custom locale.
     */
    private boolean hasInited = false;

    private static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    private Application mApplication;

    private String channel;


    @Override
    public void onCreate() {
        super.onCreate();

        setInstance(this);
        mApplication = this;
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();
        ActivityConfig.getInstance().init(new DebugWorkerFactory());
        // Each EnvironmentVo carries base, auth, web and image URLs; the release set uses HTTPS
        // hosts and the debug set uses one HTTP host on separate ports.
        ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(), getDebugEnvironment(), new int[0]).debug(true);

    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo releaseEnvironmentVo = new EnvironmentVo();
        releaseEnvironmentVo.setUwBaseUrl("https://m.company.example/");
        releaseEnvironmentVo.setUwAuthBaseUrl("https://passport.company.example/");
        releaseEnvironmentVo.setUwWebBaseUrl(".company.example");
        releaseEnvironmentVo.setImgUrl("https://image.company.example/");
        return releaseEnvironmentVo;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo debugEnvironmentVo = new EnvironmentVo();
        debugEnvironmentVo.setUwBaseUrl("http://203.0.113.10:8073/");
        debugEnvironmentVo.setUwAuthBaseUrl("http://203.0.113.10:8075/");
        debugEnvironmentVo.setUwWebBaseUrl("http://203.0.113.10:8073/");
        debugEnvironmentVo.setImgUrl("http://images.cdn.example/");
        return debugEnvironmentVo;
    }

    public void initLanguage() {
        if (!hasInited){
            LanguageUtil.setDefaultLocaleUp24(this.mApplication);
            hasInited =true;
        }
        LanguageUtil.change(this.mApplication, LanguageUtil.getCustomLocale(this.mApplication));
    }

    public String getChannel() {
        return channel;
    }
}
