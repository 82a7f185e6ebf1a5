/*
 * Robolectric tests of the rules behind the meeting and desk flows. They cover booked half-hour
 * slots and how the time bar draws them, refusal of a slot another user took, and the price from
 * the hours picked. They also cover the buttons each order status offers, cancelling with or
 * without a refund, coupon return, the company's remaining hours, a single rating per finished
 * order, and order-list paging. Each test starts from a logged-in Driver. Some also seed or edit
 * backend state directly: orders created through MeetingSteps.get with another session, or shifted
 * times on a stored order. Results are checked both on screen and in backend sections through
 * newest, refundOf and coupon.
 */
package cn.lanlarex.meeting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.HostPaySteps;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.desk.order.DeskRefundDetailActivity;
import cn.lanlarex.www.ui.utils.UWTimePicker;

import com.brarevio.orderbase.evaluate.EvaluateActivity;
import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import host.Driver;

import static cn.lanlarex.meeting.MeetingSteps.backend;
import static cn.lanlarex.meeting.MeetingSteps.bookHourly;
import static cn.lanlarex.meeting.MeetingSteps.id;
import static cn.lanlarex.meeting.MeetingSteps.loggedIn;
import static cn.lanlarex.meeting.MeetingSteps.newest;
import static cn.lanlarex.meeting.MeetingSteps.pickers;
import static cn.lanlarex.meeting.MeetingSteps.row;
import static cn.lanlarex.meeting.MeetingSteps.scrollToEnd;
import static cn.lanlarex.meeting.MeetingSteps.seen;
import static cn.lanlarex.meeting.MeetingSteps.settle;
import static cn.lanlarex.meeting.MeetingSteps.tapSlot;
import static cn.lanlarex.meeting.MeetingSteps.tapTomorrow;
import static cn.lanlarex.meeting.MeetingSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the meeting and desk jobs rest on: slots, prices, buttons by status, cancel and refund, the company limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h1200dp")
public class MeetingRulesTest {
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

    /**
     * Opens the room list and filters it to tomorrow through the date calendar.
     */
    private void roomsTomorrow() throws InterruptedException {
        driver.open("brarevio://meetingRoom");
        driver.tap("layout_meeting_room_header_item_date");
        tapTomorrow(driver);
    }

    /** Books the room (list position) tomorrow from the slot for the company, to the payment page; the order's id. */
    private int bookForCompany(int room, int slot) throws InterruptedException {
        roomsTomorrow();
        // With no payment choice made, the commit goes to the payment page, charged to the
        // company.
        tapSlot(driver, pickers(driver).get(room), slot);
        driver.tap("button_meeting_room_item_confirm");
        driver.type("et_meeting_order_confirm_theme_name", "Rules");
        driver.tap("tv_meeting_order_confirm_commit");
        // The order just committed is taken as the newest meetingOrders record.
        return newest("meetingOrders").get("id").getAsInt();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBookedSlotIsNoLongerOfferedAndCancellingFreesIt() throws Exception {
        int id = bookForCompany(0, 10);
        roomsTomorrow();
        UWTimePicker maple = pickers(driver).get(0);
        // A one-hour booking from slot 10 takes two half-hour steps, 10 and 11, while 12 stays
        // free.
        assertTrue(maple.getUwTimePickerVos().get(10).isNoAvailable());
        assertTrue(maple.getUwTimePickerVos().get(11).isNoAvailable());
        assertFalse(maple.getUwTimePickerVos().get(12).isNoAvailable());
        // The bar draws its booked half hours unlike a free one.
        Bitmap drawn = Bitmap.createBitmap(maple.getStepWidth() * 26, maple.getHeight(), Bitmap.Config.ARGB_8888);
        maple.draw(new Canvas(drawn));
        // Pixels are sampled 4 above the bar's bottom edge.
        int y = maple.getHeight() - 4;
        // The middle of free step 12 must differ in colour from the middle of booked step 10.
        assertNotEquals(drawn.getPixel((int) (12.5f * maple.getStepWidth()), y), drawn.getPixel((int) (10.5f * maple.getStepWidth()), y));

        // The same half hour again is refused.
        tapSlot(driver, maple, 10);
        driver.tap("button_meeting_room_item_confirm");
        // Staying on the list shows the booked slot was refused.
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());

        driver.open("brarevio://orderList");
        driver.tap(String.valueOf(id));
        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");
        roomsTomorrow();
        // After the cancel, slot 10 is offered again.
        assertFalse(pickers(driver).get(0).getUwTimePickerVos().get(10).isNoAvailable());
    }

    @Test
    public void aRefusedReservationLeavesTheNextOneFree() throws Exception {
        roomsTomorrow();
        // Meanwhile another person books Maple's 19:00 to 20:00 (22 half hours after it opens).
        MeetingSteps.get(backend().state.newSession(2), "meetingroomOrder/orderCreate?meetingRoomId=1&theme=Other&paySource=1&reserveDate="
                + MeetingSteps.tomorrow() + "&startTime=38&endTime=40");
        tapSlot(driver, pickers(driver).get(0), 22);
        driver.tap("button_meeting_room_item_confirm");
        assertEquals(MeetingRoomListActivity.class, driver.top().getClass());
        // Slot 24 is 20:00, where the other booking ends at 40, so this reservation goes through.
        tapSlot(driver, pickers(driver).get(0), 24);
        driver.tap("button_meeting_room_item_confirm");
        assertEquals(MeetingOrderConfirmActivity.class, driver.top().getClass());
    }

