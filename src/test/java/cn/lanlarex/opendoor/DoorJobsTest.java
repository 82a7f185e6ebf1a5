/*
 * Robolectric tests with native graphics, so views draw real pixels, covering the door hub, door
 * scans, Bluetooth tries, the locker screen and both maps. Each test starts the backend first,
 * reaches the screen by tapping from the start, opening a route or starting a fragment host, then
 * checks the top activity, the screen text, and the records the backend keeps. The Bluetooth test
 * also checks the phone's stored open logs before and after a fresh app start.
 */
package cn.lanlarex.opendoor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.calriro.iCOOL.ui.opendoor.JBBleCupboardOpenFragment;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.businessbase.base.SimpleFragmentActivity;
import cn.lanlarex.opendoor.debug.DebugMainActivity;
import cn.lanlarex.opendoor.debug.LanlaRexApp;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import com.cms.map.FieldMapActivity;
import com.cms.map.WorkstageMapActivity;
import host.Driver;
import host.Host;

import static cn.lanlarex.opendoor.DoorTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each door and map job from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorJobsTest {

    /**
     * The backend is started before every test, ahead of any Driver.
     */
    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void theScanButtonOpensTheDoorHubWithItsBluetoothScanAndDoorQrCodeTabs() throws Exception {
        Driver d = loggedIn("13800000001");
        d.tap("fl_home_scan");
        assertTrue(d.top() instanceof ScanActivity);
        // The hub opens on its Bluetooth tab: the title and the continue control must both be on
        // screen.
        assertTrue(d.screen(), d.screen().contains("head_title=开门") && d.screen().contains("ble_open_continue"));
        d.tap("scan_open_qr_layout");
        assertTrue(d.screen(), d.screen().contains("相册"));
        d.tap("hk_qrcode_layout");
        // One header: the hub's.
        assertFalse(d.screen(), d.screen().contains("switch_location_layout="));
        d.tap("选择社区");
        // The picker's city tabs stand whole in their strip.
        View tab = d.find("Shanghai");
        // The tab's bottom must not pass the height of its grandparent, so the tab is not clipped
        // at the strip's lower edge.
        assertTrue(tab.getBottom() <= ((View) tab.getParent().getParent()).getHeight());
        // The pass count is read before choosing the place, so the check below proves that exactly
        // one pass was made by that choice.
        int passes = backend().state.list("doorPasses").size();
        d.tap("Riverside Hub");
        assertTrue(d.screen(), d.top() instanceof ScanActivity && d.screen().contains("hk_qrcode_stage_text=Riverside Hub"));
        assertEquals(passes + 1, backend().state.list("doorPasses").size());
        // The pass's picture comes from the backend: its dark code, where the placeholder is plain grey.
        View code = d.find("hk_qrcode_image");
        // The picture can arrive after the tap, so the loop settles up to 25 times 200 ms (five
        // seconds) before the final check.
        for (int i = 0; i < 25 && !showsDark(code); i++) {
            d.settle(200);
        }
        assertTrue(showsDark(code));
    }

    /** Whether the view, drawn, shows a dark pixel. */
    private static boolean showsDark(View view) {
        // The bitmap matches the view's size, so a view of zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : pixels) {
            // Dark means nearly opaque (alpha above 200) with every channel below 64. A single
            // such pixel is enough.
            if (Color.alpha(p) > 200 && Color.red(p) < 64 && Color.green(p) < 64 && Color.blue(p) < 64) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDoorCodeScannedOnTheQrcodeRouteOpensTheDoor() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://qrcode?type=2");
        // The count before the scan is the index the new log takes, which the status check reads.
        int before = logs("$$$MJRH0001").size();
        d.scan("$$$MJRH0001");
        assertTrue(d.screen(), shows(d, "开门成功"));
        assertEquals(before + 1, logs("$$$MJRH0001").size());
        // An openStatus of 0 goes with the success text here.
        assertEquals(0, logs("$$$MJRH0001").get(before).get("openStatus").getAsInt());
    }

    @Test
    public void aBluetoothDoorTriedFromTheListIsLoggedAndTheNextStartUploadsTheLog() throws Exception {
        Driver d = loggedIn("13800000001").bluetooth();
        d.tap("fl_home_scan");
        d.settle(1000);
        assertTrue(d.screen(), d.screen().contains("Riverside Hub main door"));
        assertFalse(d.screen(), d.screen().contains("North Gate Center lobby"));
        d.tap("Riverside Hub main door");
        // The lock gives no answer, so the try ends with the timeout text.
        lockAnswersNothing(d);
        assertTrue(d.screen(), d.screen().contains("门锁响应超时"));
        // The failed try is kept on the phone as one stored log.
        assertEquals(1, OpenDoorUtils.getSp().getOpenDoorLogs().size());
        int uploaded = logs(MAC_1).size();

        // A fresh start of the app sends the stored log: the backend gains one log with openType
        // 4, and the phone's store is emptied.
        new Driver().start((String) null);
        assertEquals(uploaded + 1, logs(MAC_1).size());
        assertEquals(4, logs(MAC_1).get(uploaded).get("openType").getAsInt());
        assertTrue(OpenDoorUtils.getSp().getOpenDoorLogs().isEmpty());
    }

    /** The locker screen has no caller in the program; it runs in the app's fragment host. */
    @Test
    public void aLockerNearbyIsListedAndTriedOverBluetooth() throws Exception {
        Driver d = loggedIn("13800000001").bluetooth();
        // The fragment host is started with the scan title string and an empty bundle.
        SimpleFragmentActivity.start(d.top(), JBBleCupboardOpenFragment.class, R.string.scan_open_ble, new Bundle());
        d.settle(1500);
        // Tapping the wave button starts the search that lists the nearby locker.
        d.tap("wave_btn");
        assertTrue(d.screen(), d.screen().contains("ble_open_item_name=3F"));
        d.tap("3F");
        lockAnswersNothing(d);
        assertTrue(d.screen(), d.screen().contains("门锁响应超时"));
    }

    @Test
    @Config(application = LanlaRexApp.class)
    public void theDebugProgramsButtonOpensTheDoorHub() throws Exception {
        // Under this test's LanlaRexApp configuration, the backend is started again with that
        // application before the driver starts.
        Host.startBackend(RuntimeEnvironment.getApplication());
        // The app starts on the debug main activity instead of the launcher, and its btn leads to
        // the hub.
        Driver d = new Driver().start(DebugMainActivity.class.getName());
        d.login("13800000001", "123456");
        d.tap("btn");
        assertTrue(d.screen(), d.top() instanceof ScanActivity && d.screen().contains("head_title=开门"));
    }

    @Test
    public void theVenueMapMarksThePlaceAndHandsTheRouteToANavigationApp() throws Exception {
        Driver d = loggedIn("13800000001");
        // The route carries coordinates, name and address, with spaces encoded as %20.
        d.open("brarevio://fieldMap?latitude=31.23&longitude=121.47&name=Riverside%20Hub&address=88%20River%20Road");
        assertTrue(d.top() instanceof FieldMapActivity);
        assertTrue(d.screen(), d.screen().contains("info_window_title=Riverside Hub | info_window_context=88 River Road"));
        d.find("field_map_navigation").performClick();
        // getNextStartedActivity hands out and removes the next recorded start. The second click's
        // intent is therefore read fresh, which is why it is null-checked.
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("geo", navigation.getData().getScheme());
        assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("geo:31.23,121.47"));
        // The bar's "到这里去" plans the same route.
        d.find("field_map_route").performClick();
        navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(navigation), navigation != null && navigation.getDataString().startsWith("geo:31.23,121.47"));
    }

    @Test
    public void theWorkstageMapListsTheTappedWorkstagesPlaces() throws Exception {
        // No login here: only the privacy dialog is agreed before the map route opens.
        Driver d = new Driver().start((String) null);
        d.tap("agreement_button");
        d.open("brarevio://siteMap");
        assertTrue(d.top() instanceof WorkstageMapActivity);
        d.tap("marker_detail_1");
        // The workstage's label in the list carries its venue count, so the tap must use that full
        // text.
        d.tap("Riverside Hub（2个场地）");
        assertTrue(d.screen(), d.screen().contains("tv_hover_content_name=Riverside Hall | tv_hover_content_desc=88 River Road"));
        d.tap("Riverside Hall");
        assertTrue(d.top() instanceof WebActivity);
        // The web page is opened for venue id 1; the trailing & shows more parameters follow the
        // id.
        assertTrue(d.top().getIntent().getStringExtra("url"), d.top().getIntent().getStringExtra("url").contains("leasePlace/getPlaceInfo?id=1&"));
        // The stand-in serves the venue's page, titled with its name; the screen is the page, not the
        // venue list left open below it.
        for (int i = 0; i < 25 && !d.screen().contains("head_title=Riverside Hall"); i++) {
            // The page title can arrive late, so the screen is polled for up to five seconds.
            d.settle(200);
        }
        assertTrue(d.screen(), d.screen().contains("head_title=Riverside Hall"));
    }
}
