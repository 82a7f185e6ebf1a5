/*
 * Robolectric tests of the host's payment screens, order hub and refund list. Each starts from a
 * logged-in Driver built by HostPaySteps and checks both the screens and the payment, order and
 * user records the backend keeps. A test prepares orders with HostPaySteps, opens a brarevio
 * route, taps views by id or text, then reads the backend to see what the app asked the server
 * for. Before each payment expected to come back paid, a test calls HostPaySteps.walletPaysNext;
 * otherwise the pay step returns unpaid. The class runs with a screen height qualifier of 1600dp.
 */
package cn.calriro.iCOOL.urpay;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import cn.calriro.iCOOL.MeetingRefundDetailActivity;
import cn.calriro.iCOOL.OrderListActivity;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.RefundListActivity;
import cn.calriro.iCOOL.manager.jsinterface.AndroidJsInterface;
import cn.calriro.iCOOL.ui.activitys.OrderPayNowActivity;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.calriro.iCOOL.ui.home.MemberCenterActivity;
import cn.calriro.iCOOL.ui.lease.OrderPayStateActivity;
import cn.calriro.iCOOL.wxapi.WXPayEntryActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import host.Driver;

import static cn.calriro.iCOOL.urpay.HostPaySteps.backFromCashier;
import static cn.calriro.iCOOL.urpay.HostPaySteps.get;
import static cn.calriro.iCOOL.urpay.HostPaySteps.latestPayment;
import static cn.calriro.iCOOL.urpay.HostPaySteps.loggedIn;
import static cn.calriro.iCOOL.urpay.HostPaySteps.meetingOrder;
import static cn.calriro.iCOOL.urpay.HostPaySteps.order;
import static cn.calriro.iCOOL.urpay.HostPaySteps.page;
import static cn.calriro.iCOOL.urpay.HostPaySteps.pageUrl;
import static cn.calriro.iCOOL.urpay.HostPaySteps.row;
import static cn.calriro.iCOOL.urpay.HostPaySteps.text;
import static cn.calriro.iCOOL.urpay.HostPaySteps.toast;
import static cn.calriro.iCOOL.urpay.HostPaySteps.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's payment screens, order hub and refunds, each from the launcher and a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class HostPayJobsTest {
    /**
     * The Robolectric application, used here for string resources and to name the callback
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void orderPaymentFromTheOrderHubAsksTheServerAndTheUnpaidOrderIsReported() throws Exception {
        // loggedIn returns a Driver signed in with this phone number; meetingOrder adds a meeting
        // order on the backend and returns its id.
        Driver d = loggedIn("13800000001");
        String id = meetingOrder(2);
        d.open("brarevio://orderList");
        // row finds the list item whose order_number_text shows this id, so the pay button clicked
        // belongs to this order and not another row.
        row(d, "order_number_text", id).findViewById(R.id.rent_hour_order_pay_go).performClick();
        d.settle(1500);
        assertEquals(OrderPayActivity.class, d.top().getClass());
        assertEquals("Maple", text(d, "tv_order_pay_name"));
        assertEquals("¥120.00", text(d, "tv_order_pay_price"));

        d.tap("layout_payment_method_alipay").tap("tv_order_pay_ensure");
        // latestPayment reads the newest payment record for the order: the method picked by
        // layout_payment_method_alipay is recorded as payWay 11, with the shown amount of 120 and
        // paid still false.
        JsonObject payment = latestPayment(id);
        assertEquals(11, payment.get("payWay").getAsInt());
        assertEquals(120, payment.get("amount").getAsInt());
        assertFalse(payment.get("paid").getAsBoolean());

        // The pay app hands back nothing paid: on return the screen asks the server and says so.
        backFromCashier(d);
        assertTrue(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure_message)));
        // The server's order status is still expected to be 1 after the unpaid return.
        assertEquals(1, order("meetingOrders", id).get("orderStatus").getAsInt());
    }

    @Test
    public void payNowForAnActivityTicketLoadsTheOrderAndStartsThePayment() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://ActivitesOrderList").tap("activites_ticket_pay");
        assertEquals(OrderPayNowActivity.class, d.top().getClass());
        // The pay-now screen is filled from the backend's activity order 901.
        assertEquals("901", text(d, "order_pay_number_ed"));
        // The screen dump is searched for each caption followed by its value view, so a value
        // under the wrong caption fails.
        assertTrue(d.screen(), d.screen().contains("订单编号： | order_pay_number_ed=901") && d.screen().contains("下单时间： | order_pay_time_ed="));
        assertEquals("应付金额：¥30.00", text(d, "order_payment_quota"));

        d.tap("shop_order_confirm_pay_wechat").tap("order_payment_submit");
        JsonObject payment = latestPayment("901");
        // The other option, shop_order_confirm_pay_wechat, is recorded as payWay 3 with the amount
        // of 30.
        assertEquals(3, payment.get("payWay").getAsInt());
        assertEquals(30, payment.get("amount").getAsInt());
        assertFalse(payment.get("paid").getAsBoolean());
        // With the payment still unpaid, the screen stays on pay-now.
        assertEquals(OrderPayNowActivity.class, d.top().getClass());
    }

    @Test
    public void payResultShowsThePaidOrderAndLeadsToTheOrders() throws Exception {
        Driver d = loggedIn("13800000001");
        // The route carries orderId=801, an order the backend already holds; the screen shows its
        // number, amount and duration.
        d.open("brarevio://OrderPayState?orderId=801");
        assertEquals(OrderPayStateActivity.class, d.top().getClass());
        assertEquals("801", text(d, "order_pay_msg_number_text"));
        assertEquals("¥400.00", text(d, "order_pay_msg_money_text"));
        // The duration is shown with one decimal place.
        assertEquals("2.0小时", text(d, "order_pay_msg_min_text"));
        assertTrue(d.screen(), d.screen().contains("order_pay_msg_min=时长： | order_pay_msg_min_text=2.0小时")
                && d.screen().contains("订单编号： | order_pay_msg_number_text=801") && d.screen().contains("支付金额： | order_pay_msg_money_text=¥400.00"));

        d.tap("order_pay_msg_look");
        assertEquals(OrderListActivity.class, d.top().getClass());
    }

    @Test
    public void weChatPayCallbackClosesOnWeChatsAnswer() throws Exception {
        Driver d = loggedIn("13800000001");
        // WeChat opens the callback screen and its SDK hands the answer over.
        d.start(new Intent().setClassName(app, WXPayEntryActivity.class.getName()));
        assertEquals(WXPayEntryActivity.class, d.top().getClass());
        // The response is made through an empty anonymous subclass of BaseResp; its only set field
        // is the cancel code.
        BaseResp cancelled = new BaseResp() {
        };
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        ((IWXAPIEventHandler) d.top()).onResp(cancelled);
        d.settle(800);
        // After the cancel answer the callback screen closes and home is back on top.
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void aWebPagesPaymentIsToldWhenThePaySdkAnswersPaid() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://webPage?url=" + URLEncoder.encode(HttpConstant.UW_BASE_URL + "member/vip", "UTF-8"));
        WebView web = webView(d.top().getWindow().getDecorView());
        AndroidJsInterface bridge = (AndroidJsInterface) shadowOf(web).getJavascriptInterface("androidJsInterface");
        // Makes the pay SDK answer paid for the payment started next.
        HostPaySteps.walletPaysNext();
        // The callback id 6 here comes back as the bare number 6 in the script call checked below.
        bridge.payment("{\"payWay\":12,\"paymentInfo\":\"standin-pay:PN1:10\",\"callbackId\":\"6\"}");
        d.settle(800);
        // The page is told true, that the payment went through.
        assertEquals("javascript:DANativeApi.callback(6,JSON.parse('{\"data\":true}'))", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNonMemberJoinsFromTheShareSheetAndPayingMakesHerAMember() throws Exception {
        // This account is taken to be user id 2 on the backend, which the later member and order
        // checks read.
        Driver d = loggedIn("13800000002");
        d.open("brarevio://mediaShare?title=News&url=" + URLEncoder.encode(HttpConstant.UW_BASE_URL + "news/detail?id=1", "UTF-8"));
        // Share and join buttons are tapped by their visible text.
        d.tap("分享到动态").tap(app.getString(R.string.share_vip_now));
        assertEquals(MemberCenterActivity.class, d.top().getClass());
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "member/vip"));

        // The page offers the plan with a pay link; the person taps it.
        String html = page(2, HttpConstant.UW_BASE_URL + "member/vip");
        String link = html.substring(html.indexOf("brarevio://payment"), html.indexOf("\">加入")).replace("&amp;", "&");
        WebView web = webView(d.top().getWindow().getDecorView());
        // Not paid: the page says so once, and Back closes that one answer.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        d.settle(1500);
        assertTrue(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure)));
        d.back();
        assertFalse(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure)));
        assertEquals(MemberCenterActivity.class, d.top().getClass());
        // The pay SDK answers paid: the app reports the payment number, the server settles it.
        HostPaySteps.walletPaysNext();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        d.settle(1500);
        // The member order just made is found as user 2's newest member order.
        JsonObject memberOrder = order("memberOrders", latestMemberOrder());
        assertEquals(MemberCenterActivity.class, d.top().getClass());
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).contains("/member/success?"));
        assertEquals(app.getString(R.string.pay_success), toast());
        // The server is expected to hold status 2 for the member order and to mark user 2 a
        // member.
        assertEquals(2, memberOrder.get("orderStatus").getAsInt());
        assertTrue(HostPaySteps.backend().state.find("users", "id", 2).get("member").getAsBoolean());
        // Back closes the page's loading spinner, then the page: one success page only.
        d.back().back();
        assertNotEquals(MemberCenterActivity.class, d.top().getClass());
        // The closed page hears nothing more: a workplace chosen on the report screen is no payment.
        d.open("brarevio://report").tap("transaction_field_text").tap("North Gate Center");
        assertFalse(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure)));
    }

    /**
     * Returns the id of user 2's last member order in the backend's list order, or null when there
     * is none; each match overwrites the previous one.
     */
    private static String latestMemberOrder() {
        String id = null;
        for (JsonObject o : HostPaySteps.backend().state.filter("memberOrders", "userId", 2)) {
            id = o.get("id").getAsString();
        }
        return id;
    }

    @Test
    public void orderHubShowsMeetingDeskAndPlaceOrdersByCategory() throws Exception {
        Driver d = loggedIn("13800000001");
        String id = meetingOrder(3);
        d.open("brarevio://orderList");
        // A newly made meeting order shows the waiting state in its row.
        assertEquals(app.getString(R.string.order_list_wait_state),
                text(row(d, "order_number_text", id).findViewById(R.id.order_pay_wait)));

        // Tapping the title opens the category chooser; the title then names the chosen category.
        d.tap("head_title").tap("order_list_cate_rent_rb");
        assertEquals("工位", text(d, "head_title"));
        d.tap("head_title").tap("order_list_cate_place_rb");
        assertEquals("场地", text(d, "head_title"));
        assertEquals("Riverside Hall", text(row(d, "order_number_text", "801").findViewById(R.id.order_name_text)));
    }

    @Test
    public void theOrderHubShowsOneListAfterTheScreenTurns() throws Exception {
        loggedIn("13800000001");
        // Built with Robolectric directly instead of through the Driver, so the controller can
        // recreate the activity as a configuration change does.
        ActivityController<OrderListActivity> hub = Robolectric.buildActivity(OrderListActivity.class).setup();
        hub.recreate();
        // Idling the main looper lets fragment work posted during recreation run before the count.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment f : hub.get().getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container that are not hidden are counted; restored
            // fragments plus newly added ones would give more than one.
            shown += f.getId() == R.id.order_list_content && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void refundsListACancelledPaidOrderAndShowItsProgress() throws Exception {
        Driver d = loggedIn("13800000001");
        // The direct get calls below, made as user 1, pay this order with payWay 11, mark it
        // paying and cancel it, after which the backend holds a meetingRefunds record that is then
        // set to a partial refund of 45.
        String id = meetingOrder(4);
        get(1, "meetingroomOrder/pay?payWay=11&orderId=" + id);
        get(1, "rentPay/payIng?orderNo=" + id);
        get(1, "meetingroomOrder/orderCancel?orderId=" + id);
        // a part of the ¥120 order is refunded
        HostPaySteps.backend().state.find("meetingRefunds", "orderId", id).addProperty("refundAmt", 45);

        d.open("brarevio://RefundList");
        assertEquals(RefundListActivity.class, d.top().getClass());
        // The refund has its own id, and the list rows show that id instead of the order's.
        String refund = HostPaySteps.backend().state.find("meetingRefunds", "orderId", id).get("id").getAsString();
        android.view.View row = row(d, "order_number_text", refund);
        assertEquals(app.getString(R.string.meet_refund_wait_check), text(row.findViewById(R.id.order_pay_wait)));
        // the row tells the order's amount and, labelled, the refund's
        assertTrue(text(row.findViewById(R.id.order_return_reserve_actual)), text(row.findViewById(R.id.order_return_reserve_actual)).startsWith("订单金额：¥120"));
        assertEquals("退款金额：", text(row.findViewById(R.id.order_return_reserve_money_text)));
        assertTrue(text(row.findViewById(R.id.order_return_reserve_money)), text(row.findViewById(R.id.order_return_reserve_money)).startsWith("¥45"));
        // Tapping the row opens the refund detail, which repeats the state and both amounts under
        // their captions.
        row.performClick();
        d.settle(1500);
        assertEquals(MeetingRefundDetailActivity.class, d.top().getClass());
        assertEquals(app.getString(R.string.meet_refund_wait_check), text(d, "shop_refund_order_state"));
        assertTrue(d.screen(), d.screen().contains("退款金额： | apply_refund_amount=¥45") && d.screen().contains("订单金额： | order_money=¥120")
                && d.screen().contains("退款金额： | order_refund_money=¥45") && d.screen().contains("订单编号： | order_source=" + id));
        assertEquals(id, text(d, "order_source"));

        // Back returns to the refund list, where the category chooser works as in the order hub.
        d.back().tap("head_title").tap("refund_list_cate_place_rb");
        assertEquals("场地", text(d, "head_title"));
    }
}
