package host;

import android.content.Context;
import android.net.Uri;

import cn.lanlarex.businessbase.environment.EnvironmentUtils;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.utils.SPUtils;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.State;

/**
 * Starts the backend stand-in (once a JVM) and points the app at it through the app's own
 * environment setting: the entry is added and chosen as on the environment screen.
 */
public final class Host {
    private static BackendServer backend;

    /**
     * The setting (system property start.pages, comma-separated host names) that points the page
     * servers named in the code at the backend stand-in; by default the place debug program's
     * catalogue server and the agreement dialog's privacy page.
     */
    private static final List<String> PAGE_HOSTS = Arrays.asList(System.getProperty("start.pages", "203.0.113.10,privacy.example").split(","));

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

    /**
     * Where the WebView stand-in fetches a page from: a page on this machine where it is, a page of
     * a server in PAGE_HOSTS from the backend stand-in (same path), any other page nowhere (null).
     */
    public static String pageAddress(String url) {
        Uri uri = Uri.parse(url);
        if (backend != null && PAGE_HOSTS.contains(uri.getHost())) {
            return uri.buildUpon().encodedAuthority("127.0.0.1:" + backend.port()).build().toString();
        }
        return "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()) ? url : null;
    }
}
