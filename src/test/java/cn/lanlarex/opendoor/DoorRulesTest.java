/*
 * Robolectric tests of which handler the scan screen sends each code to, when a door or entrance
 * accepts a user, and how open logs move from the phone to the backend. Each test starts the
 * backend and drives the app through a logged-in Driver. The checks read screen text and the door
 * logs the backend records. sessionEnds drops a user's server sessions so the app acts without a
 * valid login. permission and kept build the Bluetooth permissions the phone saves for offline
 * use.
 */
package cn.lanlarex.opendoor;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Arrays;

import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.businessbase.webview.BrowseActivity;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import com.cms.map.WorkstageMapActivity;
import host.Driver;

import static cn.lanlarex.opendoor.DoorTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which handler takes which code, when a door may open, and what becomes of the open logs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorRulesTest {

    @Before
    public void setUp() {
        startBackend();
    }

    /** The server forgets the user's session, as when it expires. */
    private static void sessionEnds(int userId) {
        // Every session entry whose value is that user id is removed, so any cookie the app holds
        // for the user stops being known.
        backend().state.sessions.values().removeIf(id -> id == userId);
    }

    /**
     * The count is only used as a before-and-after difference around scans.
     */
    private static int remoteOpens() {
        int n = 0;
        for (com.google.gson.JsonObject log : logs("$$$MJRH0001")) {
            // Only logs with openType 3 are counted; the JSON door-info scans below add logs of
            // that type.
            n += log.get("openType").getAsInt() == 3 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void doorCodesInEachFormGoToTheDoorHandlers() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://qrcode?type=2");
        int scans = logs("$$$MJRH0001").size();
        // The door code is embedded in a URL path with a query, and is still logged against that
        // door.
        d.scan("https://doors.example/d/$$$MJRH0001?from=poster");
        assertTrue(d.screen(), shows(d, "开门成功"));
        assertEquals(scans + 1, logs("$$$MJRH0001").size());
        d.back();

        String info = "{\"did\":\"RH-D1\",\"opr\":\"in\",\"pid\":\"RH\"}";
        int remote = remoteOpens();
        // The raw JSON door info is scanned as is.
        d.scan(info);
        assertTrue(d.screen(), shows(d, "开门成功"));
        d.back();
        // The same JSON, URL-encoded inside the backend's unlock URL, must reach the same handler.
        // Both forms together add two remote opens.
        d.scan(backend().baseUrl() + "qrcode/unlock?doorInfo=" + URLEncoder.encode(info, "UTF-8"));
        assertTrue(d.screen(), shows(d, "开门成功"));
        assertEquals(remote + 2, remoteOpens());
        d.back();

        // JSON without door fields is not a door code and is reported as unrecognised.
        d.scan("{\"name\":\"poster\"}");
        assertTrue(d.screen(), shows(d, "无法识别的二维码"));
        d.back();

        // A picture with no code in it.
        File plain = File.createTempFile("plain", ".png");
        try (OutputStream out = new FileOutputStream(plain)) {
            // A blank bitmap has no code in it, so decoding the picked album image finds nothing.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // pick sets the file the album returns, and the tap on the album control then decodes it.
        d.pick(plain.getPath()).tap("albumLayout");
        assertTrue(d.screen(), shows(d, "未发现二维码"));
    }

    @Test
    public void entranceRouteAndWebCodesGoToTheirOwnHandlers() throws Exception {
        // User 2 is used so the entrance check sees someone not signed up for activity 2.
        Driver d = loggedIn("13800000002");
        d.open("brarevio://qrcode?type=16");
        d.scan("{\"type\":1,\"activityId\":2}");
        assertTrue(d.screen(), shows(d, "未报名"));
        d.back();
        d.scan("{\"type\":2,\"activityId\":2}");
        // Type 2 is not an entrance ticket and is reported as unrecognised.
        assertTrue(d.screen(), shows(d, "无法识别的二维码"));
        d.back();

        d.scan("brarevio://siteMap");
        assertTrue(d.top() instanceof WorkstageMapActivity);
        d.back();
        // Going back from the map returns to the scan screen, so the next scan uses the same
        // handler.
        assertTrue(d.top() instanceof ScanActivity);
        d.scan("example.com/page");
        assertTrue(d.top() instanceof BrowseActivity);
        assertEquals("http://example.com/page", d.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theEntranceWelcomesATicketOnceThenSaysEnteredAndWaitsForTheStart() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://qrcode?type=16");
        d.scan("{\"type\":1,\"activityId\":2}");
        // The first scan of activity 2 welcomes the user and shows the activity's title.
        assertTrue(d.screen(), shows(d, "欢迎光临") && d.screen().contains("Open studio days"));
        d.back();
        d.scan("{\"type\":1,\"activityId\":2}");
        // A second scan of the same ticket reports it as already used to enter.
        assertTrue(d.screen(), shows(d, "已入场"));
        d.back();
        d.scan("{\"type\":1,\"activityId\":1}");
        // Activity 1 has not started, which its own text reports.
        assertTrue(d.screen(), shows(d, "未开始"));
    }

    @Test
    public void aDoorOpensOnlyWithAPermissionInItsDates() throws Exception {
        // The user's permission for the North Gate door ended on 2025-12-31.
        Driver d = loggedIn("13800000001");
        d.open("brarevio://qrcode?type=2");
        int tries = logs("$$$MJNG0001").size();
        d.scan("$$$MJNG0001");
        assertTrue(d.screen(), shows(d, "开门失败"));
        // The failed open is still logged, with openStatus 1.
        assertEquals(1, logs("$$$MJNG0001").get(tries).get("openStatus").getAsInt());
        d.back();
        d.back();

        // Offline, the phone offers the permissions it kept, each only within its dates.
        OpenDoorUtils.getSp().saveBluetoothVo(kept(permission("Riverside Hub main door", MAC_1, "2026-01-01 00:00:00", "2030-12-31 23:59:59"),
                permission("North Gate Center lobby", "C8FD19000000000002", "2025-01-01 00:00:00", "2025-12-31 23:59:59")));
        // With the server session gone, the list shown is the kept one, filtered by dates, so only
        // the first door appears.
        sessionEnds(1);
        d.bluetooth();
        d.tap("fl_home_scan");
        d.settle(1000);
        assertTrue(d.screen(), d.screen().contains("Riverside Hub main door"));
        assertFalse(d.screen(), d.screen().contains("North Gate Center lobby"));
    }

    @Test
    public void openLogsStayOnThePhoneUntilAnUploadSucceedsThenAreCleared() throws Exception {
        loggedIn("13800000001");
        OpenDoorLogVo log = new OpenDoorLogVo();
        log.setMobile("13800000001");
        log.setDeviceCode("C8FD1900000000ABCD");
        log.setOpenType(4);
        log.setOpenStatus(1);
        log.setOpenResult("Wrong door key(1)");
        log.setOpenTimeLong(System.currentTimeMillis());
        // The log goes into the phone's store directly, as a failed Bluetooth try (openType 4)
        // would leave it.
        OpenDoorUtils.getSp().addLog(log);
        sessionEnds(1);

        // A start without a valid session uploads nothing, and the log stays on the phone.
        Driver d = new Driver().start((String) null);
        assertEquals(1, OpenDoorUtils.getSp().getOpenDoorLogs().size());
        assertTrue(logs("C8FD1900000000ABCD").isEmpty());

        d.login("13800000001", "123456");
        // After the login, the next start uploads the log and clears the store.
        new Driver().start((String) null);
        assertEquals(1, logs("C8FD1900000000ABCD").size());
        assertTrue(OpenDoorUtils.getSp().getOpenDoorLogs().isEmpty());
    }

    /**
     * start and stop are date-time strings in the "yyyy-MM-dd HH:mm:ss" form used above.
     */
    private static BluetoothPermissionsVo permission(String name, String mac, String start, String stop) {
        BluetoothPermissionsVo p = new BluetoothPermissionsVo();
        p.setName(name);
        p.setMac(mac);
        p.setStartDate(start);
        p.setStopDate(stop);
        return p;
    }

    private static BluetoothVo kept(BluetoothPermissionsVo... permissions) {
        BluetoothVo vo = new BluetoothVo();
        vo.setVersion("kept");
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        vo.setPermissions(Arrays.asList(permissions));
        return vo;
    }
}
