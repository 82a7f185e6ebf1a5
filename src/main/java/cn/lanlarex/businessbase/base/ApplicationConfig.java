/*
 * Application-wide setup singleton that holds the app context and configures HTTP, logging, Xiaomi
 * push, Fresco and the locale. create must run first, because setMiPush, initLanguage and
 * initFresco read the stored context and it also initialises HttpConfig with it. debug, setHttp,
 * setMiPush and openGrowingIO return this so calls can be chained. prepare then applies the
 * logging flag and starts Fresco.
 */
package cn.lanlarex.businessbase.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.HttpConfig;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.www.utils.Logger;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class ApplicationConfig {

    /**
     * Set only by create; methods that use it fail if create was not called first.
     */
    private Context mContext;

    private ApplicationConfig() {
    }

    /**
     * Defaults to false until debug is called; it feeds both the logger and isDebug.
     */
    private boolean mDebug;

    /**
     * Ensures the default locale is set only once per process, while the locale switch below runs
     * on every call.
     */
    private boolean mHasInited = false;

    private volatile static ApplicationConfig singleton = null;

    public static ApplicationConfig getInstance() {
        if (singleton == null) {
            synchronized (ApplicationConfig.class) {
                if (singleton == null) {
                    singleton = new ApplicationConfig();
                }
            }
        }
        return singleton;
    }

    public void create(Application application) {
        mContext = application;
        HttpConfig.getInstance().init(mContext);
    }

    public void create(Context context) {
        mContext = context;
        HttpConfig.getInstance().init(mContext);
    }

    public Context getContext() {
        return mContext;
    }


    /**
     * Pushes the flag to HttpConfig and re-applies logging at once, so it takes effect even if
     * prepare already ran.
     */
    public ApplicationConfig debug(boolean debug) {
        mDebug = debug;
        HttpConfig.getInstance().setDebug(debug);
        initLog();
        return this;
    }

    /**
     * 设置网络
     */
    public ApplicationConfig setHttp(EnvironmentVo release, EnvironmentVo debug) {
        HttpConfig.getInstance().setEnvironment(release, debug);
        return this;
    }

    /**
     * 设置网络
     */
    public ApplicationConfig setHttp(EnvironmentVo release, EnvironmentVo debug, int[] cers) {
        // The resource ids in cers are handed to HttpConfig after the environments, on the object
        // setEnvironment returns.
        HttpConfig.getInstance().setEnvironment(release, debug).setSSLSocketFactory(cers);
        return this;
    }

    /**
     * 设置小米推送
     */
    public ApplicationConfig setMiPush(String appId, String appKey) {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        // Registration needs both the current pid and a process name equal to the package name; in
        // any secondary process the loop ends without registering.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // 仅在主进程中注册
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                MiPushClient.registerPush(mContext, appId, appKey);
                break;
            }
        }
        return this;
    }

    public ApplicationConfig openGrowingIO(String productId) {
        return this;
    }

    /**
     * 初始化
     */
    public void prepare() {
        // Logging is configured before Fresco starts, using whatever debug flag is set at that
        // point.
        initLog();
        initFresco();
    }

    public void initLog() {
        Logger.setDebugEnabled(mDebug);
    }

    public void initLanguage() {
        if (!mHasInited) {
            LanguageUtil.setDefaultLocaleUp24(mContext);
            mHasInited = true;
        }
        LanguageUtil.change(mContext, LanguageUtil.getCustomLocale(mContext));
    }

    public void initFresco() {
        // Builds a default pipeline configuration from the stored context.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mContext).build();
        Fresco.initialize(mContext, config);
    }

    public boolean isDebug() {
        return mDebug;
    }
}
