/*
 * Drives the app under Robolectric through a Driver, against a local backend, to check lease
 * behaviour. It covers the price bar and payment totals, which coupons are offered and deducted,
 * the order list's tabs and row buttons, paying one installment, and the checks a cancellation
 * application runs before it submits. Every test starts from setUp, which clears payment
 * callbacks, takes the backend from LeaseSteps and logs in. Orders "made elsewhere" are created by
 * direct HTTP calls to the backend, so the list screens have data, and payments are confirmed by
 * the same route.
 */
package cn.lanlarex.lease;

import android.app.Application;
import android.view.View;

import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.HostPaySteps;
import cn.lanlarex.businessbase.widget.wheel.WheelView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import backend.BackendServer;
import backend.Orders;
import host.Driver;

import static cn.lanlarex.lease.LeaseSteps.inRow;
import static cn.lanlarex.lease.LeaseSteps.loggedIn;
import static cn.lanlarex.lease.LeaseSteps.orderedElsewhere;
import static cn.lanlarex.lease.LeaseSteps.price;
import static cn.lanlarex.lease.LeaseSteps.seen;
import static cn.lanlarex.lease.LeaseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the lease jobs rest on: prices, the list's tabs and buttons, installments, cancellations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h1200dp")
public class LeaseRulesTest {
    /**
     * Expected texts are read from the app's own resources, so the assertions follow whatever the
     * strings hold.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        // Drops payment callbacks that an earlier test may have left registered, before this test
        // pays.
        PayCallbackManager.getInstance().clearCallbacks();
        backend = LeaseSteps.backend();
        driver = loggedIn();
    }

    @Test
    public void aLeaseIsPricedByDeskTypesCountsMonthsAndCycle() throws Exception {
        driver.open("brarevio://workStageDetail?workStageId=1");
        driver.tap("layout_long_rent_check_out_date");
        ((WheelView) driver.find("wheel_first")).setSeletion(2);
        driver.tap("confirm");
        LocalDate from = LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_in_date"));
        LocalDate to = LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_out_date"));
        // Each tap on a row's "more" button adds one desk of that type, and each tap is followed
        // by a settle so the row has updated before the next lookup.
        inRow(driver, "Open desk", "iv_workstage_desk_num_more").performClick();
        driver.settle(1500);
        inRow(driver, "Open desk", "iv_workstage_desk_num_more").performClick();
        driver.settle(1500);
        inRow(driver, "Office for 4", "iv_workstage_desk_num_more").performClick();
        driver.settle(1500);
        // Two open desks at 1500 a month and an office at 9000 (50 and 300 a day past the whole months);
        // the bar leaves out the deposits.
        assertEquals("3", text(driver, "iv_long_rent_workstage_order_number"));
        // 12000 a month is 2 × 1500 + 9000 and 400 a day is 2 × 50 + 300; for example, three whole
        // months and 5 spare days give 36000 + 2000 = 38000.
        long rent = LeaseSteps.rent(12000, 400, from, to);
        assertEquals(price(rent), text(driver, "iv_long_rent_workstage_order_price"));

        driver.tap("iv_long_rent_workstage_order_now");
        // The total adds 4000 of deposits (2 × 500 + 3000), which the bar before it left out.
        assertEquals(price(rent + 4000), text(driver, "order_payment_total"));
        // Quarterly by default: the first quarter and the deposits are due at once; monthly, the first month.
        assertEquals(price(3 * 12000 + 4000), text(driver, "order_payment_pay_total_price"));
        driver.tap("long_rent_desk_order_cycle_layout");
        // Index 0 of the cycle array is the option the test expects to be monthly, so the amount
        // due drops to 12000 + 4000 = 16000.
        driver.tap(app.getResources().getStringArray(R.array.long_rent_desk)[0]);
        assertEquals(price(12000 + 4000), text(driver, "order_payment_pay_total_price"));
    }

    /**
     * Only the coupons that the lease can use are offered (unused, unexpired, of the lease kind, for any
     * workstage or this one), and those stay below the first cycle's rent together: all of them come off it.
     */
    @Test
    public void theLeaseCouponsItCanUseComeOffTogether() throws Exception {
        // User 1 holds venue and meeting vouchers (one venue voucher expired); give them lease vouchers too
        // (taken back at the end: the backend lives as long as the test class).
        List<JsonObject> added = java.util.Arrays.asList(leaseCoupon("LS60A", 60, 0, 1924992000000L),
                leaseCoupon("LS70W", 70, 1, 1924992000000L), leaseCoupon("LS80B", 80, 3, 1924992000000L),
                leaseCoupon("LS90X", 90, 0, 1780272000000L));
        driver.open("brarevio://workStageDetail?workStageId=1");
        driver.tap("iv_workstage_desk_num_more");
        driver.tap("iv_long_rent_workstage_order_now");
        driver.tap("ll_long_desk_order_confirm_payment");
        driver.tap(app.getString(R.string.payment_personal));
        // The coupon deduction shows up after the page opens, so the test waits for its text
        // before asserting.
        LeaseSteps.until(driver, "-" + price(130));
        // The lease vouchers of 60 (any workstage) and 70 (this one) against a month of 1500.
        assertEquals(app.getString(R.string.shop_remarks_coupon_count, 2), text(driver, "tv_coupon_num"));
        assertEquals("-" + price(130), text(driver, "tv_long_desk_order_confirm_company_coupon"));
        // 1500 − 130 + 500 = 1870: one month less both vouchers, plus the one desk's 500 deposit.
        assertEquals(price(1500 - 130 + 500), text(driver, "order_payment_pay_total_price"));
        added.forEach(backend.state.list("coupons")::remove);
    }

