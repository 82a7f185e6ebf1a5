/*
 * Sets up process-wide state when the app starts. It publishes itself and a main-thread Handler
 * through static getters, then configures the shared business base: application config, payment,
 * cookie name, image host, link schema, preference prefix, the activity, fragment and
 * refresh-layout factories, and location. After that it registers the two server environments and
 * sets the language. initLanguage installs the resolver that LocaleHelper.wrapContext uses for
 * every screen, so screens get the saved language only after onCreate has run. clearAll removes
 * the signed-in state kept in preferences and cookies.
 */
package cn.calriro.iCOOL;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.calriro.iCOOL.pay.PayFactoryManager;
import cn.calriro.iCOOL.utils.NBGifLayoutFactory;
import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.FragmentConfig;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.businessbase.language.LocalManageUtil;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ServerPrefs;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import app.locale.LocaleHelper;
import com.cms.map.LocationHelper;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * The app's Application: sets up the shared base as the modules' debug Applications do.
 */
public class CMSKApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static CMSKApp instance;

    /**
     * Bound to the main looper, so work posted through it from any thread runs on the UI thread.
     */
    private static Handler handler;

    /**
     * Lets only the first initLanguage call set the default locale and save the system language.
     * Later calls only re-apply the chosen locale.
     */
    private boolean hasInited = false;

    private String channel;

    public static CMSKApp getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Made once here, after instance is set, so both static getters are valid for the rest of
        // the process.
        handler = new Handler(Looper.getMainLooper());

        // create receives this Application before prepare and before the later setHttp call on the
        // same ApplicationConfig singleton.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();

        PayFactoryManager.getInstance().setUsePingpp(true);

        UWCookieManager.COOKIE_USERNAME = "xy_wuid";
        UWImageLoader.setImageHost("image.app.example");
        JBInterceptor.getInstance().setSchema("brarevio");
        ServerPrefs.getInstance().setPrefix("BrareVio:newBean/");
        ActivityConfig.getInstance().init(new LoginWorkerFactory());
        FragmentConfig.getInstance().init(new FragmentWorkerFactory());
        RefreshLayoutCreator.getInstance().init(new NBGifLayoutFactory());
        LocationHelper.getInstance().init(this);

        // Passes the release environment first and the debug one second. debug(true) is chained on
        // the value that setHttp returns.
        ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(), getDebugEnvironment()).debug(true);
        initLanguage();
    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        // Each call builds a new EnvironmentVo holding the base, auth, web and image addresses
        // under the name "release".
        EnvironmentVo vo = new EnvironmentVo();
        vo.setName("release");
        vo.setUwBaseUrl("https://m.app.example/");
        vo.setUwAuthBaseUrl("https://passport.app.example/");
        vo.setUwWebBaseUrl(".app.example");
        vo.setImgUrl("https://image.app.example/");
        return vo;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        // Built the same way as the release environment, but with the name "debug".
        EnvironmentVo vo = new EnvironmentVo();
        vo.setName("debug");
        vo.setUwBaseUrl("http://203.0.113.10:10083/");
        vo.setUwAuthBaseUrl("http://203.0.113.10:10085/");
        vo.setUwWebBaseUrl("http://203.0.113.10:10083/");
        vo.setImgUrl("http://images.cdn.example/");
        return vo;
    }

    /**
     * On the first call it sets the default locale and saves the system's current language. On
     * every call it switches to the custom locale, installs the resolver and applies it to the
     * application's resources. applyLocale does nothing until a resolver is set, so
     * setLocaleResolver has to come first.
     */
    public void initLanguage() {
        if (!hasInited) {
            LanguageUtil.setDefaultLocaleUp24(this);
            LocalManageUtil.saveSystemCurrentLanguage(this);
            hasInited = true;
        }
        LanguageUtil.change(this, LanguageUtil.getCustomLocale(this));
        // the choice of Settings → Language (LocalManageUtil) is what every screen's LocaleWrapper applies
        LocaleHelper.setLocaleResolver(LocalManageUtil::getSetLanguageLocale);
        LocaleHelper.applyLocale(this);
    }

    public Application getApplication() {
        return this;
    }

    public String getChannel() {
        return channel;
    }

    /** Clears the signed-in user's session: the user preferences, the door list and the session cookie. */
    public void clearAll() {
        // The two preference files are cleared by name, and the cookie store is cleared separately
        // through UWCookieManager.
        SPUtils.clear(this, "USER_INFO");
        SPUtils.clear(this, "USER_BLUETOOTH");
        UWCookieManager.getInstance().clearCookie(this);
    }
}
