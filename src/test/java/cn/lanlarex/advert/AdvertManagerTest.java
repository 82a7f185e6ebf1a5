/*
 * Checks the welcome screen's advert and timing. An advert stored in preferences shows with a
 * counting skip button that leads to the main screen. AdvertManager.show starts the main intent
 * only once its delay has passed, and then finishes the welcome activity. A guide intent set on
 * the manager is started on the first show only. AdvertManager is a singleton shared across tests,
 * so tearDown clears it after each one.
 */
package cn.lanlarex.advert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.calriro.iCOOL.ui.SplashActivity;
import cn.calriro.iCOOL.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome screen: the stored advert and its skip button, main after the delay, the guide once per version. */
@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {

    @After
    public void tearDown() {
        // Clearing the singleton stops a guide setting or pending show from one test reaching the
        // next.
        AdvertManager.getInstance().clear();
    }

    @Test
    public void theStoredAdvertShowsWithItsCountdownAndSkippingItOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The advert image is served by the local backend.
        String image = Host.startBackend(app).baseUrl() + "appCommon/ShareDefaultThumbnailImage.png";
        // The advert is written to the ADVERT preferences before start; showSec 5 sets the
        // countdown that the skip label shows.
        app.getSharedPreferences("ADVERT", Context.MODE_PRIVATE).edit()
                .putString("advID", "1").putFloat("showSec", 5)
                .putString("advertItemVos", "[{\"imageUrl\":\"" + image + "\",\"action\":\"\"}]").commit();
        Driver d = new Driver().start((String) null);
        assertEquals(SplashActivity.class, d.top().getClass());
        assertTrue(d.find("welcome_viewpager").isShown());
        // The label is the skip text followed by one digit from 1 to 5, whichever second the
        // countdown has reached.
        assertTrue(((TextView) d.find("welcome_pass")).getText().toString().matches("跳过 [1-5]"));
        d.tap("welcome_pass");
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void mainOpensAfterTheDelay() {
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertManager.getInstance().show(2000, welcome, new Intent("main"));
        // With a 2000 ms delay, 1500 ms of idle time is too early: nothing has started and the
        // activity is not finishing.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        // Another 600 ms brings the total to 2100 ms, past the delay.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("main", shadowOf(welcome).getNextStartedActivity().getAction());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theGuideOpensOncePerVersion() {
        // Two rounds with identical setup: the first show starts the guide, and the second falls
        // back to main because the manager remembers the guide was shown.
        for (String expected : new String[]{"guide", "main"}) {
            Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
            AdvertManager.getInstance().setGuide(true, new Intent("guide"));
            AdvertManager.getInstance().show(0, welcome, new Intent("main"));
            ShadowLooper.idleMainLooper();
            assertEquals(expected, shadowOf(welcome).getNextStartedActivity().getAction());
        }
    }
}
