/*
 * Application entry point for the debug build. On creation it publishes itself as a static
 * singleton, then creates and prepares the shared application configuration and installs the debug
 * activity worker factory. Last, it registers a release and a debug server environment with debug
 * mode switched on. The two private environment builders are used only from onCreate.
 */
package cn.lanlarex.company.debug;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.lanlarex.businessbase.base.ActivityConfig;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.environment.EnvironmentVo;

public class CMSKApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static CMSKApp instance;
    private Application mApplication;
    private String channel;


    private boolean hasInited = false;

    private static void setInstance(CMSKApp appli) {
        instance = appli;
    }

    public static CMSKApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        // create, prepare, worker setup and HTTP setup all run in this order on the same
        // ApplicationConfig singleton.
        ApplicationConfig.getInstance().create(this);
        ApplicationConfig.getInstance().prepare();
        ActivityConfig.getInstance().init(new ActivityWorkerFactory());
        // The release environment is the first argument and the debug one the second; debug(true)
        // is chained on the value setHttp returns.
        ApplicationConfig.getInstance().setHttp(getReleaseEnvironment(), getDebugEnvironment()).debug(true);
    }

    @NonNull
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl("https://m.workspace.example/");
        vo.setUwAuthBaseUrl("https://passport.workspace.example/");
        vo.setUwWebBaseUrl(".workspace.example");
        vo.setImgUrl("https://image.workspace.example/");

        return vo;
    }

    @NonNull
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();

        // The debug environment uses plain http, and its web base is a full URL, while the release
        // web base is a bare domain suffix.
        vo.setUwBaseUrl("http://203.0.113.10:8073/");
        vo.setUwAuthBaseUrl("http://203.0.113.10:8075/");
        vo.setUwWebBaseUrl("http://203.0.113.10:8073/");

        vo.setImgUrl("http://cdn.workspace.example/");

        return vo;
    }

    public void initLanguage() {
    }


    public String getChannel() {
        return channel;
    }
}
