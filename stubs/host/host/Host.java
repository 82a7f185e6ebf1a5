package host;

import android.content.Context;

import cn.lanlarex.businessbase.environment.EnvironmentUtils;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.utils.SPUtils;

import java.io.FileInputStream;

import backend.BackendServer;
import backend.State;

/**
 * Starts the backend stand-in (once a JVM) and points the app at it through the app's own
 * environment setting: the entry is added and chosen as on the environment screen.
 */
public final class Host {
    private static BackendServer backend;

    private Host() {
    }

    /** The backend stand-in started in this JVM (null before). */
    static BackendServer backend() {
        return backend;
    }

    /** Starts it on the seed file that the system property start.seed names, else on seed.json. */
    public static synchronized BackendServer startBackend(Context context) {
        if (backend == null) {
            String seed = System.getProperty("start.seed", "");
            try {
                backend = (seed.isEmpty() ? new BackendServer() : new BackendServer(State.load(new FileInputStream(seed)))).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        EnvironmentVo vo = new EnvironmentVo();
        vo.setName("backend stand-in");
        vo.setUwBaseUrl(backend.baseUrl());
        vo.setUwAuthBaseUrl(backend.baseUrl());
        vo.setUwWebBaseUrl("127.0.0.1");
        vo.setImgUrl(backend.imgUrl());
        EnvironmentUtils.add(context, vo);
        SPUtils.put(context, "EnvironmentFile", "ENVIRONMENT_CURR", vo.getUwBaseUrl());
        EnvironmentUtils.change(context, vo);
        HttpConfig2.getInstance().init();
        return backend;
    }
}
