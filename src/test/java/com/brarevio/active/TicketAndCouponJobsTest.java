/*
 * Tests the activity-ticket and coupon screens of a logged-in user, from the launcher through to
 * the server's records. Before each test, setUp starts the backend and overwrites four data
 * sections with the lists that a newly built BackendServer holds, so every test starts from the
 * same tickets, refunds and coupons. Tests open screens by deep link and read them through
 * views(). That method walks the top window's visible view tree and skips ViewPager pages other
 * than the current one, so lists on tabs the person can't see are not counted. Ticket status and
 * refund records are then checked in the backend's state.
 */
package com.brarevio.active;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calriro.iCOOL.RefundListActivity;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.calriro.iCOOL.ui.activitys.OrderPayNowActivity;
import cn.calriro.iCOOL.ui.lease.OrderPayStateActivity;
import cn.calriro.iCOOL.urpay.HostPaySteps;
import cn.lanlarex.meeting.MeetingRoomListActivity;

import com.brarevio.active.debug.DebugMainActivity;
import com.brarevio.active.debug.LanlaRexApp;
import com.brarevio.coupon.CouponListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.State;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My activity tickets and my coupons, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class TicketAndCouponJobsTest {
    /**
     * The only sections setUp resets; every other section keeps whatever the running backend
     * already holds.
     */
    private static final String[] SECTIONS = {"activities", "activityOrders", "activityRefunds", "coupons"};
    private Application app;
    private BackendServer backend;
    private Driver driver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        // The sections as a stand-in starting on the seed holds them (unpaid tickets dated from its start).
        State seed = new BackendServer().state;
        for (String section : SECTIONS) {
            // Puts the seed's list for each section into the live state under the same name.
            backend.state.data.add(section, seed.list(section));
        }
    }

    private Driver logIn(String mobile) throws Exception {
        // The driver is kept in the field so that text(), top() and views() all read the app this
        // login started.
        driver = new Driver().start((String) null).tap("agreement_button");
        driver.login(mobile, "123456");
        return driver;
    }

    private String text(String id) {
        // String.valueOf turns the CharSequence into a String, giving "null" rather than throwing
        // if a view has no text.
        return String.valueOf(((TextView) driver.find(id)).getText());
    }

    private String top() {
        // Returns the full class name, so the tests compare it with the getName() of activity
        // classes.
        return driver.top().getClass().getName();
    }

    /** The views with this id that a person sees: on the page a pager shows. */
    private List<View> views(String id) throws Exception {
        List<View> out = new ArrayList<>();
        // Starts from the top activity's decor view and resolves the id from its resource name in
        // the app's package, the same names that Driver's find and tap take.
        collect(driver.top().getWindow().getDecorView(),
                app.getResources().getIdentifier(id, "id", app.getPackageName()), out);
        return out;
    }

    private List<String> shown(String id) throws Exception {
        List<String> out = new ArrayList<>();
        for (View v : views(id)) {
            // Each matching view is cast to TextView, so an id that belongs to some other kind of
            // view fails here; texts come in the depth-first order of the tree.
            out.add(String.valueOf(((TextView) v).getText()));
        }
        return out;
    }

    private void collect(View view, int id, List<View> out) throws Exception {
        // isShown checks every ancestor as well, so a hidden subtree is dropped whole, together
        // with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view.getParent() instanceof ViewPager) {
            // ViewPager.LayoutParams.position is not public, so reflection reads which page a
            // child holds. Any page other than the current item is pruned. Example: on the 待支付
            // tab, the 全部 page stays attached but adds nothing to the result.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            if (position.getInt(view.getLayoutParams()) != ((ViewPager) view.getParent()).getCurrentItem()) {
                return;
            }
        }
        // The id is checked before the walk goes down a level, so a matching ViewGroup and any
        // matches inside it are both collected.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private int ticketStatus(int id) {
        // find returns null for an id that isn't in the section, so an unknown order id throws
        // here instead of reading a status.
        return backend.state.find("activityOrders", "id", id).get("status").getAsInt();
    }

    // ---- activity tickets

    @Test
    public void myTickets_cancelAnUnpaidTicket_itLeavesTheList() throws Exception {
        logIn("13800000001");
        driver.open("brarevio://ActivitesOrderList");
        assertEquals(ActiveOrderListActivity.class.getName(), top());
        // For user 13800000001 the rows' activity_name views hold the ticket names, in list order.
        assertEquals(Arrays.asList("Free entry", "Early bird"), shown("activity_name"));
        // Each row is titled with its activity; the ticket's name stands on its ticket line.
        assertEquals(Arrays.asList("Open studio days", "Founders' breakfast"), shown("activites_ticket_name"));
        driver.tap("Early bird");
        assertEquals(ActiveOrderDetailActivity.class.getName(), top());
        assertEquals("Founders' breakfast", text("activity_name"));
        assertEquals("¥30", text("conpus_price"));
        // head_right asks to cancel and 確定 is not used: the confirm button reads 确定, and tapping
        // it confirms; the app then goes back to the list.
        driver.tap("head_right").tap("确定");
        assertEquals(ActiveOrderListActivity.class.getName(), top());
        assertEquals(Collections.singletonList("Free entry"), shown("activity_name"));
        // Cancelling sets the order's status to 0 on the server; 901 is this user's Early bird
        // order, the same id the pay screen receives below.
        assertEquals(0, ticketStatus(901));
        // Not paid: nothing to refund.
        assertEquals(null, backend.state.find("activityRefunds", "orderId", 901));
    }

    @Test
    public void myTickets_statusTabs() throws Exception {
        logIn("13800000001");
        // Tabs are tapped by their visible label; after each tap, shown() reads only the page that
        // tab brings up.
        driver.open("brarevio://ActivitesOrderList").tap("待支付");
        assertEquals(Collections.singletonList("Early bird"), shown("activity_name"));
        // The screen reads this tab's row once, and nothing of the 全部 page beside it (which holds it too).
        String screen = driver.screen();
        // A split with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // exactly the number of occurrences; one occurrence gives 2 parts, and 2 − 1 = 1.
        assertEquals(screen, 1, screen.split("activity_name=Early bird", -1).length - 1);
        assertFalse(screen, screen.contains("Free entry"));
        driver.tap("免费票");
        assertEquals(Collections.singletonList("Free entry"), shown("activity_name"));
        driver.tap("已支付");
        // This user has no paid ticket, so the 已支付 page yields an empty list rather than an error.
        assertEquals(Collections.emptyList(), shown("activity_name"));
    }

    @Test
    public void myTickets_payAnUnpaidTicket() throws Exception {
        logIn("13800000001");
        // The pay button on the unpaid row opens the pay screen and passes the order id as a
        // string extra.
        driver.open("brarevio://ActivitesOrderList").tap("activites_ticket_pay");
        assertEquals(OrderPayNowActivity.class.getName(), top());
        assertEquals("901", driver.top().getIntent().getStringExtra("orderId"));
        // Bought at the stand-in's start, it counts down its 10 minutes (not cancelled by time).
        assertTrue(text("order_prompt"), text("order_prompt").startsWith("请于 "));
        // Paid, the result names the ticket.
        HostPaySteps.walletPaysNext();
        driver.tap("order_payment_submit");
        // Gives the payment round trip time to finish before the top activity is read.
        driver.settle(1500);
        assertEquals(OrderPayStateActivity.class.getName(), top());
        assertEquals("Early bird", text("order_pay_msg_min_text"));
    }

    @Test
    public void myTickets_freeTicketDetail_opensTheActivityPage() throws Exception {
        logIn("13800000001");
        driver.open("brarevio://ActivitesOrderList").tap("Free entry");
        assertEquals("Open studio days", text("activity_name"));
        // The applicant line joins the user's name and mobile.
        assertEquals("报名人：Wang Fang 13800000001", text("applicants"));
        // A free ticket has its QR code row and no pay row.
        assertEquals(1, views("activity_qrcode").size());
        assertEquals(Collections.emptyList(), views("activity_pay"));
        driver.tap("activity_name");
        assertEquals(WebActivity.class.getName(), top());
        // Tapping the activity's name opens its web page, with the activity's id 2 in the URL.
        assertTrue(driver.top().getIntent().getStringExtra("url").contains("activity/h5Detail?id=2"));
    }

    @Test
    public void refunds_cancellingAPaidTicketMakesARefund() throws Exception {
        logIn("13800000002");
        // For user 13800000002, Early bird is order 903; it is cancelled the same way as the
        // unpaid ticket, but because it was paid the cancel also creates a refund.
        driver.open("brarevio://ActivitesOrderList").tap("Early bird").tap("head_right").tap("确定");
        assertEquals(0, ticketStatus(903));
        // The refund list is switched to its 活动 kind through its title before the rows are read.
        driver.open("brarevio://RefundList").tap("head_title").tap("活动");
        assertEquals(RefundListActivity.class.getName(), top());
        assertEquals(Collections.singletonList("Founders' breakfast"), shown("order_name_text"));
        // The refund amount is the ticket's ¥30, shown with one decimal place.
        assertEquals(Collections.singletonList("退款：¥30.0"), shown("order_return_reserve_actual"));
        // The row takes the list's width (it is inflated with no parent).
        View row = views("order_name_text").get(0);
        // Climbs from the name text to the row view, which is the direct child of the
        // RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
    }

    @Test
    @Config(application = LanlaRexApp.class)
    public void debugProgram_logInAndOpenMyTickets() throws Exception {
        // The debug Application's own activity is started by class name in place of the launcher,
        // and its login form is used; the backend is already running from setUp.
        driver = new Driver().start(DebugMainActivity.class.getName());
        driver.type("username", "13800000001").type("password", "123456").tap("login").tap("btn");
        assertEquals(ActiveOrderListActivity.class.getName(), top());
        assertEquals(Arrays.asList("Free entry", "Early bird"), shown("activity_name"));
    }

    // ---- coupons

    @Test
    public void myCoupons_tabsFilterByState() throws Exception {
        logIn("13800000001");
        driver.open("brarevio://couponList");
        assertEquals(CouponListActivity.class.getName(), top());
        // The first tab lists all four of this user's coupons; each state tab below shows a subset
        // of them.
        assertEquals(Arrays.asList("Venue voucher 40", "Venue voucher 30", "Meeting room 20", "Venue voucher 50"),
                shown("coupon_activity_list_middle_type"));
        driver.tap("未使用");
        assertEquals(Arrays.asList("Meeting room 20", "Venue voucher 50"), shown("coupon_activity_list_middle_type"));
        // Only unused coupons carry a use-now button: two here, and none under 已失效.
        assertEquals(2, shown("tv_use_now").size());
        driver.tap("已使用");
        assertEquals(Collections.singletonList("Venue voucher 30"), shown("coupon_activity_list_middle_type"));
        driver.tap("已失效");
        assertEquals(Collections.singletonList("Venue voucher 40"), shown("coupon_activity_list_middle_type"));
        assertEquals(Collections.emptyList(), shown("tv_use_now"));
    }

    @Test
    public void myCoupons_useNowOpensTheScreenOfTheCouponsType() throws Exception {
        logIn("13800000001");
        driver.open("brarevio://couponList").tap("未使用");
        // Rows: the meeting room coupon, then the venue coupon.
        List<View> buttons = views("tv_use_now");
        // Both buttons share one id, so the views collected earlier are clicked by index; index 0
        // is the meeting room coupon and index 1 the venue coupon.
        buttons.get(0).performClick();
        driver.settle(1500);
        assertEquals(MeetingRoomListActivity.class.getName(), top());
        driver.back();
        buttons.get(1).performClick();
        driver.settle(1500);
        assertEquals(WebActivity.class.getName(), top());
        // The venue coupon opens the web page of the venue list.
        assertTrue(driver.top().getIntent().getStringExtra("url").endsWith("leasePlace/getListPage"));
    }
}
