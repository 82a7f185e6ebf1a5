package cn.lanlarex.meeting;

import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.OrderPayActivity;
import cn.lanlarex.meeting.detail.MeetingRoomDetailActivity;

import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.Driver;

import static cn.lanlarex.meeting.MeetingSteps.loggedIn;
import static cn.lanlarex.meeting.MeetingSteps.newest;
import static cn.lanlarex.meeting.MeetingSteps.pickers;
import static cn.lanlarex.meeting.MeetingSteps.seen;
import static cn.lanlarex.meeting.MeetingSteps.tapSlot;
import static cn.lanlarex.meeting.MeetingSteps.tapTomorrow;
import static cn.lanlarex.meeting.MeetingSteps.text;
import static cn.lanlarex.meeting.MeetingSteps.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The meeting-room jobs, each from the app's launcher and a login, through the routes the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class MeetingJobsTest {
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        PayCallbackManager.getInstance().clearCallbacks();
        driver = loggedIn();
    }

    /** The room list for tomorrow (the date filter's calendar). */
    private void roomsTomorrow() throws InterruptedException {
        driver.open("brarevio://meetingRoom");
        driver.tap("layout_meeting_room_header_item_date");
        tapTomorrow(driver);
    }

    @Test
    public void roomListFiltersByCityAndDate() throws Exception {
        driver.open("brarevio://meetingRoom");
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());
        List<String> rooms = seen(driver, "text_meeting_room_name");
        assertTrue(rooms.toString(), rooms.contains("Maple") && rooms.contains("Pine"));

        driver.tap("layout_meeting_room_header_item_location");
        driver.tap("Beijing");
        assertEquals("Beijing", text(driver, "text_meeting_room_header_item_location"));
        assertEquals("[Pine]", seen(driver, "text_meeting_room_name").toString());

        driver.tap("layout_meeting_room_header_item_date");
        tapTomorrow(driver);
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());
        assertEquals(tomorrow(), text(driver, "text_meeting_room_header_item_date"));
    }
}