    @Test
    public void theHoursPickedMakeThePrice() throws Exception {
        roomsTomorrow();
        // Cedar, 240 an hour: one hour first, then a half hour more.
        tapSlot(driver, pickers(driver).get(1), 4);
        assertTrue(seen(driver).toString(), seen(driver).contains("11:00-12:00 (共1.0小时)"));
        // Plus adds a half hour, so 1.5 hours at 240 each come to 360.00.
        driver.tap("meet_room_reser_item_plus");
        assertTrue(seen(driver).contains("11:00-12:30 (共1.5小时)"));
        driver.tap("button_meeting_room_item_confirm");
        assertEquals("¥360.00", text(driver, "tv_meeting_order_confirm_place_cost"));
        driver.type("et_meeting_order_confirm_theme_name", "Price");
        driver.tap("tv_meeting_order_confirm_commit");
        JsonObject order = newest("meetingOrders");
        // With company payment no discount applies, so amount and due are both 360.
        assertEquals(0, new BigDecimal(360).compareTo(order.get("amount").getAsBigDecimal()));
        assertEquals(0, new BigDecimal(360).compareTo(order.get("dueAmount").getAsBigDecimal()));
    }

    @Test
    public void aPaidOrderIsCancelledWithARefundAndOffersNoPayment() throws Exception {
        int id = bookForCompany(0, 16);
        // The gateway is paid, and the payment app reports it.
        HostPaySteps.walletPaysNext();
        driver.tap("tv_order_pay_ensure");
        settle(id);
        driver.settle(1500);
        assertEquals(PaySuccessActivity.class, driver.top().getClass());

        driver.open("brarevio://orderList");
        // A paid order's row offers cancel but not pay.
        assertTrue(row(driver, String.valueOf(id)).findViewById(id("rent_hour_order_pay_cance")).isShown());
        assertFalse(row(driver, String.valueOf(id)).findViewById(id("rent_hour_order_pay_go")).isShown());
        driver.tap(String.valueOf(id));
        assertEquals("未使用", text(driver, "rent_hour_order_state"));
        assertFalse(driver.shows("order_payment_Lay_pay"));
        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");

        // Cancelling a paid order sets status 6 and stores a refund of the full 120 paid for
        // Maple's hour.
        assertEquals(6, newest("meetingOrders").get("orderStatus").getAsInt());
        JsonObject refund = refundOf("meetingRefunds", id);
        assertNotNull(refund);
        assertEquals(0, new BigDecimal(120).compareTo(refund.get("refundAmt").getAsBigDecimal()));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithoutRefundAndItsCouponComesBack() throws Exception {
        roomsTomorrow();
        tapSlot(driver, pickers(driver).get(0), 20);
        driver.tap("button_meeting_room_item_confirm");
        driver.type("et_meeting_order_confirm_theme_name", "Coupon");
        driver.tap("ll_meeting_order_confirm_payment");
        driver.tap("个人支付");
        driver.tap("tv_meeting_order_confirm_commit");
        JsonObject order = newest("meetingOrders");
        // Personal payment applied the first coupon, which the backend marks with status 1 once it
        // is used.
        String code = order.getAsJsonArray("couponCodes").get(0).getAsString();
        assertEquals(1, coupon(code).get("status").getAsInt());

        driver.open("brarevio://orderList");
        driver.tap(order.get("id").getAsString());
        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");
        assertEquals(5, newest("meetingOrders").get("orderStatus").getAsInt());
        // An unpaid cancel writes no refund and sets the coupon's status back to 0.
        assertNull(refundOf("meetingRefunds", order.get("id").getAsInt()));
        assertEquals(0, coupon(code).get("status").getAsInt());
    }

    @Test
    public void aCompanyCannotBookMoreHoursThanItHasLeft() throws Exception {
        // The company is built locally with 10 hours left and passed to bookHourly as payer.
        CompanyVo company = new CompanyVo();
        company.setId(1);
        company.setName("Blue Kite Studio");
        company.setAccountAuth(1);
        company.setCountTime("10");
        int before = backend().state.list("rentMeetingOrders").size();
        // Cedar for eleven hours, paid by the company, which has ten meeting hours left.
        bookHourly(driver, "09:00", "20:00", "11", company);
        driver.tap("order_payment_submit");
        // Eleven hours exceed the ten left, so the submit stays on the confirm page and no order
        // is added.
        assertEquals(ShortRentMeetOrderConfirmActivity.class, driver.top().getClass());
        assertEquals(before, backend().state.list("rentMeetingOrders").size());

        // One hour fits, so an order is added with payTypeCompany 1.
        bookHourly(driver, "09:00", "10:00", "1", company);
        driver.tap("order_payment_submit");
        assertEquals(before + 1, backend().state.list("rentMeetingOrders").size());
        assertEquals(1, newest("rentMeetingOrders").get("payTypeCompany").getAsInt());
    }

    @Test
    public void aPaidDeskOrderIsRefundedWhenCancelled() throws Exception {
        driver.open("brarevio://ShortRentDesk");
        driver.tap("明天");
        driver.tap("rent_station_button");
        driver.tap("order_payment_submit");
        JsonObject order = newest("deskOrders");
        settle(order.get("id").getAsInt());
        driver.tap("查看订单");
        driver.tap("head_title");
        driver.tap("order_list_cate_rent_rb");
        driver.tap(order.get("id").getAsString());
        assertEquals("已支付", text(driver, "rent_hour_order_state"));
        assertFalse(driver.shows("order_payment_Lay_pay"));
        driver.tap("order_payment_Lay_cance");
        driver.tap("确定");
        // Cancelling the paid desk order sets status 3 and refunds the 58 paid for one desk.
        assertEquals(3, newest("deskOrders").get("orderStatus").getAsInt());
        JsonObject refund = refundOf("deskRefunds", order.get("id").getAsInt());
        assertEquals(0, new BigDecimal(58).compareTo(refund.get("refundAmt").getAsBigDecimal()));

        // The refund, in the refund list and its detail.
        driver.open("brarevio://RefundList");
        driver.tap("head_title");
        driver.tap("refund_list_cate_rent_rb");
        driver.tap("North Gate Center");
        assertEquals(DeskRefundDetailActivity.class, driver.top().getClass());
        List<String> detail = seen(driver);
        // The amount is the text right after the last 退款金额： label among the visible texts.
        assertEquals(detail.toString(), "¥58.0", detail.get(detail.lastIndexOf("退款金额：") + 1));
    }

    @Test
    public void aFinishedOrderIsRatedOnce() throws Exception {
        int id = bookForCompany(1, 8);
        HostPaySteps.walletPaysNext();
        driver.tap("tv_order_pay_ensure");
        settle(id);
        // The meeting took place yesterday.
        JsonObject order = newest("meetingOrders");
        // One day is 86,400,000 ms; moving both ends back two days turns tomorrow's meeting into
        // yesterday's.
        long day = 24L * 3600 * 1000;
        order.addProperty("from", order.get("from").getAsLong() - 2 * day);
        order.addProperty("to", order.get("to").getAsLong() - 2 * day);

        driver.open("brarevio://orderList");
        // A paid, finished order offers a rating, not a cancel.
        View evaluate = row(driver, String.valueOf(id)).findViewById(id("tv_evaluate"));
        assertTrue(evaluate.isShown());
        assertFalse(row(driver, String.valueOf(id)).findViewById(id("rent_hour_order_pay_cance")).isShown());
        evaluate.performClick();
        driver.settle(1500);
        assertEquals(EvaluateActivity.class, driver.top().getClass());
        ((RatingBar) driver.find("rating_score")).setRating(4);
        driver.type("et_evaluate", "Quiet and bright.");
        driver.tap("head_right");
        // The loop leaves the last comment in the section, the one just posted; an empty section
        // would leave null and fail below.
        JsonObject comment = null;
        for (JsonElement e : backend().state.list("meetingComments")) {
            comment = e.getAsJsonObject();
        }
        assertEquals("Quiet and bright.", comment.get("comment").getAsString());
        assertEquals(4, comment.get("score").getAsInt());

        driver.open("brarevio://orderList");
        // Once rated, the order's row no longer offers a rating.
        assertFalse(row(driver, String.valueOf(id)).findViewById(id("tv_evaluate")).isShown());
    }

    @Test
    public void theOrderListLoadsItsNextPageAtTheEnd() throws Exception {
        String session = backend().state.newSession(1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        // Slots 16 to 29 make 14 orders for user 1 two days ahead; %tF formats the date as
        // year-month-day.
        for (int slot = 16; slot < 30; slot++) {
            MeetingSteps.get(session, "meetingroomOrder/orderCreate?meetingRoomId=1&theme=Page&paySource=2&companyId=1&reserveDate="
                    + String.format("%tF", day) + "&startTime=" + slot + "&endTime=" + (slot + 1));
        }
        driver.open("brarevio://orderList");
        // The parent of an order's row is the list's RecyclerView.
        RecyclerView list = (RecyclerView) row(driver, newest("meetingOrders").get("id").getAsString()).getParent();
        // Ten orders a page, and the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollToEnd(driver, list);
        // Scrolling to the end loads another page, so the count grows past 11.
        assertTrue(String.valueOf(list.getAdapter().getItemCount()), list.getAdapter().getItemCount() > 11);
    }

    /**
     * Returns the first record in the section whose orderId matches, or null when none does.
     */
    private static JsonObject refundOf(String section, int orderId) {
        for (JsonElement e : backend().state.list(section)) {
            if (e.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject coupon(String code) {
        BackendServer backend = backend();
        // Looks up the coupon record by its couponCode in the backend's coupons section.
        return backend.state.find("coupons", "couponCode", code);
    }
}