    /** A lease voucher of user 1 for the workstage (0: any), valid until the time given. */
    private JsonObject leaseCoupon(String code, int price, int workstageId, long endDate) {
        // Copies the LS900Z coupon as a template so every other field matches a lease coupon;
        // deepCopy keeps these edits off the template itself.
        JsonObject c = backend.state.find("coupons", "couponCode", "LS900Z").deepCopy();
        c.addProperty("id", code);
        c.addProperty("couponCode", code);
        c.addProperty("bindingUser", "1");
        c.addProperty("price", price);
        c.addProperty("workstageId", workstageId);
        c.addProperty("endDate", endDate);
        // The batch amount is kept equal to the coupon's price, but written as a string.
        c.getAsJsonObject("couponBatch").addProperty("money", String.valueOf(price));
        backend.state.list("coupons").add(c);
        return c;
    }

    @Test
    public void theListsTabsShowTheirStatusAndEachRowItsButtons() throws Exception {
        // Sets up three orders: monthly with one cycle paid (under way), two-cycle type with one
        // paid but starting in 3 days (waiting to move in), and two-cycle type with none paid
        // (unpaid).
        orderedElsewhere("1_1", 1, 1);
        orderedElsewhere("1_1", 2, 1, 3);
        orderedElsewhere("1_1", 2, 0);
        driver.open("brarevio://DeskLongOrderList");
        // All, newest first: unpaid (pay, cancel), waiting to move in (none), a lease under way (continue paying).
        List<String> all = seen(driver, "tv_order_status");
        String waitPay = app.getString(R.string.long_rent_desk_order_status_wait_pay);
        String waitEnter = app.getString(R.string.long_rent_desk_order_status_wait_enter);
        String in = app.getString(R.string.long_rent_desk_order_status_in);
        assertTrue(all.contains(waitPay) && all.contains(waitEnter) && all.contains(in));
        assertEquals(View.VISIBLE, inRow(driver, waitPay, "rent_hour_order_pay_cance").getVisibility());
        assertEquals(app.getString(R.string.order_pay_now), ((android.widget.TextView) inRow(driver, waitPay, "rent_hour_order_pay_go")).getText());
        assertEquals(View.GONE, inRow(driver, waitEnter, "rent_hour_order_pay_lay").getVisibility());
        assertEquals(View.GONE, inRow(driver, in, "rent_hour_order_pay_cance").getVisibility());
        assertEquals(app.getString(R.string.order_pay_continue), ((android.widget.TextView) inRow(driver, in, "rent_hour_order_pay_go")).getText());

        // Only the unpaid row shows a cancel button, so this tap cancels that order and it should
        // appear under the cancelled tab.
        driver.tap("rent_hour_order_pay_cance");
        driver.tap(app.getString(R.string.confirm));
        driver.tap(app.getString(R.string.order_list_already_enter_status));
        // seen skips views scrolled out of sight, so the pager must finish sliding first, or the
        // previous tab's rows would be read.
        LeaseSteps.slide(driver);
        List<String> entered = seen(driver, "tv_order_status");
        assertTrue(entered.contains(in) && !entered.contains(waitEnter) && !entered.contains(waitPay));
        driver.tap(app.getString(R.string.order_list_wait_enter_status));
        LeaseSteps.slide(driver);
        List<String> waiting = seen(driver, "tv_order_status");
        assertTrue(waiting.contains(waitEnter) && !waiting.contains(in));
        driver.tap(app.getString(R.string.order_list_cacal_state));
        LeaseSteps.slide(driver);
        List<String> closed = seen(driver, "tv_order_status");
        // In the cancelled tab the status text is the tab's own label string.
        assertTrue(closed.contains(app.getString(R.string.order_list_cacal_state)) && !closed.contains(in) && !closed.contains(waitPay));
    }

