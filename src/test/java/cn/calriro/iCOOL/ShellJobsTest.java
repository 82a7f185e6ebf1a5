/*
 * Robolectric tests that drive the app from launch through a Driver, one user job each, and check
 * the top screen, the Driver.screen text dump, started intents and the test backend's state. Most
 * tests go through start(), which also passes the consent dialog; tests about the launch itself,
 * an update offer or another first screen start the backend and Driver themselves. backend.state
 * holds JSON record lists that several tests read and change, so tests that add or alter records
 * put them back. shownWebView and pageUrl tell which web page a screen shows.
 */
package cn.calriro.iCOOL;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brarevio.active.ActiveOrderListActivity;
import com.brarevio.place.PlaceApi;
import com.brarevio.place.activity.PlaceRefundDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarex.jbInterceptor.JBInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Map;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import cn.com.milevia.rfBleService.BleService;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.social.GroupNoticeActivity;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.calriro.iCOOL.ui.home.HomeLocationActivity;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.calriro.iCOOL.ui.home.MediaShareActivity;
import cn.calriro.iCOOL.ui.home.MemberCenterActivity;
import cn.calriro.iCOOL.ui.home.NewsActivity;
import cn.calriro.iCOOL.ui.notice.NoticeListActivity;
import cn.calriro.iCOOL.ui.lease.OrderPayStateActivity;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.calriro.iCOOL.urpay.HostPaySteps;
import cn.calriro.iCOOL.manager.jsinterface.AndroidJsInterface;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.environment.EnvironmentActivity;
import cn.lanlarex.businessbase.environment.EnvironmentAddActivity;
import cn.lanlarex.businessbase.environment.EnvironmentUtils;
import cn.lanlarex.businessbase.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.webview.BrowseActivity;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.www.utils.SPUtils;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell's jobs, each from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * The Robolectric application, used for strings, shadows, preferences and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew by every test; tests read and change its state directly.
     */
    private BackendServer backend;

    /** The launcher, past the consent dialog. */
    private Driver start() throws InterruptedException {
        // Payment listeners are one process's (a screen of an earlier test may still listen).
        PayCallbackManager.getInstance().clearCallbacks();
        backend = Host.startBackend(app);
        // A null start name launches the default entry; the first test shows this lands on
        // MainActivity with the consent dialog up.
        Driver d = new Driver().start((String) null);
        d.tap("agreement_button");
        return d;
    }

    static WebView shownWebView(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first shown WebView found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = shownWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address the shown web page loads: its fragment's url. */
    static String pageUrl(Activity activity) {
        // Only works for FragmentActivity screens because of the cast. It returns null when no
        // WebBaseFragment is visible, which makes the callers' startsWith or contains throw, and
        // the test then fails.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebBaseFragment && f.isVisible()) {
                return f.getArguments().getString("url");
            }
        }
        return null;
    }

    @Test
    public void startGoesFromTheSplashToTheMainScreenAndAsksForConsentOnce() throws Exception {
        // Starts without start() so the consent dialog can be checked before it is dismissed.
        backend = Host.startBackend(app);
        Driver d = new Driver().start((String) null);
        assertEquals(MainActivity.class, d.top().getClass());
        assertTrue(d.screen().contains("agreement_button=同意"));
        d.tap("agreement_button");
        assertFalse(d.screen().contains("agreement_button"));
        assertTrue(d.screen().contains("tv_home_square=首页"));
        // Agreeing stores true under the "agreement" key of the "agreement" preferences.
        assertEquals(true, SPUtils.get(app, "agreement", "agreement", false));
    }

    @Test
    public void mainScreenShowsTheBadgeTheTabsAndOpensTheScanner() throws Exception {
        // Logs in as the first seeded account.
        Driver d = start().login("13800000001", "123456");
        // the door screen binds the app's Bluetooth service, as Android does
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleService.class),
                new ComponentName(app, BleService.class), Robolectric.setupService(BleService.class).onBind(null));
        assertEquals(MainActivity.class, d.top().getClass());
        // user 1 has two unread notices
        assertEquals("2", ((TextView) d.find("feed_notice_no_read")).getText().toString());
        // The home tab shows the site root with the source=app query added.
        assertTrue(pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "?source=app"));
        d.tap("tv_home_cmsk");
        assertTrue(pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "workstage/toWorkstageList?source=app"));
        d.tap("tv_home_service");
        // Passing the screen dump as the message shows what was on screen when a check fails;
        // later tests do the same.
        assertTrue(d.screen(), d.screen().contains("活动"));
        d.tap("tv_home_me");
        assertTrue(d.screen(), d.screen().contains("personal_name=Wang Fang"));
        d.tap("fl_home_scan");
        assertEquals(ScanActivity.class, d.top().getClass());
    }

    @Test
    public void routesOpenTheirScreensAndHandOtherLinksToTheSystem() throws Exception {
        Driver d = start().login("13800000001", "123456");
        // An app route opens its own screen.
        d.open("brarevio://noticeList");
        assertEquals(NoticeListActivity.class, d.top().getClass());

        // With the permission granted, a tel: link still starts ACTION_DIAL with the number
        // unchanged, not a direct call.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        JBInterceptor.getInstance().interceptUri(d.top(), "tel:010-12345678");
        // getNextStartedActivity takes intents off the queue one at a time, so each read matches
        // the call just before it.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
        JBInterceptor.getInstance().interceptUri(d.top(), "mailto:desk@example.org");
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
        // A scheme with no route goes to the system as ACTION_VIEW of the same address.
        JBInterceptor.getInstance().interceptUri(d.top(), "otherapp://open?id=1");
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("otherapp://open?id=1", other.getDataString());
    }

    @Test
    public void webPageRouteOpensTheOwnSiteWithItsBridge() throws Exception {
        Driver d = start();
        String page = HttpConstant.UW_BASE_URL + "member/vip";
        // The page address is URL-encoded so it travels as one url query value of the route.
        d.open("brarevio://webPage?url=" + URLEncoder.encode(page, "UTF-8"));
        assertEquals(WebActivity.class, d.top().getClass());
        WebView web = shownWebView(d.top().getWindow().getDecorView());
        // The page loads: its title heads the screen, its text shows, the loading dialog closes.
        String screen = d.screen();
        assertTrue(screen, screen.contains("head_title=会员") && screen.contains("page: " + page + "?source=app")
                && screen.contains("Annual membership"));
        assertFalse(LoadingDialogUtil.isShowing(d.top()));
        // Calls a bridge method as the page's script would. The answer comes back as a loaded
        // javascript: URL that calls the page's callback with id 3 and {data:true}.
        d.js("androidJsInterface", "showMessage", "{\"message\":\"Saved\",\"callbackId\":\"3\"}");
        assertEquals("javascript:DANativeApi.callback(3,JSON.parse('{\"data\":true}'))", shadowOf(web).getLastLoadedUrl());
        // navigateTo takes an app route and opens its screen.
        d.js("androidJsInterface", "navigateTo", "{\"url\":\"brarevio://newsList\",\"callbackId\":\"4\"}");
        assertEquals(NewsActivity.class, d.top().getClass());
    }

    @Test
    public void anOwnSitePageWhoseAddressEndsInAnEmptyAnchorOpens() throws Exception {
        Driver d = start();
        d.open("brarevio://webPage?url=" + URLEncoder.encode(HttpConstant.UW_BASE_URL + "member/vip#", "UTF-8"));
        assertEquals(WebActivity.class, d.top().getClass());
        // The app's query is inserted before the empty # anchor, which stays at the end.
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "member/vip?source=app"));
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).endsWith("#"));
    }

    @Test
    public void serviceAndHomeRoutesBringBackTheOneMainScreen() throws Exception {
        Driver d = start().login("13800000001", "123456");
        Activity main = d.top();
        d.open("brarevio://newsList");
        Activity news = d.top();
        d.open("brarevio://service");
        // The service route brings back the first MainActivity instead of a new one, and the news
        // screen above it is destroyed.
        assertSame(main, d.top());
        assertTrue(news.isDestroyed());
        assertTrue(d.screen(), d.screen().contains("活动"));
        d.open("brarevio://newsList");
        // The home route does the same and switches the main screen back to the site root.
        d.open("brarevio://homePage");
        assertSame(main, d.top());
        assertTrue(pageUrl(main), pageUrl(main).startsWith(HttpConstant.UW_BASE_URL + "?source=app"));
    }

    @Test
    public void newsListOpensAnItemsPage() throws Exception {
        Driver d = start();
        d.open("brarevio://newsList");
        String screen = d.screen();
        // newest first
        assertTrue(screen, screen.indexOf("Longer hours at North Gate Center") < screen.indexOf("Riverside Hub opens its rooftop"));
        // A row takes the list's whole width, though its adapter inflates it with no parent.
        assertEquals(d.find("news_rv").getWidth(), ((View) d.find("news_image").getParent()).getWidth());
        // A tap on a row's title opens that item's detail page, id 1.
        d.tap("Riverside Hub opens its rooftop");
        assertEquals(WebActivity.class, d.top().getClass());
        assertTrue(pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "news/detail?id=1"));
    }

    @Test
    public void homePageChoosesAWorkplaceInThePicker() throws Exception {
        Driver d = start();
        WebView home = shownWebView(d.top().getWindow().getDecorView());
        // The bridge object is taken from the home page's WebView and called directly, as the page
        // would.
        AndroidJsInterface bridge = (AndroidJsInterface) shadowOf(home).getJavascriptInterface("androidJsInterface");
        bridge.selectWorkstage("{\"stageId\":0,\"callbackId\":\"8\",\"completion\":\"done\"}");
        // Lets two seconds of queued work run so the picker screen is on top before the check.
        d.settle(2000);
        assertEquals(HomeLocationActivity.class, d.top().getClass());
        Activity picker = d.top();
        d.tap("North Gate Center");
        assertEquals(MainActivity.class, d.top().getClass());
        // The picker closes with RESULT_OK and a JSON result naming the tapped workplace, with its
        // id as a string.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("{\"stageId\":\"2\",\"stageName\":\"North Gate Center\"}", shadowOf(picker).getResultIntent().getStringExtra("result"));
    }

    /** The seeded join request of 13800000003 to Blue Kite Studio, open again (two tests admit it). */
    private JsonObject openJoinRequest() {
        JsonObject apply = null;
        // The last matching record wins; the assertion below fails if none matches.
        for (com.google.gson.JsonElement e : backend.state.list("companyApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsInt() == 3 && a.get("companyId").getAsInt() == 1) {
                apply = a;
            }
        }
        assertNotNull(apply);
        // Sets status 0 on the record held in backend state, so the request is pending whatever an
        // earlier test did. The same object is returned so the caller can read its new status
        // after the tap.
        apply.addProperty("status", 0);
        return apply;
    }

    @Test
    public void noticeCentreAdmitsAJoinRequest() throws Exception {
        Driver d = start().login("13800000001", "123456");
        JsonObject apply = openJoinRequest();
        d.open("brarevio://noticeList");
        assertTrue(d.screen(), d.screen().contains("13800000003 asked to join Blue Kite Studio."));
        d.tap("notice_agree");
        // Agreeing sets the record's status to 1.
        assertEquals(1, apply.get("status").getAsInt());
    }

    /** Li Wei's invitation of Wang Fang to Product Guild (group 3), a group notice, is accepted there. */
    @Test
    public void noticeCentreAcceptsAGroupInvitation() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://noticeList");
        // The row shows the inviter, the invitation text and the accept button's label.
        assertTrue(d.screen(), d.screen().contains("tv_name=Li Wei | tv_notice_message=Li Wei invited you to Product Guild. | notice_aeecpt="
                + app.getString(R.string.group_accept1)));
        d.tap(app.getString(R.string.group_accept1));
        assertTrue(d.screen(), d.screen().contains("notice_dispose_already=" + app.getString(R.string.group_accept)));
        // The second member of group 3 is the one the acceptance added, and it must be user 1.
        JsonObject member = backend.state.filter("groupMembers", "groupId", 3).get(1);
        assertEquals(1, member.get("userId").getAsInt());
        // The seeded state again, for the other tests.
        backend.state.list("groupMembers").remove(member);
        backend.state.find("groupApplies", "id", 2).addProperty("status", 0);
        // After a hold on the row, the option offered is the delete label.
        d.hold("Li Wei invited you to Product Guild.");
        assertTrue(d.screen(), d.screen().contains("text1=" + app.getString(R.string.reply_detail_delete_feed)));
    }

    @Test
    public void messageListAdmitsAJoinRequest() throws Exception {
        Driver d = start().login("13800000001", "123456");
        JsonObject apply = openJoinRequest();
        // tap returns the Driver, so steps chain; the service tab's notice row opens the group
        // notice screen.
        d.tap("tv_home_service").tap("feed_notice_layout");
        assertEquals(GroupNoticeActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("head_title=" + app.getString(R.string.group_message_title)));
        // Confirming there admits the same pending request.
        d.tap(app.getString(R.string.group_confirm));
        assertEquals(1, apply.get("status").getAsInt());
    }

    @Test
    public void aStoredNoticeShowsAsStored() throws Exception {
        Driver d = start().login("13800000001", "123456");
        JsonObject n = new JsonObject();
        n.addProperty("id", 90);
        n.addProperty("userId", 1);
        n.addProperty("messageChannel", 1);
        n.addProperty("messageType", 1);
        n.addProperty("postId", 2);
        n.addProperty("content", "Northwind Labs invited you to join.");
        n.addProperty("read", 0);
        // Adds a notice record straight to the backend; the finally block removes it even if the
        // check fails, so other tests don't see it.
        backend.state.list("notices").add(n);
        try {
            d.open("brarevio://noticeList");
            assertTrue(d.screen(), d.screen().contains("tv_notice_message=Northwind Labs invited you to join."));
        } finally {
            backend.state.list("notices").remove(n);
        }
    }

    @Test
    public void memberCentrePushOpensTheMembershipPage() throws Exception {
        Driver d = start();
        // push hands the app a notification payload that holds a route.
        d.push("{\"url\":\"brarevio://MemberCenter\"}");
        assertEquals(MemberCenterActivity.class, d.top().getClass());
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "member/vip"));
    }

    @Test
    public void payNowPaidShowsThePaidTicketAndLeadsToTheActivityOrders() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://ActivitesOrderList").tap("activites_ticket_pay");
        HostPaySteps.walletPaysNext();
        d.tap("shop_order_confirm_pay_alipay").tap("order_payment_submit");
        assertEquals(OrderPayStateActivity.class, d.top().getClass());
        // The paid screen shows order number 901.
        assertEquals("901", ((TextView) d.find("order_pay_msg_number_text")).getText().toString());
        d.tap("order_pay_msg_look");
        assertEquals(ActiveOrderListActivity.class, d.top().getClass());
    }

    @Test
    public void freeVenueBookingLeadsToTheVenueOrders() throws Exception {
        Driver d = start().login("13800000002", "123456");
        // the venue catalogue's quote for Rooftop Terrace, 10:00-11:00, which 13800000002's voucher pays
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", "2");
        // A date 16 days from today in yyyy-MM-dd form, as LocalDate.toString gives it.
        map.put("date", LocalDate.now().plusDays(16).toString());
        map.put("start", "10");
        map.put("end", "11");
        // Blocks for the first emitted answer and takes its data object as the quote.
        JsonObject quote = JsonParser.parseString((String) PlaceApi.getInstance().reserve(map).toBlocking().first())
                .getAsJsonObject().getAsJsonObject("data");
        // The quote's price and totalAmount are copied under the names singlePrice and
        // siteTotalAmount before it is passed as the route's data.
        quote.add("singlePrice", quote.get("price"));
        quote.add("siteTotalAmount", quote.get("totalAmount"));
        d.open("brarevio://bookingSite?data=" + URLEncoder.encode(quote.toString(), "UTF-8"));
        // Fills the theme and head count, then commits; the next tap is on the success screen's
        // order button.
        d.type("et_place_order_confirm_theme_name", "Launch party").type("et_place_order_confirm_people_num", "20")
                .tap("tv_place_order_confirm_commit");
        d.tap("tv_pay_success_order");
        assertEquals(OrderListActivity.class, d.top().getClass());
        // The order list opens with the venue category's title.
        assertEquals("场地", ((TextView) d.find("head_title")).getText().toString());
    }

    @Test
    public void refundListsShowTheSeededRefundsAndTheirProgress() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://RefundList");
        assertTrue(d.screen(), d.screen().contains("order_pay_wait=" + app.getString(R.string.meet_refund_success)));
        d.tap("order_name_text");
        assertEquals(MeetingRefundDetailActivity.class, d.top().getClass());
        // Scrolls order_source into view before its text is read.
        d.scroll("order_source");
        assertTrue(d.screen(), d.screen().contains("order_source=760"));
        // back() returns to the list, and each further category is reached by tapping the title
        // and then that category's radio button.
        d.back().tap("head_title").tap("refund_list_cate_rent_rb");
        assertTrue(d.screen(), d.screen().contains("order_name_text=Riverside Hub"));
        d.tap("head_title").tap("refund_list_cate_place_rb").tap("Riverside Hall");
        assertEquals(PlaceRefundDetailActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("tv_reason=The offsite moved to December."));
        d.back().tap("head_title").tap("refund_list_cate_active_rb");
        assertTrue(d.screen(), d.screen().contains("rent_hour_flow=Early bird"));
    }

    @Test
    public void doorQrCodeTabChoosesItsWorkplace() throws Exception {
        Driver d = start().login("13800000001", "123456");
        // Scanner, then the QR tab, then the workplace label that opens the picker.
        d.tap("fl_home_scan").tap("scan_hk_qrcode").tap("hk_qrcode_stage_text");
        assertEquals(HomeLocationActivity.class, d.top().getClass());
        d.tap("North Gate Center");
        // Choosing a workplace returns to the scanner and updates its label.
        assertEquals(ScanActivity.class, d.top().getClass());
        assertEquals("North Gate Center", ((TextView) d.find("hk_qrcode_stage_text")).getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedAtStartDownloadsAndInstallsThroughTheFileProvider() throws Exception {
        // Starts without start(): the update dialog is checked at launch, before any consent tap.
        backend = Host.startBackend(app);
        // A record offering version 1.1.0 with versionId 2; the finally block removes it again.
        JsonObject v = new JsonObject();
        v.addProperty("type", 1);
        v.addProperty("versionId", 2);
        v.addProperty("versionName", "1.1.0");
        v.addProperty("updateContext", "Faster booking.");
        v.addProperty("updateStyle", 1);
        v.addProperty("latestForceUpdateVer", 0);
        backend.state.list("appVersions").add(v);
        try {
            Driver d = new Driver().start((String) null);
            TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(cn.lanlarex.update.R.id.up_content);
            assertEquals("Faster booking.", content.getText().toString());
            assertTrue(d.screen(), d.screen().contains("up_version=发现新版本 1.1.0") && d.screen().contains("up_now=立即更新"));
            d.tap("up_now");
            View buttons = ShadowDialog.getLatestDialog().findViewById(cn.lanlarex.update.R.id.update_button_layout);
            // Waits for up to 20 rounds of 500 ms for the download to end and the buttons to show.
            for (int i = 0; i < 20 && !buttons.isShown(); i++) {
                d.settle(500);
            }
            assertTrue(d.screen(), d.screen().contains("up_now=立即安装"));
            // Clicks the dialog's button directly to start the install.
            ShadowDialog.getLatestDialog().findViewById(cn.lanlarex.update.R.id.up_now).performClick();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            Uri apk = install.getData();
            // The package is handed over as a content uri of the app's file provider, under this
            // authority.
            assertEquals("cn.calriro.iCOOL.DownLoadFileProvider", apk.getAuthority());
            // Reads the served file as a zip and checks that its first entry, version.txt, begins
            // with the offered version.
            try (InputStream in = app.getContentResolver().openInputStream(apk); ZipInputStream zip = new ZipInputStream(in)) {
                assertEquals("version.txt", zip.getNextEntry().getName());
                assertTrue(new String(zip.readAllBytes(), "UTF-8").startsWith("1.1.0 "));
            }
        } finally {
            backend.state.list("appVersions").remove(v);
        }
    }

    @Test
    public void aPostGoesToTheChosenGroupWithAMention() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://CreateInfo");
        d.tap("group_send_to");
        d.tap("Design Circle");
        d.type("feed_create_edit", "Critique at 7 ");
        ((EditText) d.find("feed_create_edit")).append("@"); // a typed "@" opens the mention picker
        // Waits for the mention picker to open.
        d.settle(1500);
        d.tap("Li Wei");
        d.tap("head_right_layout");
        assertEquals(MainActivity.class, d.top().getClass());
        JsonObject post = null;
        // The loop leaves post at the last record in the list, the one just sent.
        for (com.google.gson.JsonElement e : backend.state.list("posts")) {
            post = e.getAsJsonObject();
        }
        // Group 1 was chosen, and the mention is stored as the user id list [2].
        assertEquals(1, post.get("groupId").getAsInt());
        assertTrue(post.toString(), post.get("content").getAsString().startsWith("Critique at 7 "));
        assertEquals("[2]", post.get("userIds").toString());
    }

    @Test
    public void shareSheetCopiesTheLinkAndReportsAMissingApp() throws Exception {
        Driver d = start();
        d.open("brarevio://mediaShare?title=Rooftop&url=" + URLEncoder.encode("http://example.org/news/1", "UTF-8"));
        assertEquals(MediaShareActivity.class, d.top().getClass());
        // Taps by label text; copying puts the url on the clipboard.
        d.tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://example.org/news/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        d.tap("朋友圈");
        // The share target app is not installed, so a toast reports it and the sheet closes back
        // to MainActivity.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void shareWithAThumbnailReportsAMissingApp() throws Exception {
        Driver d = start();
        d.open("brarevio://mediaShare?title=Rooftop&url=" + URLEncoder.encode("http://example.org/news/1", "UTF-8")
                + "&thumbnailImage=" + URLEncoder.encode(backend.baseUrl() + "appCommon/ShareDefaultThumbnailImage.png", "UTF-8"));
        d.tap("朋友圈");
        // An extra wait for the thumbnail fetch from the backend before the same missing-app
        // toast.
        d.settle(1500);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void aClickedPushOpensItsRoute() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.push("{\"url\":\"brarevio://newsList\"}");
        assertEquals(NewsActivity.class, d.top().getClass());
        d.push("{\"url\":\"brarevio://group\"}");
        assertEquals(GroupNoticeActivity.class, d.top().getClass());
        // The group push shows the pending invitation's notice.
        assertTrue(d.screen(), d.screen().contains("notice_content=Li Wei invited you to Product Guild."));
        // A page address: an own-site page opens in the app's web screen, another host's in the browser screen.
        d.push("{\"url\":\"" + HttpConstant.UW_BASE_URL + "news/detail?id=1\"}");
        assertEquals(WebActivity.class, d.top().getClass());
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).startsWith(HttpConstant.UW_BASE_URL + "news/detail?id=1"));
        // A webPage route for another host opens BrowseActivity instead of WebActivity.
        d.push("{\"url\":\"brarevio://webPage?url=" + URLEncoder.encode("http://example.org/news/1", "UTF-8") + "\"}");
        assertEquals(BrowseActivity.class, d.top().getClass());
    }

    @Test
    public void languageChoiceRestartsTheAppInThatLanguage() throws Exception {
        Driver d = start();
        d.tap("tv_home_me");
        d.tap("personal_setting");
        d.tap("setting_language");
        // Picks the Simplified Chinese entry, then saves with head_right.
        d.tap("简体中文");
        d.tap("head_right");
        assertEquals(MainActivity.class, d.top().getClass());
        // The restarted main screen's page url carries lang=zh_CN.
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).contains("lang=zh_CN"));
    }

    @Test
    public void environmentScreenAddsAnEnvironment() throws Exception {
        backend = Host.startBackend(app);
        // Starts on the environment screen by class name, with no consent tap and no login.
        Driver d = new Driver().start(EnvironmentActivity.class.getName());
        d.tap("head_right");
        d.type("environment_name", "staging");
        d.type("environment_base", "http://10.0.0.5/uw/");
        d.type("environment_auth_base", "http://10.0.0.5/uw/");
        d.type("environment_web_base", "10.0.0.5");
        // No image address: the entry is not saved.
        d.tap("head_right");
        // The refusal shows as a toast in the screen dump, and the add screen stays on top.
        assertTrue(d.screen(), d.screen().contains("toast: 请输入ImgUrl"));
        assertEquals(EnvironmentAddActivity.class, d.top().getClass());
        d.type("environment_img_url", "http://10.0.0.5/img/");
        d.tap("head_right");
        assertEquals(EnvironmentActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("staging"));
        boolean saved = false;
        for (EnvironmentVo vo : EnvironmentUtils.getAllEnvironment(app)) {
            // |= keeps saved true once any stored environment has the typed base url.
            saved |= "http://10.0.0.5/uw/".equals(vo.getUwBaseUrl());
        }
        assertTrue(saved);
    }
}
