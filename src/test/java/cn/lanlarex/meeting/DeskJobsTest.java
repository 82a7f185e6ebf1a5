/*
 * Robolectric tests that drive the app from a fresh logged-in session through three flows, then
 * check both the screens and the records the backend stored: an hourly room booking sent to
 * payment, switching the desk list between cities, and a two-desk day order that is listed, opened
 * and cancelled. In every test, setUp clears the pay callbacks and then obtains the Driver from
 * loggedIn. Views are then tapped by id name or by visible text. The order each test submits is
 * read back through newest and its fields compared with the amounts, times and statuses the
 * screens showed.
 */
package cn.lanlarex.meeting;

import android.view.View;

import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.ui.lease.JBShortRentDeskActivity;
import cn.lanlarex.desk.ShortRentDeskOrderConfirmActivity;
import cn.lanlarex.desk.order.DeskOrderDetailActivity;
import cn.lanlarex.meetinganddesk.ArrayResourceIds;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;

import host.Driver;

import static cn.lanlarex.meeting.MeetingSteps.bookHourly;
import static cn.lanlarex.meeting.MeetingSteps.id;
import static cn.lanlarex.meeting.MeetingSteps.loggedIn;
import static cn.lanlarex.meeting.MeetingSteps.newest;
import static cn.lanlarex.meeting.MeetingSteps.row;
import static cn.lanlarex.meeting.MeetingSteps.seen;
import static cn.lanlarex.meeting.MeetingSteps.text;
import static cn.lanlarex.meeting.MeetingSteps.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hourly room booking, picking a city, and day desks: each from the launcher and a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h1200dp")
public class DeskJobsTest {
    /**
     * Reassigned in setUp before every test; every step of a test goes through it.
     */
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        // PayCallbackManager is reached through getInstance, one shared object, so its callbacks
        // are cleared before each test logs in.
        PayCallbackManager.getInstance().clearCallbacks();
        driver = loggedIn();
    }

    @Test
    public void hourlyBookingIsOrderedAndPaymentAsked() throws Exception {
        // One hour, 14:00 to 15:00, quantity 1; the checks below expect an order starting tomorrow
        // at 14:00 with 240 due.
        bookHourly(driver, "14:00", "15:00", "1");
        assertEquals(ShortRentMeetOrderConfirmActivity.class, driver.top().getClass());
        // Asked to authorise the credit service first: not now.
        driver.tap("暂不");
        // The message argument prints every visible text when the venue name is missing.
        assertTrue(seen(driver).toString(), seen(driver).contains("Riverside Hub"));
        driver.tap("order_payment_submit");
        // The order just submitted is expected as the newest rentMeetingOrders record, created
        // with status 0.
        JsonObject order = newest("rentMeetingOrders");
        assertEquals(2, order.get("roomId").getAsInt());
        assertEquals(tomorrow() + " 14:00", order.get("startTime").getAsString());
        assertEquals(0, order.get("orderStatus").getAsInt());
        // compareTo rather than equals: BigDecimal.equals also compares scale, so 240 and 240.00
        // would differ, while compareTo returns 0 for both.
        assertEquals(0, new BigDecimal(240).compareTo(order.get("dueAmount").getAsBigDecimal()));
    }

    @Test
    public void pickingACityShowsItsDesks() throws Exception {
        driver.open("brarevio://ShortRentDesk");
        assertEquals(JBShortRentDeskActivity.class, driver.top().getClass());
        assertTrue(seen(driver).contains("North Gate Center"));
        // The date tabs show once.
        assertEquals(seen(driver).toString(), 1, Collections.frequency(seen(driver), "明天"));
        // Tapping the title opens the city picker, and picking a city returns to the desk list
        // with that city as its title.
        driver.tap("head_title");
        assertEquals(SelectRentWorkStageActivity.class, driver.top().getClass());
        driver.tap("Shanghai");
        assertEquals(JBShortRentDeskActivity.class, driver.top().getClass());
        assertEquals("Shanghai", text(driver, "head_title"));
        assertTrue(seen(driver).contains("Riverside Hub"));
        // A desk of the previous city must be gone, not only the new city's desk added.
        assertFalse(seen(driver).contains("North Gate Center"));

        // A city without desks says so.
        driver.tap("head_title");
        driver.tap("Shenzhen");
        assertEquals("Shenzhen", text(driver, "head_title"));
        assertTrue(seen(driver).toString(), seen(driver).contains("暂无工位"));
    }

    @Test
    public void dayDesksAreOrderedListedAndCancelled() throws Exception {
        driver.open("brarevio://ShortRentDesk");
        driver.tap("明天");
        driver.tap("rent_station_button");
        assertEquals(ShortRentDeskOrderConfirmActivity.class, driver.top().getClass());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one indexes the weeksdate
        // array from 0; if tomorrow is a Wednesday, 4 - 1 picks entry 3.
        String week = driver.top().getResources().getStringArray(ArrayResourceIds.weeksdate)[day.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals("(" + week + ")", text(driver, "rent_hour_order_time_day"));
        assertEquals("净水、休闲区、自助超市、Wi-Fi", text(driver, "rent_hour_order_service_sel"));
        // One more desk makes the count 2, so the quota of 116.0 is two desks at 58.0 each.
        driver.tap("btn_add");
        assertEquals("¥116.0", text(driver, "order_payment_quota"));
        driver.tap("order_payment_submit");
        JsonObject order = newest("deskOrders");
        assertEquals(2, order.get("count").getAsInt());
        // The id is also the text of the order's row, so it serves both to find the row and to tap
        // it.
        int id = order.get("id").getAsInt();

        driver.tap("查看订单");
        assertEquals(OrderListActivity.class, driver.top().getClass());
        // Desk orders are reached by tapping the title and then the rent category button.
        driver.tap("head_title");
        driver.tap("order_list_cate_rent_rb");
        View row = row(driver, String.valueOf(id));
        // The unpaid desk order offers its pay button on the list row.
        assertTrue(row.findViewById(id("rent_hour_order_pay_go")).isShown());
        driver.tap(String.valueOf(id));
        assertTrue(driver.top() instanceof DeskOrderDetailActivity);
        assertEquals("待支付", text(driver, "rent_hour_order_state"));
        // The detail shows the day at midnight, with the same weekday label computed above.
        assertEquals(tomorrow() + " 00:00:00 (" + week + ")", text(driver, "rent_hour_order_day"));
        assertEquals("净水、休闲区、自助超市、Wi-Fi", text(driver, "rent_hour_order_service_assort"));
        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");
        // Cancelling sets the desk order's status to 3 in the backend.
        assertEquals(3, newest("deskOrders").get("orderStatus").getAsInt());

        // Reopening the desk list reloads it, so tomorrow's remaining count includes the desks
        // just released.
        driver.open("brarevio://ShortRentDesk");
        driver.tap("明天");
        assertTrue(seen(driver).contains("剩余5个"));
    }
}