    @Test
    public void aPaidInstallmentMovesTheLeaseOnToTheNextCycle() throws Exception {
        int id = orderedElsewhere("1_1", 1, 1);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_min");
        driver.tap("payment_details");
        driver.tap("toPay");
        // A monthly order charges one month, 1500, per cycle.
        assertEquals(price(1500), text(driver, "should_pay_money"));
        HostPaySteps.walletPaysNext();
        driver.tap("tv_pay_now");
        JsonObject payment = null;
        // Keeps the last payment in the list, taken to be the one the app has just made.
        for (JsonElement e : backend.state.list("payments")) {
            payment = e.getAsJsonObject();
        }
        // The payment gateway confirms what the app handed it, and the payment answers paid.
        LeaseSteps.settle(backend, backend.state.newSession(1), Orders.payStr(payment));
        // Goes back to the list so the order detail is opened again with the new payment.
        driver.back();
        driver.back();

        driver.tap("rent_hour_order_pay_min");
        assertEquals(String.valueOf(id), text(driver, "rent_hour_order_number"));
        // Two cycles (the one paid at creation and this one) plus the 500 deposit: 2 × 1500 + 500
        // = 3500.
        assertEquals(price(2 * 1500 + 500), text(driver, "order_money_pay_yet"));
        // The order runs three months, so one month of 1500 is still unpaid.
        assertEquals(price(1500), text(driver, "order_money_unpaid"));
        driver.tap("payment_details");
        // The second month is paid off, the third is the one to pay now.
        String second = LeaseSteps.months(LocalDate.now(), 1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        String third = LeaseSteps.months(LocalDate.now(), 2).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        assertEquals(View.VISIBLE, inRow(driver, second + " -", "iv_pay_off").getVisibility());
        assertEquals(View.GONE, inRow(driver, second + " -", "toPay").getVisibility());
        assertEquals(View.VISIBLE, inRow(driver, third + " -", "toPay").getVisibility());
    }

    @Test
    public void anApplicationNeedsDesksAReasonAndForTheWholeLeaseAnAccount() throws Exception {
        int id = orderedElsewhere("1_2", 2, 1);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_min");
        driver.tap("order_payment_cancel_rent");

        // Each submit reports only the first missing requirement, in this order: desks chosen,
        // reason given, account for the whole-lease refund.
        driver.tap("submit_apply");
        assertEquals(app.getString(R.string.cancel_selected_tip), LeaseSteps.toast());
        driver.tap("tv_cancel_all");
        driver.tap("submit_apply");
        assertEquals(app.getString(R.string.cancel_reason_edit), LeaseSteps.toast());
        driver.type("ev_reason", "Moving out");
        driver.tap("submit_apply");
        assertEquals(app.getString(R.string.cancel_account_tip), LeaseSteps.toast());
        // The activity is still on top, no refund record exists and the status is not 8, so the
        // rejected application changed nothing on the backend.
        assertEquals(ApplyCancelRentActivity.class, driver.top().getClass());
        assertNull(backend.state.find("leaseRefunds", "orderId", id));
        assertFalse(backend.state.find("leaseOrders", "id", id).get("orderStatus").getAsInt() == 8);
    }
}
