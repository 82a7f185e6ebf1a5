package cn.lanlarex.lease;

import android.app.Application;

import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.urpay.HostPaySteps;
import cn.lanlarex.businessbase.widget.wheel.WheelView;
import cn.lanlarex.lease.activity.LongRentDeskOrderConfirmActivity;
import cn.lanlarex.lease.activity.LongRentDeskPaySuccessActivity;
import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;
import host.Driver;

import static cn.lanlarex.lease.LeaseSteps.inRow;
import static cn.lanlarex.lease.LeaseSteps.loggedIn;
import static cn.lanlarex.lease.LeaseSteps.orderedElsewhere;
import static cn.lanlarex.lease.LeaseSteps.price;
import static cn.lanlarex.lease.LeaseSteps.seen;
import static cn.lanlarex.lease.LeaseSteps.shownDays;
import static cn.lanlarex.lease.LeaseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lease jobs, each from the app's launcher and a login, through the routes the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h1200dp")
public class LeaseJobsTest {
    /**
     * Used only to resolve string resources, so the expected texts match whatever the app's
     * resources hold for the active configuration.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in each setUp; the tests read its state through list and find to see what the
     * screens sent.
     */
    private BackendServer backend;
    private Driver driver;

    /**
     * Runs before every test, so each test begins with its own backend and a logged-in driver.
     */
    @Before
    public void setUp() throws Exception {
        // The manager is reached through getInstance, so its callbacks would otherwise carry over
        // from one test into the next.
        PayCallbackManager.getInstance().clearCallbacks();
        // The backend is made before loggedIn, so the login runs against this test's backend.
        backend = LeaseSteps.backend();
        driver = loggedIn();
    }

    /** The workstage page, one open desk picked, on to the confirm page. */
    private void orderOneOpenDesk() throws InterruptedException {
        driver.open("brarevio://workStageDetail?workStageId=1");
        // One tap on the plus icon makes the desk count 1; the pricing test asserts exactly that
        // after the same single tap.
        driver.tap("iv_workstage_desk_num_more");
        driver.tap("iv_long_rent_workstage_order_now");
    }

    /** The user's newest lease order on the backend. */
    private JsonObject newestOrder() {
        // Stays null when no order belongs to user 1, and the callers would then fail on get.
        JsonObject newest = null;
        for (JsonElement e : backend.state.list("leaseOrders")) {
            // Every match replaces the last one, so the result is the last match in list order. It
            // is the newest order only if the backend appends orders.
            if (e.getAsJsonObject().get("userId").getAsInt() == 1) {
                newest = e.getAsJsonObject();
            }
        }
        return newest;
    }

