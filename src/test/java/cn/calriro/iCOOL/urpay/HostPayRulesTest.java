/*
 * Drives the host app under Robolectric through meeting-order payment, refund listing and approval
 * filing, checking each screen against what the backend recorded. Each payment test logs in
 * through HostPaySteps and books its own order a different number of days ahead. It then taps
 * through the screens with Driver and reads payments, orders or refunds back from backend().state.
 * Returning from the cashier pauses and resumes the top activity. Whether the gateway callback ran
 * first decides if the failure prompt or the success screen appears.
 */
package cn.calriro.iCOOL.urpay;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.approval.ApprovalActivity;
import cn.calriro.iCOOL.ui.approval.ApprovalSuccessActivity;
import host.Driver;

import static cn.calriro.iCOOL.urpay.HostPaySteps.backFromCashier;
import static cn.calriro.iCOOL.urpay.HostPaySteps.backend;
import static cn.calriro.iCOOL.urpay.HostPaySteps.get;
import static cn.calriro.iCOOL.urpay.HostPaySteps.latestPayment;
import static cn.calriro.iCOOL.urpay.HostPaySteps.loggedIn;
import static cn.calriro.iCOOL.urpay.HostPaySteps.meetingOrder;
import static cn.calriro.iCOOL.urpay.HostPaySteps.order;
import static cn.calriro.iCOOL.urpay.HostPaySteps.row;
import static cn.calriro.iCOOL.urpay.HostPaySteps.text;
import static cn.calriro.iCOOL.urpay.HostPaySteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the host's payment, refund and approval screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class HostPayRulesTest {
    /**
     * Used to resolve string resources, so assertions compare against the app's own texts rather
     * than literals.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /** The pay screen of a new unpaid meeting order, reached from the order hub. */
    private Driver payScreen(String id) throws Exception {
        // Logs in, opens the order hub by route, clicks the pay button inside this order's row and
        // waits 1.5 s; the class check makes every caller start on OrderPayActivity or fail here.
        Driver d = loggedIn("13800000001");
        d.open("brarevio://orderList");
        row(d, "order_number_text", id).findViewById(R.id.rent_hour_order_pay_go).performClick();
        d.settle(1500);
        assertEquals(OrderPayActivity.class, d.top().getClass());
        return d;
    }

    /**
     * Looks for the failure message anywhere in the screen dump, so the check holds whichever view
     * shows it.
     */
    private boolean failureShown(Driver d) {
        return d.screen().contains(app.getString(R.string.order_pay_failure_message));
    }

    @Test
    public void payWayIsWeChatUnlessChosenAndTheOrdersOwnWayIsPreselected() throws Exception {
        String id = meetingOrder(5);
        Driver d = payScreen(id);
        d.tap("tv_order_pay_ensure");
        // No payment way was tapped, so the 12 recorded here is what the screen sends by default.
        assertEquals(12, latestPayment(id).get("payWay").getAsInt());
        // The pay SDK answers that nothing was paid: the screen says so and lets her pay again.
        assertTrue(d.screen(), failureShown(d));
        // After back() from the prompt the ensure button must still be enabled, or a second
        // attempt could not be made.
        assertTrue(d.back().find("tv_order_pay_ensure").isEnabled());

        // An activity ticket ordered for Alipay is paid with Alipay unless another way is tapped.
        order("activityOrders", "901").addProperty("payWay", 1);
        // payWay is set in backend state before the route opens, so the checkbox states asserted
        // next come from the order as loaded.
        d.open("brarevio://ActivitesOrderPayNow?orderId=901");
        assertTrue(((CheckBox) d.find("shop_order_confirm_pay_alipay_cb")).isChecked());
        assertFalse(((CheckBox) d.find("shop_order_confirm_pay_wechat_cb")).isChecked());
        d.tap("order_payment_submit");
        // No other box was tapped, so the preselected way 1 is what gets submitted.
        assertEquals(1, latestPayment("901").get("payWay").getAsInt());
    }

    @Test
    public void anUnpaidPaymentCanBeRetriedOrLeftForTheOrderList() throws Exception {
        String id = meetingOrder(6);
        Driver d = payScreen(id);
        // Tapping the Alipay row first makes this attempt record payWay 11, which the retry must
        // keep.
        d.tap("layout_payment_method_alipay").tap("tv_order_pay_ensure");
        // The first payNumber is kept to show that the retry creates a new payment instead of
        // reusing this one.
        String first = latestPayment(id).get("payNumber").getAsString();
        // The gateway never reported this payment, so coming back brings up the failure prompt.
        backFromCashier(d);
        assertTrue(d.screen(), failureShown(d));

        d.tap(app.getString(R.string.order_pay_failure_repay));
        // latestPayment returns the last matching entry, so a different payNumber means the retry
        // added a fresh payment record.
        assertTrue(!first.equals(latestPayment(id).get("payNumber").getAsString()));
        assertEquals(11, latestPayment(id).get("payWay").getAsInt());
        backFromCashier(d);
        assertTrue(d.screen(), failureShown(d));

        d.tap(app.getString(R.string.order_pay_failure_order_list));
        assertEquals(OrderListActivity.class, d.top().getClass());
        // The row still shows the waiting label and the order stays at orderStatus 1: leaving for
        // the list neither pays nor cancels.
        assertEquals(app.getString(R.string.order_list_wait_state),
                text(row(d, "order_number_text", id).findViewById(R.id.order_pay_wait)));
        assertEquals(1, order("meetingOrders", id).get("orderStatus").getAsInt());
    }

    @Test
    public void aPaymentTheGatewaySettledIsFoundPaidOnReturn() throws Exception {
        String id = meetingOrder(7);
        Driver d = payScreen(id);
        d.tap("layout_payment_method_alipay").tap("tv_order_pay_ensure");
        // The payment gateway tells the server that the payment it was handed is paid.
        get(1, "rentPay/payIng?payNumber=" + latestPayment(id).get("payNumber").getAsString());
        backFromCashier(d);
        // The same pause and resume as in the unpaid tests, but this payment is already settled,
        // so PaySuccessActivity opens instead of the failure prompt.
        assertEquals(PaySuccessActivity.class, d.top().getClass());
        // orderStatus 2 after settlement, against 1 for the order left unpaid above.
        assertEquals(2, order("meetingOrders", id).get("orderStatus").getAsInt());
    }

    @Test
    @Config(qualifiers = "+h2600dp")
    public void refundsReadTheirStatusAsText() throws Exception {
        Driver d = loggedIn("13800000001");
        // Pay, settle and cancel through the backend alone, so the cancel leaves a refund for this
        // order without touching the screens.
        String id = meetingOrder(8);
        get(1, "meetingroomOrder/pay?payWay=11&orderId=" + id);
        get(1, "rentPay/payIng?orderNo=" + id);
        get(1, "meetingroomOrder/orderCancel?orderId=" + id);
        // The same refund at each step of its review: under review, passed, rejected, refunded, failed.
        JsonObject refund = backend().state.find("meetingRefunds", "orderId", id);
        int[] steps = {7, 8, 9, 11, 12};
        List<String> ids = new ArrayList<>();
        for (int step : steps) {
            JsonObject r = refund.deepCopy();
            r.addProperty("id", backend().state.nextId("meetingRefunds"));
            r.addProperty("refundStatus", step);
            // Copies go straight into backend state and skip the review flow, so every status can
            // be listed at once.
            backend().state.list("meetingRefunds").add(r);
            ids.add(r.get("id").getAsString());
        }

        d.open("brarevio://RefundList");
        // texts[i] is the label steps[i] must show; the two arrays are index-aligned, and
        // reordering one alone breaks the check.
        int[] texts = {R.string.meet_refund_wait_check, R.string.meet_refund_pass_check, R.string.meet_refund_reject_check,
                R.string.meet_refund_success, R.string.meet_refund_fail};
        for (int i = 0; i < steps.length; i++) {
            View row = row(d, "order_number_text", ids.get(i));
            assertEquals(app.getString(texts[i]), text(row.findViewById(R.id.order_pay_wait)));
        }
        // ids.get(2) is the copy with status 9; its detail page must show the same rejected text
        // as its row.
        row(d, "order_number_text", ids.get(2)).performClick();
        d.settle(1500);
        assertEquals(app.getString(R.string.meet_refund_reject_check), text(d, "shop_refund_order_state"));
    }

    @Test
    public void anApprovalIsNotSentUntilItsRequiredFieldsAreFilled() throws Exception {
        Driver d = loggedIn("13800000001");
        // The count before filing proves that the refused submissions add nothing and the accepted
        // one adds exactly one.
        int filed = backend().state.list("approvals").size();
        d.open("brarevio://Approval").tap("Equipment request");

        d.tap("button");
        // An empty form is refused at Reason and nothing is sent.
        assertEquals(app.getString(R.string.please_input_xx, "Reason"), toast());
        d.type("project_name", "Speakers for a talk").tap("button");
        // With Reason filled, the check moves on to Kind, and the screen stays on
        // ApprovalActivity.
        assertEquals(app.getString(R.string.please_select_xx, "Kind"), toast());
        assertEquals(ApprovalActivity.class, d.top().getClass());
        assertEquals(filed, backend().state.list("approvals").size());

        // Details and photos may stay empty.
        d.tap("Borrow").tap("button");
        assertEquals(ApprovalSuccessActivity.class, d.top().getClass());
        assertEquals(filed + 1, backend().state.list("approvals").size());
    }
}
