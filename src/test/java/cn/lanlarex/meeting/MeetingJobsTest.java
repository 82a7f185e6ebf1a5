/*
 * Robolectric tests of the meeting-room flows, each starting from a logged-in Driver. Some tests
 * begin with the room list route, others by starting an activity directly. They cover the list's
 * city, people and date filters and the date calendar's edge, as well as the room detail and its
 * paged comments. They also cover the confirm page's attendee, company, coupon and note fields,
 * company-only rooms, and what an order's row and detail offer before and after cancelling. Taps
 * go by id name or visible text, and submitted orders are read back from the backend with newest.
 * Backend state is shared across tests, so the comments test removes the ten records it adds once
 * it finishes.
 */
package cn.lanlarex.meeting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.OrderPayActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meeting.detail.MeetingRoomDetailActivity;
import cn.lanlarex.meeting.order.MeetingOrderPeopleEditActivity;
import cn.lanlarex.meeting.order.MeetingOrderPeopleListActivity;
import cn.lanlarex.meetinganddesk.OrderCompanyActivity;
import cn.lanlarex.meetinganddesk.RentHourCouponActivity;

import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.draveza.calendarview.MonthView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import host.Driver;

import static cn.lanlarex.meeting.MeetingSteps.backend;
import static cn.lanlarex.meeting.MeetingSteps.id;
import static cn.lanlarex.meeting.MeetingSteps.loggedIn;
import static cn.lanlarex.meeting.MeetingSteps.months;
import static cn.lanlarex.meeting.MeetingSteps.newest;
import static cn.lanlarex.meeting.MeetingSteps.pickers;
import static cn.lanlarex.meeting.MeetingSteps.row;
import static cn.lanlarex.meeting.MeetingSteps.seen;
import static cn.lanlarex.meeting.MeetingSteps.tapSlot;
import static cn.lanlarex.meeting.MeetingSteps.tapTomorrow;
import static cn.lanlarex.meeting.MeetingSteps.text;
import static cn.lanlarex.meeting.MeetingSteps.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meeting-room jobs, each from the app's launcher and a login, through the routes the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h1200dp")
public class MeetingJobsTest {
    /**
     * Reassigned in setUp before every test.
     */
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        // The pay callback manager is one shared instance, so it is cleared before each login.
        PayCallbackManager.getInstance().clearCallbacks();
        driver = loggedIn();
    }

    /** The room list for tomorrow (the date filter's calendar). */
    private void roomsTomorrow() throws InterruptedException {
        // The calendar returns to the list once a day is tapped, as roomListFiltersByCityAndDate
        // checks, so callers continue on tomorrow's list.
        driver.open("brarevio://meetingRoom");
        driver.tap("layout_meeting_room_header_item_date");
        tapTomorrow(driver);
    }

    @Test
    public void roomListFiltersByCityAndDate() throws Exception {
        driver.open("brarevio://meetingRoom");
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());
        // The visible room names come back as a list, and the later checks compare its toString,
        // such as "[Pine]".
        List<String> rooms = seen(driver, "text_meeting_room_name");
        assertTrue(rooms.toString(), rooms.contains("Maple") && rooms.contains("Cedar"));
        // The third room is below them.
        driver.scroll("Pine");
        // A row takes the list's whole width, though its adapter inflates it with no parent.
        assertEquals(driver.find("meeting_room_list").getWidth(), row(driver, "Maple").getWidth());

        driver.tap("layout_meeting_room_header_item_location");
        driver.tap("Beijing");
        assertEquals("Beijing", text(driver, "text_meeting_room_header_item_location"));
        // After choosing Beijing, Pine is the only room name left.
        assertEquals("[Pine]", seen(driver, "text_meeting_room_name").toString());

        // People from 5 to 20: the slider's cursors moved to the marks 5 and 20; Pine holds 4.
        driver.tap("layout_meeting_room_header_item_people");
        View seekbar = driver.find("seekbar");
        // The touches go on the slider's track, inset by half its height at each end: with width
        // 400 and height 40, pad is 20, the track is 360, and the two touches land at x 92 and x
        // 308.
        float pad = seekbar.getHeight() / 2f;
        driver.touch("seekbar", pad + (seekbar.getWidth() - 2 * pad) / 5, pad);
        driver.touch("seekbar", pad + (seekbar.getWidth() - 2 * pad) * 4 / 5, pad);
        driver.tap("button_range_seekbar");
        // The header shows the chosen range, and Pine, which holds 4, no longer matches, so the
        // list is empty.
        assertEquals("5-20人", text(driver, "text_meeting_room_header_item_people"));
        assertEquals("[]", seen(driver, "text_meeting_room_name").toString());

        driver.tap("layout_meeting_room_header_item_date");
        tapTomorrow(driver);
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());
        // The date header shows tomorrow in the same format tomorrow() returns.
        assertEquals(tomorrow(), text(driver, "text_meeting_room_header_item_date"));
    }

    @Test
    public void aTapRightOfTheCalendarsLastColumnPicksNoDayOfTheNextRow() throws Exception {
        driver.open("brarevio://meetingRoom");
        driver.tap("layout_meeting_room_header_item_date");
        // Kept so the checks below can see that the same calendar is still on top.
        Activity calendar = driver.top();
        // Next month: every day may be picked. The seven columns leave a few pixels at the right.
        MonthView month = months(driver).get(1);
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        // The width must not divide by 7: with 1234 pixels each column is 176 wide, the seven
        // cover 1232, and x = 1233 falls past the last column.
        assertTrue(String.valueOf(month.getWidth()), month.getWidth() % 7 > 0);
        // Density converts the dp offsets of the touch to pixels.
        float dp = month.getResources().getDisplayMetrics().density;
        // The first row's Saturday, at the screen's right edge.
        driver.touch(month, month.getWidth() - 1, month.getPaddingTop() + 27 * dp + 28 * dp);
        // The same calendar stays on top and is not finishing, so the tap picked no day and did
        // not close it.
        assertSame(calendar, driver.top());
        assertFalse(calendar.isFinishing());
    }

    @Test
    public void roomDetailShowsCommentsAndBooksTheTimePicked() throws Exception {
        roomsTomorrow();
        // A finger on the row's picture, well inside its height.
        View picture = driver.find("image_meeting_room");
        // Half the width across and 150dp down lands on the picture, which opens the room's
        // detail.
        driver.touch(picture, picture.getWidth() / 2f, 150 * picture.getResources().getDisplayMetrics().density);
        assertEquals(MeetingRoomDetailActivity.class, driver.top().getClass());
        assertEquals("Maple", text(driver, "head_title"));

        // The tab's text carries the comment count, two for Maple.
        driver.tap("评价(2)");
        assertTrue(seen(driver).toString(), seen(driver).contains("Bright and quiet."));

        driver.tap("详情");
        assertTrue(seen(driver).contains("容纳人数：6人"));
        driver.tap("预订");
        // Maple opens at 08:00: the fifth half hour on is 10:30.
        tapSlot(driver, pickers(driver).get(0), 5);
        driver.tap("btn_meeting_room_reserve_next");
        assertEquals(MeetingOrderConfirmActivity.class, driver.top().getClass());
        assertEquals("10:30", text(driver, "tv_meeting_order_start_time"));
        assertEquals("11:30", text(driver, "tv_meeting_order_end_time"));
        assertEquals("¥120.00", text(driver, "tv_meeting_order_confirm_place_cost"));
    }

    @Test
    public void commentsPastTheFirstPageLoadFromTheFooter() throws Exception {
        // Ten newer comments on Maple put its two first ones on page 2.
        for (int i = 0; i < 10; i++) {
            // deepCopy gives a separate object, so setting its id and text leaves the original
            // first comment unchanged.
            JsonObject c = backend().state.list("meetingComments").get(0).getAsJsonObject().deepCopy();
            // Ids 100 to 109, one per copy.
            c.addProperty("id", 100 + i);
            c.addProperty("comment", "Note " + i);
            backend().state.list("meetingComments").add(c);
        }
        // The cleanup sits in finally so the extra comments are removed even when an assertion
        // fails.
        try {
            roomsTomorrow();
            View picture = driver.find("image_meeting_room");
            driver.touch(picture, picture.getWidth() / 2f, 150 * picture.getResources().getDisplayMetrics().density);
            driver.tap("评价(12)");
            assertFalse(seen(driver).contains("Bright and quiet."));
            driver.scroll("查看更多评价");
            driver.tap("查看更多评价");
            driver.scroll("Bright and quiet.");
            assertTrue(seen(driver).toString(), seen(driver).contains("Bright and quiet."));
        } finally {
            // the other tests read Maple's two comments
            for (int i = 0; i < 10; i++) {
                // The copies were appended at the end, so removing the last entry ten times takes
                // away exactly them.
                backend().state.list("meetingComments").remove(backend().state.list("meetingComments").size() - 1);
            }
        }
    }

    /** On the runner's small screen: the confirm page scrolls to its commit; its fields are found by their hints. */
    @Test
    @Config(qualifiers = "+w320dp-h470dp")
    public void bookingWithThemePeopleCompanyAndCouponGoesToOrderPay() throws Exception {
        // READ_CONTACTS is granted to the application up front, so the attendee screens find it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        roomsTomorrow();
        // The list is dragged up until the first room's time bar shows whole.
        driver.find("meeting_room_list").scrollBy(0, pickers(driver).get(0).getHeight());
        // Slot 6 on the first room, which is Maple.
        tapSlot(driver, pickers(driver).get(0), 6);
        driver.scroll("button_meeting_room_item_confirm");
        driver.tap("button_meeting_room_item_confirm");
        assertEquals(MeetingOrderConfirmActivity.class, driver.top().getClass());
        // The theme field is found by its hint text.
        driver.type("请输入会议主题", "Weekly sync");

        driver.tap("ll_meeting_order_confirm_join_people");
        driver.tap("tv_meeting_people_list_add");
        driver.tap("手动输入");
        driver.type("请输入姓名", "Li Lei");
        driver.type("请输入手机号", "13900000007");
        driver.tap("contact_confirm");
        assertTrue(seen(driver).contains("Li Lei"));
        // Back returns to the confirm page, which now names the attendee.
        driver.back();
        assertEquals("Li Lei", text(driver, "tv_meeting_order_confirm_join_people"));

        // The paying company, on its own screen.
        driver.tap("ll_meeting_order_confirm_payment");
        driver.tap("企业支付");
        assertEquals(OrderCompanyActivity.class, driver.top().getClass());
        driver.tap("Blue Kite Studio");
        // The chosen company is shown in the payment field.
        assertEquals("企业支付（Blue Kite Studio）", text(driver, "tv_meeting_order_confirm_payment"));

        // Paying in person, the room coupon applies.
        driver.tap("ll_meeting_order_confirm_payment");
        driver.tap("个人支付");
        // With personal payment the room coupon is applied at once, taking 20.00 off.
        assertEquals("-¥20.00", text(driver, "tv_meeting_order_confirm_coupon_cost"));
        driver.tap("ll_place_order_company_coupon");
        assertEquals(RentHourCouponActivity.class, driver.top().getClass());
        assertTrue(seen(driver).contains("Meeting room 20"));
        driver.tap("head_right_layout");
        // The coupon choice is confirmed, so 120.00 - 20.00 leaves 100.00 to pay.
        assertEquals("¥100.00", text(driver, "tv_meeting_order_confirm_should_pay"));
        driver.scroll("备注（选填）");
        driver.type("备注（选填）", "A projector");

        driver.scroll("提交订单");
        driver.tap("提交订单");
        assertEquals(OrderPayActivity.class, driver.top().getClass());
        assertEquals("¥100.00", text(driver, "tv_order_pay_price"));
        JsonObject order = newest("meetingOrders");
        assertEquals("Weekly sync", order.get("theme").getAsString());
        assertEquals("A projector", order.get("note").getAsString());
        assertEquals("13900000007", order.getAsJsonArray("list").get(0).getAsJsonObject().get("mobile").getAsString());
        // couponCodes is stored as a JSON array and compared in its serialized form; the order is
        // sent to payment with status 1.
        assertEquals("[\"MR20A\"]", order.get("couponCodes").toString());
        assertEquals(1, order.get("orderStatus").getAsInt());

        // Paid later, from the order's row and from its detail: the sum due after the coupon.
        driver.back();
        // Leaving the pay screen asks for confirmation, and 确定离开 accepts and lands on the order
        // list.
        driver.tap("确定离开");
        driver.scroll("rent_hour_order_pay_go");
        driver.tap("rent_hour_order_pay_go");
        assertEquals("¥100.00", text(driver, "tv_order_pay_price"));
        driver.back();
        driver.tap("确定离开");
        // Tapping the order's id opens its detail.
        driver.tap(order.get("id").getAsString());
        assertEquals(MeetOrderDetailActivity.class, driver.top().getClass());
        driver.scroll("order_payment_Lay_pay");
        driver.tap("order_payment_Lay_pay");
        assertEquals(OrderPayActivity.class, driver.top().getClass());
        assertEquals("¥100.00", text(driver, "tv_order_pay_price"));
    }

    @Test
    public void aCompanyPickedAfterCreatingOneInThePickerStaysThePayer() throws Exception {
        roomsTomorrow();
        // The second room, Cedar, from slot 2.
        tapSlot(driver, pickers(driver).get(1), 2);
        driver.tap("button_meeting_room_item_confirm");
        driver.tap("ll_meeting_order_confirm_payment");
        driver.tap("企业支付");
        driver.tap("rent_company_create");
        // Each tap returns the driver, so the steps chain; the right header button accepts each
        // field.
        driver.tap("company_name_layout").type("company_name_et", "Oak Works").tap("head_right_layout");
        driver.tap("company_type_layout").tap("Design").tap("head_right_layout");
        driver.tap("tv_create");
        // The list has grown: the confirm page reloads the reservation on return.
        driver.tap("Lantern Works");
        assertEquals("企业支付（Lantern Works）", text(driver, "tv_meeting_order_confirm_payment"));
    }

    @Test
    public void personalPaymentStaysPersonalWhenTheTimeMoves() throws Exception {
        roomsTomorrow();
        tapSlot(driver, pickers(driver).get(1), 2);
        driver.tap("button_meeting_room_item_confirm");
        driver.tap("ll_meeting_order_confirm_payment");
        driver.tap("个人支付");
        tapSlot(driver, pickers(driver).get(0), 0);
        // Moving the start to slot 0 recomputes the reservation, yet the payment choice must stay
        // personal.
        assertEquals("9:00", text(driver, "tv_meeting_order_start_time"));
        assertEquals("个人支付", text(driver, "tv_meeting_order_confirm_payment"));
    }

    @Test
    public void roomKeptForTheUsersCompanyIsBookedForItAtThePriceShown() throws Exception {
        roomsTomorrow();
        driver.tap("layout_meeting_room_header_item_location");
        driver.tap("Beijing");
        assertEquals("企业专属", text(driver, "text_meeting_room_price"));
        tapSlot(driver, pickers(driver).get(0), 4);
        driver.tap("button_meeting_room_item_confirm");
        // A room kept for the user's company defaults to that company as payer at 80.00.
        assertEquals("企业支付（Blue Kite Studio）", text(driver, "tv_meeting_order_confirm_payment"));
        assertEquals("¥80.00", text(driver, "tv_meeting_order_confirm_should_pay"));
        driver.type("et_meeting_order_confirm_theme_name", "Studio review");
        driver.tap("tv_meeting_order_confirm_commit");
        // Paid by the company, the commit goes straight to the success page, and the order is
        // stored with 80 paid and status 2.
        assertEquals(PaySuccessActivity.class, driver.top().getClass());
        JsonObject order = newest("meetingOrders");
        assertEquals("Pine", order.get("meetingroomName").getAsString());
        assertEquals(0, new BigDecimal(80).compareTo(order.get("payAmount").getAsBigDecimal()));
        assertEquals(2, order.get("orderStatus").getAsInt());
    }

    @Test
    public void orderListAndDetailOfferWhatTheStatusAllows() throws Exception {
        roomsTomorrow();
        // Cedar, the second room, for the company.
        tapSlot(driver, pickers(driver).get(1), 2);
        driver.tap("button_meeting_room_item_confirm");
        driver.type("et_meeting_order_confirm_theme_name", "Planning");
        driver.tap("tv_meeting_order_confirm_commit");
        // The id also labels the order's row and is tapped to open the detail.
        int id = newest("meetingOrders").get("id").getAsInt();
        driver.back();
        driver.tap("确定离开");
        assertEquals(OrderListActivity.class, driver.top().getClass());
        View row = row(driver, String.valueOf(id));
        // An unpaid order's row offers pay and cancel but no rating.
        assertTrue(row.findViewById(id("rent_hour_order_pay_go")).isShown());
        assertTrue(row.findViewById(id("rent_hour_order_pay_cance")).isShown());
        assertFalse(row.findViewById(id("tv_evaluate")).isShown());

        driver.tap(String.valueOf(id));
        assertEquals(MeetOrderDetailActivity.class, driver.top().getClass());
        assertEquals("待支付", text(driver, "rent_hour_order_state"));
        // Pay opens the pay page; backing out and confirming the leave returns to the list, where
        // the row is tapped again.
        driver.tap("order_payment_Lay_pay");
        assertEquals(OrderPayActivity.class, driver.top().getClass());
        driver.back();
        driver.tap("确定离开");
        driver.tap(String.valueOf(id));

        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");
        // Cancelling sets status 5, and the detail then shows 已取消 with no pay button.
        assertEquals(5, newest("meetingOrders").get("orderStatus").getAsInt());
        assertEquals("已取消", text(driver, "rent_hour_order_state"));
        assertFalse(driver.shows("order_payment_Lay_pay"));
        // A cancelled order hides 订购 with its bar (statuses 5 to 8).
        assertFalse(driver.shows("order_again"));
    }

    @Test
    public void anAttendeeRenamedOnTheEditScreenIsSavedToTheList() throws Exception {
        // One attendee, built locally and passed in the intent below.
        UserVo person = new UserVo();
        person.setId(1);
        person.setRealname("Li Lei");
        person.setMobile("13900000007");
        ArrayList<UserVo> people = new ArrayList<>();
        people.add(person);
        // The attendees of an hourly order, as its detail opens them.
        Intent intent = new Intent(driver.top(), MeetingOrderPeopleListActivity.class);
        // The list reads its attendees from the userVos extra and the order from orderid.
        intent.putExtra("userVos", people);
        intent.putExtra("orderid", 1);
        driver.top().startActivity(intent);
        // Waits before tapping, so the started screen is on top.
        driver.settle(1500);
        driver.tap("Li Lei");
        assertEquals(MeetingOrderPeopleEditActivity.class, driver.top().getClass());
        // The name field is replaced on the edit screen, and saving returns to the list with the
        // new name.
        driver.type("rent_hour_order_people", "Han Mei");
        driver.tap("保存");
        assertEquals(MeetingOrderPeopleListActivity.class, driver.top().getClass());
        assertTrue(seen(driver).toString(), seen(driver).contains("Han Mei"));
    }
}