    @Test
    public void workstagePagePricesTheDesksOverTheDatesPicked() throws Exception {
        driver.open("brarevio://workStageDetail?workStageId=1");
        assertEquals(LongRentWorkstageDetailActivity.class, driver.top().getClass());
        assertEquals("Riverside Hub", text(driver, "head_title"));
        assertTrue(seen(driver).contains("Office for 4"));

        // Check-out on the wheel: the first of January two years on.
        driver.tap("layout_long_rent_check_out_date");
        ((WheelView) driver.find("wheel_first")).setSeletion(2);
        driver.tap("confirm");
        // Gives the page time to redraw the dates and total after the picker closes, before
        // anything is read.
        driver.settle(1500);
        // The day count is read off the screen, and the expected label is built from that same
        // number. The check is therefore about the label's wording, not about the count.
        long days = shownDays(driver);
        assertTrue(text(driver, "long_rent_desk_order_confirm_check_out_date").endsWith("-01-01"));
        assertEquals(app.getString(R.string.long_rent_desk_order_confirm_total_date, String.valueOf(days)),
                text(driver, "long_rent_desk_order_confirm_total_date"));

        driver.tap("iv_workstage_desk_num_more");
        // The price is worked out from the dates shown on screen, so the check holds whatever
        // today's date is when the test runs.
        assertEquals("1", text(driver, "iv_long_rent_workstage_order_number"));
        // 1500 a month, 50 a day for the days past the whole months.
        assertEquals(price(LeaseSteps.rent(1500, 50, LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_in_date")),
                LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_out_date")))), text(driver, "iv_long_rent_workstage_order_price"));
    }

    @Test
    public void confirmAndPayLeavesTheOrderUnpaidWhenThePaymentIsNot() throws Exception {
        orderOneOpenDesk();
        assertEquals(LongRentDeskOrderConfirmActivity.class, driver.top().getClass());
        // The dates picked at first make one month: it is the first cycle.
        long first = 1500;
        assertEquals("Blue Kite Studio", text(driver, "text_long_rent_desk_order_company"));
        // Total due is the first cycle plus 500, that is 1500 + 500 = 2000, the same sum later
        // checked in the payment record.
        assertEquals(price(first + 500), text(driver, "order_payment_pay_total_price"));

        driver.tap("iv_tips");
        // The tips page breaks the total down and must list the 1500 rent on its own.
        assertTrue(seen(driver).contains(price(first)));
        driver.back();

        // long_rent_desk_cb is ticked before each submit in these tests, on every path that
        // reaches the pay panel.
        driver.tap("long_rent_desk_cb");
        driver.tap("order_payment_submit");
        assertEquals(price(first + 500), text(driver, "should_pay_money"));
        driver.tap("tv_pay_now");

        // No wallet result is set up here, so the order stays at status 1. Its payment record
        // holds the full 2000 with paid false, and the confirm page stays on top.
        JsonObject order = newestOrder();
        assertEquals(1, order.get("orderStatus").getAsInt());
        JsonObject payment = backend.state.find("payments", "orderId", order.get("id").getAsInt());
        assertEquals(first + 500, payment.get("amount").getAsLong());
        assertFalse(payment.get("paid").getAsBoolean());
        assertEquals(LongRentDeskOrderConfirmActivity.class, driver.top().getClass());
    }

    @Test
    public void aCompanyPickedAfterCreatingOneInThePickerStaysThePayer() throws Exception {
        orderOneOpenDesk();
        driver.tap("layout_long_rent_desk_order_company");
        driver.tap("rent_company_create");
        // Each field page is confirmed with head_right_layout before the next field is opened.
        driver.tap("company_name_layout").type("company_name_et", "Oak Works").tap("head_right_layout");
        driver.tap("company_type_layout").tap("Design").tap("head_right_layout");
        driver.tap("tv_create");
        // The list has grown: the confirm page reloads the companies on return.
        driver.tap("Lantern Works");
        // The payment row shows the company picked afterwards, Lantern Works, not Oak Works, the
        // one just created.
        assertEquals("企业支付（Lantern Works）", text(driver, "tv_long_desk_order_confirm_payment"));
    }

    @Test
    public void paySuccessShowsWhatWasPaidAndLeadsToTheOrders() throws Exception {
        orderOneOpenDesk();
        // The same 2000 as above: one month of 1500 plus the 500 deposit.
        long due = 1500 + 500;
        driver.tap("long_rent_desk_cb");
        driver.tap("order_payment_submit");
        // Set up before tv_pay_now. Here the flow ends on the success page, while without this
        // step the confirm test above stays unpaid.
        HostPaySteps.walletPaysNext();
        driver.tap("tv_pay_now");
        driver.settle(1500);

        assertEquals(LongRentDeskPaySuccessActivity.class, driver.top().getClass());
        assertTrue(text(driver, "shop_pay_success_price").contains(String.valueOf(due)));
        assertEquals(String.valueOf(newestOrder().get("id").getAsInt()), text(driver, "shop_pay_success_num"));
        // Paid orders are at status 4, against 1 for the unpaid one.
        assertEquals(4, newestOrder().get("orderStatus").getAsInt());

        driver.tap("shop_pay_success_to_order");
        assertEquals(DeskLongOrderListActivity.class, driver.top().getClass());
    }

    @Test
    public void orderListPaysCancelsAndOpensOrders() throws Exception {
        // The returned id is used later to find this order on the backend and on its detail page.
        int unpaid = orderedElsewhere("1_1", 2, 0);
        driver.open("brarevio://DeskLongOrderList");
        assertEquals(DeskLongOrderListActivity.class, driver.top().getClass());
        // Newest first: the unpaid order, then the seeded lease under way.
        assertEquals(app.getString(R.string.long_rent_desk_order_status_wait_pay), text(driver, "tv_order_status"));

        driver.tap("rent_hour_order_pay_go");
        // Paying from the row asks 3 × 1500 + 500 = 5000.
        assertEquals(price(3 * 1500 + 500), text(driver, "should_pay_money"));
        driver.tap("close");

        // The buttons that cancel the unpaid order, in its row and on its detail, say so.
        assertEquals("取消订单", text(driver, "rent_hour_order_pay_cance"));
        driver.tap("rent_hour_order_pay_min");
        assertEquals("取消订单", text(driver, "order_payment_Lay_cance"));
        driver.back();
        driver.tap("rent_hour_order_pay_cance");
        driver.tap(app.getString(R.string.confirm));
        // Cancelling moves the backend order to status 6, and the row's status text changes to
        // match.
        assertEquals(6, backend.state.find("leaseOrders", "id", unpaid).get("orderStatus").getAsInt());
        assertEquals(app.getString(R.string.order_list_cacal_state), text(driver, "tv_order_status"));

        driver.tap("rent_hour_order_pay_min");
        assertEquals(RentStationLongOrderDetailsActivity.class, driver.top().getClass());
        assertEquals(String.valueOf(unpaid), text(driver, "rent_hour_order_number"));
    }

    /** A second order paid from another tab gets the pay panel alone, with its own amount. */
    @Test
    public void payingFromAnotherTabShowsOnlyThatOrdersPanel() throws Exception {
        orderedElsewhere("1_1", 2, 0);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_go");
        assertEquals(price(3 * 1500 + 500), text(driver, "should_pay_money"));
        driver.tap("close");
        driver.tap(app.getString(R.string.order_list_already_enter_status));
        driver.tap("rent_hour_order_pay_go");
        // The texts of every visible should_pay_money view. Exactly one may show, and it must not
        // be the first order's 5000.
        List<String> panels = seen(driver, "should_pay_money");
        assertEquals(panels.toString(), 1, panels.size());
        assertFalse(panels.contains(price(3 * 1500 + 500)));
    }

    @Test
    public void orderDetailShowsDesksAndInstallments() throws Exception {
        driver.open("brarevio://DeskLongOrderList");
        // Opens the order whose row total label is built with 3.
        driver.tap(app.getString(R.string.long_rent_desk_order_list_total, 3));
        assertEquals("701", text(driver, "rent_hour_order_number"));
        // Order 701 has 40000 paid so far. Its next instalment, 36000, is checked when toPay opens
        // the panel.
        assertEquals(price(40000), text(driver, "order_money_pay_yet"));

        // The click goes straight to the view found in the Open desk row, not through a tap by id,
        // which would not single out that row.
        inRow(driver, "Open desk", "tv_check_details").performClick();
        driver.settle(1500);
        List<String> desks = seen(driver);
        assertTrue(desks.contains("Open desk-1") && desks.contains("Open desk-2"));
        driver.back();

        driver.tap("payment_details");
        assertEquals(StationLongPaymentDetailsActivity.class, driver.top().getClass());
        driver.tap("iv_tips");
        assertTrue(seen(driver).contains(app.getString(R.string.order_pay_info_payway, app.getString(R.string.wechat))));
        driver.back();

        driver.tap("toPay");
        assertEquals(price(36000), text(driver, "should_pay_money"));
        driver.tap("tv_pay_now");
        JsonObject payment = null;
        // Keeps the last record in list order, taken as the one tv_pay_now just asked for. The
        // same holds for the loop in the next test.
        for (JsonElement e : backend.state.list("payments")) {
            payment = e.getAsJsonObject();
        }
        // The payment points at cycle 70102 of order 701, not just at the order.
        assertEquals(70102, payment.get("cycleId").getAsInt());
        assertFalse(payment.get("paid").getAsBoolean());
    }

    /** Paying a lease from its detail asks for the payment with the way the person picked. */
    @Test
    public void orderDetailPaysWithTheWayPicked() throws Exception {
        driver.open("brarevio://DeskLongOrderList");
        driver.scroll("Garden Court");
        android.view.View row = inRow(driver, "Garden Court", "rent_hour_order_pay_min");
        // Climbs from the found view to the nearest clickable ancestor, the one whose click opens
        // the order detail.
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        driver.settle(1500);
        assertEquals("702", text(driver, "rent_hour_order_number"));
        driver.tap("order_payment_cancel_rent_pay");
        driver.tap("tv_pay_now");
        // The method is picked after tv_pay_now. The backend records Alipay as payWay 11.
        driver.tap(app.getString(R.string.alipay));
        JsonObject payment = null;
        for (JsonElement e : backend.state.list("payments")) {
            payment = e.getAsJsonObject();
        }
        assertEquals(702, payment.get("orderId").getAsInt());
        assertEquals(11, payment.get("payWay").getAsInt());
    }

    @Test
    public void applyingToEndTheWholeLeaseRefundsDepositAndPrepaidRent() throws Exception {
        int id = orderedElsewhere("1_4", 1, 2);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_min");
        assertEquals(String.valueOf(id), text(driver, "rent_hour_order_number"));
        driver.tap("order_payment_cancel_rent");
        assertEquals(ApplyCancelRentActivity.class, driver.top().getClass());

        driver.tap("cancel_date_layout");
        assertTrue(seen(driver).contains(app.getString(R.string.lease_cancel_date_tip)));
        driver.back();
        // tv_cancel_all ends the whole lease, which is why the refund below covers all four desks.
        driver.tap("tv_cancel_all");
        driver.tap("cancel_style_layout");
        driver.tap(app.getString(R.string.cancel_rent_under_line));
        driver.tap("account_layout");
        assertEquals(DeskLongCancelAccountActivity.class, driver.top().getClass());
        driver.type("company_name", "Wang Fang").type("bank_account", "6222020000000001").type("bank_name", "River Bank");
        driver.tap("head_right_layout");
        assertEquals("6222020000000001", text(driver, "account"));
        driver.type("ev_reason", "Moving out");
        driver.tap("submit_apply");

        assertEquals(CancelRentSuccessActivity.class, driver.top().getClass());
        // A cancellation filed for the whole lease leaves the order at status 8.
        assertEquals(8, backend.state.find("leaseOrders", "id", id).get("orderStatus").getAsInt());
        JsonObject refund = backend.state.find("leaseRefunds", "orderId", id);
        // The second month was paid ahead: its rent comes back with the deposit of the four desks.
        assertEquals(0, refund.get("allAmount").getAsBigDecimal().compareTo(java.math.BigDecimal.valueOf(4 * 1500)));
        assertEquals(0, refund.get("depositPrice").getAsBigDecimal().compareTo(java.math.BigDecimal.valueOf(4 * 500)));
        assertEquals("6222020000000001", refund.get("accountNo").getAsString());
    }

    /** A desk returned while the month under way is unpaid: its share of that rent is the other costs. */
    @Test
    public void cancellationCostsAreTheRentStillUnpaid() throws Exception {
        orderedElsewhere("1_2", 1, 1, -40);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_min");
        driver.tap("order_payment_cancel_rent");
        // btn_add adds a single desk to the return; the cancellations test checks later that only
        // that desk is listed.
        driver.tap("btn_add");
        driver.type("ev_reason", "One desk less");
        driver.tap("submit_apply");
        driver.tap(app.getString(R.string.company_claim_apply));
        driver.tap("tv_list");
        driver.tap("order_number_text");
        // The 1500 of unpaid rent makes up the whole of the other costs, so the detail's total
        // equals that one line.
        assertEquals(price(1500), text(driver, "cancel_other_money"));
        driver.tap("tv_other_cost_detail");
        List<String> costs = seen(driver);
        assertTrue(costs.toString(), costs.contains("未付租金") && costs.contains(price(1500)));
        assertEquals(price(1500), text(driver, "cost_total"));
    }

    /** A desk without deposit and a coupon that covers its first month: nothing to pay, straight to success. */
    @Test
    public void aLeaseThatCostsNothingIsPaidAtOnce() throws Exception {
        // A second account, whose order is later found on the backend by userId 3.
        driver.login("13800000003", "123456");
        driver.open("brarevio://workStageDetail?workStageId=3");
        driver.tap("iv_workstage_desk_num_more");
        driver.tap("iv_long_rent_workstage_order_now");
        assertEquals(app.getString(R.string.long_rent_desk_order_confirm_deposit_not), text(driver, "text_long_rent_desk_order_deposit_hint"));
        driver.tap("ll_long_desk_order_confirm_payment");
        driver.tap(app.getString(R.string.payment_personal));
        // Waits until the total reads 0 after switching to personal payment, because the submit
        // below must find nothing to pay.
        LeaseSteps.until(driver, "order_payment_pay_total_price=" + price(0));
        driver.tap("long_rent_desk_cb");
        driver.tap("order_payment_submit");

        assertEquals(LongRentDeskPaySuccessActivity.class, driver.top().getClass());
        JsonObject order = backend.state.find("leaseOrders", "userId", 3);
        assertEquals(String.valueOf(order.get("id").getAsInt()), text(driver, "shop_pay_success_num"));
        assertEquals(4, order.get("orderStatus").getAsInt());
        // The coupon that covered the month is marked with status 1 once the free order goes
        // through.
        assertEquals(1, backend.state.find("coupons", "couponCode", "LS900Z").get("status").getAsInt());
    }

    @Test
    public void cancellationsListTheDesksApplied() throws Exception {
        int id = orderedElsewhere("1_2", 2, 1);
        driver.open("brarevio://DeskLongOrderList");
        driver.tap("rent_hour_order_pay_min");
        assertEquals(String.valueOf(id), text(driver, "rent_hour_order_number"));
        driver.tap("order_payment_cancel_rent");
        driver.tap("btn_add");
        driver.type("ev_reason", "One desk less");
        driver.tap("submit_apply");
        // Reads the positive button of the latest dialog before it is confirmed through the
        // company_claim_apply text.
        assertEquals("提交", String.valueOf(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText()));
        driver.tap(app.getString(R.string.company_claim_apply));
        assertEquals(CancelRentSuccessActivity.class, driver.top().getClass());

        driver.tap("tv_list");
        assertEquals(DeskLongCancelListActivity.class, driver.top().getClass());
        // The list row marks the entry as a desk cancellation, not the whole lease.
        assertEquals(app.getString(R.string.apply_cancel_desk), text(driver, "order_pay_wait"));
        driver.tap("order_number_text");
        assertEquals(DeskLongCancelDetailsActivity.class, driver.top().getClass());
        // The type row's label, beside the type.
        assertEquals("退租方式", String.valueOf(((android.widget.TextView) ((android.view.ViewGroup) driver.find("cancel_type").getParent()).getChildAt(0)).getText()));
        // An application not yet refunded hides its amounts and deposit (the test read the hidden deposit).
        assertFalse(driver.shows("cancel_desk_deposit_money"));
        driver.tap("tv_check_details");
        List<String> desks = seen(driver);
        // Only the desk added with btn_add, Open desk-2, is listed; Open desk-1 stays out.
        assertTrue(desks.contains("Open desk-2"));
        assertFalse(desks.contains("Open desk-1"));
    }
}
