/*
 * Robolectric tests that drive the app's venue booking flows through its screens with a Driver and
 * then check both what the screens show and the records in the backend's in-memory state. setUp
 * starts the backend for the test application and copies the seeded venue, order, refund, comment
 * and coupon sections into it, so each test starts from the same data. Most tests call logIn
 * first, because the helpers text, top, row and book all read the driver field that it sets. A
 * typical test books with book(), confirms with submit(), and then looks up the new order with
 * order(user, date) or finds its list row with row(number).
 */
package com.brarevio.place;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.RefundListActivity;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.OrderPayActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.webview.WebBaseActivity;

import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.brarevio.place.activity.PlaceOrderDetailsActivity;
import com.brarevio.place.activity.PlaceRefundDetailActivity;
import com.brarevio.place.app.PlaceMainActivity;
import com.brarevio.place.debug.DebugMainActivity;
import com.brarevio.place.debug.LanlaRexApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.State;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Venue bookings from the program's start: confirm, pay, my orders, cancel, evaluate, refunds, the debug program. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class PlaceJobsTest {
    /**
     * The state sections that setUp copies from the seed into the backend before every test.
     */
    private static final String[] SECTIONS = {"places", "placeOrders", "placeRefunds", "placeComments", "coupons"};
    private Application app;
    /**
     * Each test gets a new backend from setUp, and the tests read and change its state directly.
     */
    private BackendServer backend;
    /**
     * Set by logIn, or directly in the debug-program test; every screen helper below goes through
     * it.
     */
    private Driver driver;

    @Before
    public void setUp() {
        // Kept for id(), which turns view id names into resource ids using this application's
        // package.
        app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        // Each test starts from the seeded venues, orders and coupons.
        State seed = State.load(null);
        // Each listed section is copied from the seed into the backend's state data under the same
        // name.
        for (String section : SECTIONS) {
            backend.state.data.add(section, seed.list(section));
        }
        // The pay stand-in never answers, so a payment of an earlier test stays waiting for a result.
        PayCallbackManager.getInstance().clearCallbacks();
    }

    /**
     * Starts the app from its launcher, taps the agreement button, and logs in with the given
     * number and a fixed password; both the field and the returned value hold the driver.
     */
    private Driver logIn(String mobile) throws Exception {
        driver = new Driver().start((String) null).tap("agreement_button");
        driver.login(mobile, "123456");
        return driver;
    }

    private String text(String id) {
        // String.valueOf turns a null text into the string "null", so a comparison fails as an
        // assertion instead of throwing.
        return String.valueOf(((TextView) driver.find(id)).getText());
    }

    private String top() {
        // The caller compares this with Class.getName() of the screen it expects, so a wrong
        // screen shows up as a readable class-name mismatch.
        return driver.top().getClass().getName();
    }

    /** Opens the booking screen as the venue catalogue page does: the quote of leasePlace/reserve as "data". */
    private void book(int place, String date, int start, int end) throws Exception {
        // Starts from the app's default request parameters, then adds the venue id, the date and
        // the start and end hours.
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(place));
        map.put("date", date);
        map.put("start", String.valueOf(start));
        map.put("end", String.valueOf(end));
        // toBlocking().first() waits for the first reply, so the quote is already in hand when the
        // deep link opens.
        String body = (String) PlaceApi.getInstance().reserve(map).toBlocking().first();
        JsonObject quote = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        // The quote's price and totalAmount are also added under the keys singlePrice and
        // siteTotalAmount, before the quote is passed on.
        quote.add("singlePrice", quote.get("price"));
        quote.add("siteTotalAmount", quote.get("totalAmount"));
        // The JSON is URL-encoded so that its quotes, braces and commas travel as the single data
        // query parameter.
        driver.open("brarevio://bookingSite?data=" + URLEncoder.encode(quote.toString(), "UTF-8"));
        // Fails here if the link did not open the confirm screen, before any later step can act on
        // the wrong screen.
        assertEquals(PlaceOrderConfirmActivity.class.getName(), top());
    }

    private void submit() throws Exception {
        // Fills in a theme name and a people count of 20 and commits; the caller then checks which
        // screen comes up.
        driver.type("et_place_order_confirm_theme_name", "Launch party")
                .type("et_place_order_confirm_people_num", "20")
                .tap("tv_place_order_confirm_commit");
    }

    private static String day(int fromToday) {
        // LocalDate.toString gives year-month-day, which order() compares exactly with each
        // order's reserveDate; each test uses its own offset from 10 to 16 days.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private JsonObject order(int user, String date) {
        // Returns the first order of that user whose reserveDate equals the date, or null if there
        // is none; aPeopleCountTooBigForANumberIsAskedAgain relies on that null to show no order
        // was made.
        for (JsonObject o : backend.state.filter("placeOrders", "userId", user)) {
            if (date.equals(o.get("reserveDate").getAsString())) {
                return o;
            }
        }
        return null;
    }

    private int couponStatus(String code) {
        // Throws if the code is missing. In these tests status 1 follows the coupon's use on an
        // order, and status 0 follows cancelling that order or choosing the other coupon.
        return backend.state.find("coupons", "couponCode", code).get("status").getAsInt();
    }

    /** The row of the order list that shows this order number. */
    private View row(String number) {
        List<View> rows = new ArrayList<>();
        // Only the list's current child views are searched, so the row must be laid out on screen
        // to be found.
        rows(driver.find("list_view"), rows);
        for (View row : rows) {
            TextView n = row.findViewById(id("order_number_text"));
            if (n != null && number.equals(String.valueOf(n.getText()))) {
                return row;
            }
        }
        // The message carries a dump of the screen, to show which rows were there instead.
        throw new AssertionError("no row for order " + number + "\n" + driver.screen());
    }

    private void rows(View list, List<View> out) {
        // Takes only the direct children, which are the rows; nested views are left for
        // findViewById in row().
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            out.add(((ViewGroup) list).getChildAt(i));
        }
    }

    private int id(String name) {
        // getIdentifier returns 0 when no id has that name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private boolean shows(View row, String id) {
        View v = row.findViewById(id(id));
        // isShown is true only if the view and all of its ancestors are visible, so a button
        // inside a hidden container counts as not shown.
        return v != null && v.isShown();
    }

    private void cancelWithReason(View row, String reason) throws Exception {
        // Clicks the row's cancel button and waits 500 ms for the reason dialog, then taps the
        // reason label and the confirm label.
        row.findViewById(id("rent_hour_order_pay_cance")).performClick();
        driver.settle(500);
        driver.tap(reason).tap("确定");
    }

    // ---- jobs

    @Test
    public void bookAVenueAndPay_theStandInDoesNotPay() throws Exception {
        logIn("13800000001");
        String date = day(10);
        // Venue 1 from hour 10 to 12 is quoted at ¥400.00; less the ¥100.00 coupon, that leaves
        // ¥300.00 to pay.
        book(1, date, 10, 12);
        // Booking for the company by default, with the company's venue coupon.
        assertEquals("¥400.00", text("tv_place_order_confirm_place_cost"));
        assertEquals("-¥100.00", text("tv_place_order_confirm_coupon_cost"));
        assertEquals("¥300.00", text("tv_place_order_confirm_should_pay"));
        submit();
        assertEquals(OrderPayActivity.class.getName(), top());
        assertEquals("¥300.00", text("tv_order_pay_price"));
        // The screen is still the pay screen after the tap, because no pay result ever comes back.
        driver.tap("tv_order_pay_ensure");
        assertEquals(OrderPayActivity.class.getName(), top());
        JsonObject o = order(1, date);
        // The order stays at status 1 with paySource 2, the company source this screen starts
        // with, and a due amount of 300; the coupon is at status 1.
        assertEquals(1, o.get("orderStatus").getAsInt());
        assertEquals(2, o.get("paySource").getAsInt());
        assertEquals(300, o.get("dueAmount").getAsInt());
        assertEquals(1, couponStatus("PL100C"));
    }

    @Test
    public void myOrders_cancelAnUnpaidOrderWithAReason_givesTheCouponsBack() throws Exception {
        logIn("13800000001");
        String date = day(11);
        book(1, date, 14, 15);
        submit();
        // Leaving the payment lands in the order hub, on the venue orders.
        driver.back().tap("确定离开");
        assertEquals(OrderListActivity.class.getName(), top());
        String number = order(1, date).get("id").getAsString();
        View row = row(number);
        // An unpaid row shows the pay button.
        assertTrue(shows(row, "rent_hour_order_pay_go"));
        cancelWithReason(row, "计划有变");
        // The row is looked up again after the cancel, because the list may have rebuilt its rows
        // in the meantime.
        assertEquals("已取消", ((TextView) row(number).findViewById(id("order_pay_wait"))).getText().toString());
        // The order goes to status 5, its coupon goes back to status 0, and, since nothing was
        // paid, no refund record is made.
        assertEquals(5, order(1, date).get("orderStatus").getAsInt());
        assertEquals(0, couponStatus("PL100C"));
        assertEquals(null, backend.state.find("placeRefunds", "orderId", number));
    }

    @Test
    public void myOrders_payFromTheList() throws Exception {
        logIn("13800000001");
        String date = day(12);
        // Venue 2 from hour 10 to 12 costs ¥600.00, which the comment below relates to the ¥500.00
        // asked.
        book(2, date, 10, 12);
        submit();
        driver.back().tap("确定离开");
        driver.open("brarevio://PlaceOrderList");
        assertEquals(PlaceOrderListActivity.class.getName(), top());
        row(order(1, date).get("id").getAsString()).findViewById(id("rent_hour_order_pay_go")).performClick();
        // Waits 1500 ms for the pay screen that the row's pay button opens.
        driver.settle(1500);
        assertEquals(OrderPayActivity.class.getName(), top());
        assertEquals("Rooftop Terrace", text("tv_order_pay_name"));
        // ¥600.00 less the company's venue coupon, as the row shows.
        assertEquals("¥500.00", text("tv_order_pay_price"));
    }

    @Test
    public void myOrders_evaluateAFinishedOrder() throws Exception {
        logIn("13800000001");
        driver.open("brarevio://myBookings");
        // Order 801 is the seeded finished order that has not been rated yet, so its row shows the
        // evaluate button.
        assertTrue(shows(row("801"), "tv_evaluate"));
        row("801").findViewById(id("tv_evaluate")).performClick();
        driver.settle(1500);
        // The title names the screen; the button sends the evaluation.
        assertEquals("发表评价", text("head_title"));
        assertEquals("提交", text("head_right"));
        ((RatingBar) driver.find("rating_score")).setRating(4);
        // Writes a 40x30 PNG to a temporary file, for the photo picker to offer.
        File photo = File.createTempFile("hall", ".png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // pick puts the photo in the picker; the taps then open it with "+", tick the photo, and
        // finish the choice.
        driver.pick(photo.getPath()).tap("+").tap("iv_pick_or_not").tap("btn_choose_finish");
        driver.type("et_evaluate", "Bright hall, good coffee.").tap("head_right");
        assertEquals(PlaceOrderListActivity.class.getName(), top());
        // The comment is stored against order 801 with its score, its text and a non-empty image
        // value.
        JsonObject comment = backend.state.find("placeComments", "orderId", 801);
        assertEquals(4, comment.get("score").getAsInt());
        assertEquals("Bright hall, good coffee.", comment.get("comment").getAsString());
        assertFalse(comment.get("img").getAsString().isEmpty());
        // Once rated, the row no longer shows the evaluate button.
        assertTrue(!shows(row("801"), "tv_evaluate"));
    }

    @Test
    public void myOrders_orderDetails() throws Exception {
        logIn("13800000001");
        // Taps the first order name on the list, which opens the details of seeded order 801.
        driver.open("brarevio://PlaceOrderList").tap("order_name_text");
        assertEquals(PlaceOrderDetailsActivity.class.getName(), top());
        assertEquals("801", text("place_order_number"));
        assertEquals("88 River Road", text("place_order_service_area"));
        assertEquals("8:00-22:00", text("place_order_service_open"));
        assertEquals("¥400.00", text("place_order_cost"));
        // Its pay result names the way it was paid.
        driver.open("brarevio://OrderPayState?orderId=801");
        assertEquals("支付宝", text("order_pay_msg_way_text"));
    }

    @Test
    public void refunds_cancellingAPaidOrderMakesARefund() throws Exception {
        logIn("13800000002");
        String date = day(13);
        // For this user, venue 2 from hour 10 to 11 is fully covered by a coupon (see
        // fullyDiscountedBookingIsPaidAtOnce), so submit pays the order at once, and cancelling it
        // makes a refund.
        book(2, date, 10, 11);
        submit();
        // Goes back from the pay success screen and then opens the venue order list.
        driver.back().open("brarevio://PlaceOrderList");
        String number = order(2, date).get("id").getAsString();
        cancelWithReason(row(number), "找到了其他场地");
        // Opens the refund list, then taps the title and the venue label to choose venue refunds.
        driver.open("brarevio://RefundList").tap("head_title").tap("场地");
        assertEquals(RefundListActivity.class.getName(), top());
        // The row is drawn across the list (it is inflated with no parent), and a finger on it opens it.
        View row = driver.find("Rooftop Terrace");
        // Climbs from the venue name up to the view whose parent is the RecyclerView, which is the
        // row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        assertTrue(driver.find("Rooftop Terrace").getWidth() > 0);
        driver.tap("Rooftop Terrace");
        assertEquals(PlaceRefundDetailActivity.class.getName(), top());
        // The refund detail shows the refund status, the reason chosen at cancelling, and the
        // number of the cancelled order.
        assertEquals("退款中", text("tv_status"));
        assertEquals("找到了其他场地", text("tv_reason"));
        assertEquals(number, text("num_original"));
    }

    @Test
    @Config(application = LanlaRexApp.class)
    public void debugProgram_logInAndOpenMyOrders_andTheCatalogue() throws Exception {
        // Starts the debug activity directly instead of the launcher; the method's Config uses
        // LanlaRexApp as the application.
        driver = new Driver().start(DebugMainActivity.class.getName());
        // Types the login, taps login, then taps btn, which ends on the venue order list.
        driver.type("username", "13800000001").type("password", "123456").tap("login").tap("btn");
        assertEquals(PlaceOrderListActivity.class.getName(), top());
        assertEquals("Riverside Hall", ((TextView) row("801").findViewById(id("order_name_text"))).getText().toString());
        // Replaces the driver with a new one on PlaceMainActivity; its button opens the web page
        // activity.
        driver = new Driver().start(PlaceMainActivity.class.getName()).tap("button");
        assertEquals(WebBaseActivity.class.getName(), top());
    }

    // ---- rules

    @Test
    public void quote_pricesTheHours_andAppliesOnlyThePayersVenueCoupons() throws Exception {
        logIn("13800000001");
        // Venue 3 from hour 9 to 12 is three hours at ¥450.00, which is ¥150.00 an hour.
        book(3, day(14), 9, 12);
        assertEquals("¥450.00", text("tv_place_order_confirm_place_cost"));
        // As the company: its own venue coupon.
        assertEquals("-¥100.00", text("tv_place_order_confirm_coupon_cost"));
        assertEquals("¥350.00", text("tv_place_order_confirm_should_pay"));
        // As a person: of the four coupons only the unused, unexpired venue one.
        driver.tap("ll_tv_place_order_confirm_payment").tap("个人支付");
        assertEquals("1张可用", text("tv_coupon_num"));
        assertEquals("-¥50.00", text("tv_place_order_confirm_coupon_cost"));
        assertEquals("¥400.00", text("tv_place_order_confirm_should_pay"));
        submit();
        JsonObject o = order(1, day(14));
        // paySource 1 is recorded for the personal payer, against 2 for the company in
        // bookAVenueAndPay_theStandInDoesNotPay; only the coupon that was applied, PL50A, goes to
        // status 1.
        assertEquals(1, o.get("paySource").getAsInt());
        assertEquals(400, o.get("dueAmount").getAsInt());
        assertEquals(1, couponStatus("PL50A"));
        assertEquals(0, couponStatus("PL100C"));
    }

    @Test
    public void fullyDiscountedBookingIsPaidAtOnce() throws Exception {
        logIn("13800000002");
        String date = day(15);
        book(2, date, 10, 11);
        // With nothing left to pay, submit skips the pay screen, and the order is stored at status
        // 2.
        assertEquals("¥0.00", text("tv_place_order_confirm_should_pay"));
        submit();
        assertEquals(PaySuccessActivity.class.getName(), top());
        assertEquals(2, order(2, date).get("orderStatus").getAsInt());
    }

    @Test
    public void aPeopleCountTooBigForANumberIsAskedAgain() throws Exception {
        logIn("13800000001");
        String date = day(16);
        book(1, date, 10, 12);
        driver.type("et_place_order_confirm_theme_name", "Launch party")
                .type("et_place_order_confirm_people_num", "20000000000")
                .tap("tv_place_order_confirm_commit");
        assertEquals(PlaceOrderConfirmActivity.class.getName(), top());
        assertEquals(null, order(1, date));
    }

    @Test
    public void orderButtonsFollowTheStatus() throws Exception {
        logIn("13800000001");
        // Unpaid, paid and not begun, finished (not rated), cancelled.
        JsonObject seeded = backend.state.find("placeOrders", "id", 801);
        long hour = 3600_000L;
        // All three copies start 240 hours (ten days) from now and end two hours later, so the
        // paid copy has not begun yet.
        long future = System.currentTimeMillis() + 240 * hour;
        int[][] kinds = {{901, 1}, {902, 2}, {903, 5}};
        for (int[] k : kinds) {
            JsonObject o = seeded.deepCopy();
            // The ids become 1901, 1902 and 1903, which do not clash with seeded order 801.
            o.addProperty("id", k[0] + 1000);
            o.addProperty("orderStatus", k[1]);
            o.addProperty("startTimeDate", future);
            o.addProperty("endTimeDate", future + 2 * hour);
            // The copies go straight into the backend's list, so the order list opened next loads
            // them.
            backend.state.list("placeOrders").add(o);
        }
        driver.open("brarevio://PlaceOrderList");
        View unpaid = row("1901");
        // Unpaid rows show pay and cancel, paid rows only cancel, cancelled rows neither the pay
        // bar nor the evaluate bar, and the finished row 801 only the evaluate bar.
        assertTrue(shows(unpaid, "rent_hour_order_pay_go") && shows(unpaid, "rent_hour_order_pay_cance"));
        View paid = row("1902");
        assertTrue(!shows(paid, "rent_hour_order_pay_go") && shows(paid, "rent_hour_order_pay_cance"));
        View cancelled = row("1903");
        assertTrue(!shows(cancelled, "rent_hour_order_pay_lay") && !shows(cancelled, "layout_evaluate"));
        View done = row("801");
        assertTrue(!shows(done, "rent_hour_order_pay_lay") && shows(done, "layout_evaluate"));
    }
}
