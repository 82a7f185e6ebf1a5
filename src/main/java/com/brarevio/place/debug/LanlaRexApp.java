/*
 * Sets up process-wide configuration when the application starts. It records itself as a static
 * instance, then creates and prepares ApplicationConfig. It sets the cookie, image, routing and
 * preference options and registers ActivityWorkerFactory, so activities get a DebugWorker. Finally
 * it hands ApplicationConfig a release and a debug server environment with debug mode on.
 * initLanguage applies the stored custom locale, running a one-time default-locale setup first.
 */
package com.brarevio.place.debug;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.www.utils.ServerPrefs;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class LanlaRexApp extends Application {
    /**
     * Null until onCreate runs. LoginTools reads it as the context for stored preferences.
     */
    private static LanlaRexApp instance;
    private String channel;
    private Application mApplication;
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
        setInstance(this);
        mApplication = this;
        // The config is created with this application and prepared before any other setup here;
        // the http environments are attached only at the end of onCreate.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();



        //--------cookie中xy_wuid作为user标识
        UWCookieManager.COOKIE_USERNAME = "xy_wuid";

        //--------图片库初始化，为个别项目组件作单独配置
        UWImageLoader.setImageHost("imagebucket.example");

        //-----路由服务初始化
        JBInterceptor.getInstance().setSchema("brarevio");

        //--------ServerPrefs配置
        ServerPrefs.getInstance().setPrefix("BrareVio:newBean/");

        //--------初始化ActivityConfig模块(用户相关操作)
        ActivityConfig.getInstance().init(new ActivityWorkerFactory());


        //--------ApplicationConfig配置
        ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(), getDebugEnvironment())
                .debug(true);
    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        // Release
        EnvironmentVo environmentVo = new EnvironmentVo();
        environmentVo.setUwBaseUrl("https://m.coworking.example/");
        environmentVo.setUwAuthBaseUrl("https://passport.coworking.example/");
        // The release value is a bare domain starting with a dot, while the debug environment uses
        // a full url for the same setting.
        environmentVo.setUwWebBaseUrl(".coworking.example");
        environmentVo.setImgUrl("https://image.coworking.example/");
        return environmentVo;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        // Debug
        EnvironmentVo environmentVo = new EnvironmentVo();
        environmentVo.setUwBaseUrl("http://203.0.113.10:10083/");
        environmentVo.setUwAuthBaseUrl("http://203.0.113.10:10085/");
        environmentVo.setUwWebBaseUrl("http://203.0.113.10:10083/");
        environmentVo.setImgUrl("http://imagebucket.example/");
        return environmentVo;
    }

    /*更改语言*/
    public void initLanguage() {
        // hasInited limits the default-locale setup to the first call on this instance; later
        // calls only re-apply the custom locale.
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
