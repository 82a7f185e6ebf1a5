/*
 * Checks how HttpConfig.setEnvironment chooses the base URLs from the environment name saved in
 * preferences. A name that matches a known environment is applied to HttpConstant and to the
 * primary Retrofit client. An unknown name falls back to the release environment.
 * EnvironmentUtils.change saves a choice that the next setEnvironment call applies.
 */
package cn.lanlarex.businessbase.http;

import android.app.Application;

import cn.lanlarex.businessbase.environment.EnvironmentUtils;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.www.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Environment switching: the saved choice is applied at start, to the constants and the clients. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    private static EnvironmentVo environment(String url) {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setName(url);
        vo.setUwBaseUrl(url);
        vo.setUwAuthBaseUrl(url + "auth/");
        vo.setUwWebBaseUrl(url);
        vo.setImgUrl(url + "img/");
        return vo;
    }

    @Test
    public void theSavedEnvironmentIsAppliedElseRelease() {
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentVo release = environment("https://release.example/");
        EnvironmentVo debug = environment("http://debug.example/");
        // The added environment's name equals its URL, which is the value saved as the current
        // choice below.
        EnvironmentUtils.add(app, environment("http://127.0.0.1:9/"));
        assertEquals(3, EnvironmentUtils.getAllEnvironment(app).size());

        // ENVIRONMENT_CURR holds the chosen environment's name, and setEnvironment reads it.
        SPUtils.put(app, "EnvironmentFile", "ENVIRONMENT_CURR", "http://127.0.0.1:9/");
        HttpConfig.getInstance().setEnvironment(release, debug);
        assertEquals("http://127.0.0.1:9/", HttpConstant.UW_BASE_URL);
        assertEquals("http://127.0.0.1:9/auth/", HttpConstant.UW_AUTH_BASE_URL);
        // The primary Retrofit client's base URL follows the same choice as the constants.
        assertEquals("http://127.0.0.1:9/", RetrofitManager.getInstance().primaryRetrofit.baseUrl().toString());

        // No environment has this name, so release is applied.
        SPUtils.put(app, "EnvironmentFile", "ENVIRONMENT_CURR", "http://gone.example/");
        HttpConfig.getInstance().setEnvironment(release, debug);
        assertEquals("https://release.example/", HttpConstant.UW_BASE_URL);
    }

    @Test
    public void theChosenEnvironmentIsTheOneAppliedAtTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentVo release = environment("https://release.example/");
        EnvironmentVo debug = environment("http://debug.example/");
        HttpConfig.getInstance().setEnvironment(release, debug);
        // What the environment screen does on a tap, before it ends the app.
        EnvironmentUtils.change(app, debug);
        // Calling setEnvironment again acts as the next start, which must pick up the saved debug
        // choice.
        HttpConfig.getInstance().setEnvironment(release, debug);
        assertEquals("http://debug.example/", HttpConstant.UW_BASE_URL);
    }
}
