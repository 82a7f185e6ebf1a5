/*
 * Robolectric tests that drive the shell through a Driver against a backend started by
 * Host.startBackend, checking the consent prompt, the router's login gate, route parameters and
 * navigation types, the JS bridge's callbacks, payment retry and the update dialog. Most tests go
 * through start(), which clears process-wide payment listeners, starts the backend, launches and
 * accepts the agreement, so they begin past consent. The bridge helpers read the top screen's
 * WebView: its registered interface and its last loaded URL, where the bridge's javascript:
 * callbacks land. Tests that must see the consent prompt or the update dialog launch by
 * themselves.
 */
package cn.calriro.iCOOL;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.brarevio.active.ActiveOrderListActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.lanlarex.jbInterceptor.JBInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import backend.BackendServer;
import cn.calriro.iCOOL.manager.jsinterface.AndroidJsInterface;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.ui.activitys.OrderPayNowActivity;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.calriro.iCOOL.ui.home.MediaShareActivity;
import cn.calriro.iCOOL.ui.home.NewsActivity;
import cn.calriro.iCOOL.ui.notice.NoticeListActivity;
import cn.lanlarex.update.UpdateDialog;
import cn.lanlarex.businessbase.http.HttpConstant;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the shell's jobs rest on: the router's login gate and parameters, the JS bridge's answers, the update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {
    /**
     * The Robolectric application, used for string resources, the location service and as the
     * backend's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set wherever a backend is started, so a test can later read or change the server state the
     * app talks to.
     */
    private BackendServer backend;

    /**
     * The backend is started before the launch so the first screen's requests find it; tapping
     * agreement_button accepts the consent prompt a fresh start shows.
     */
    private Driver start() throws InterruptedException {
        // Payment listeners are one process's (a screen of an earlier test may still listen).
        PayCallbackManager.getInstance().clearCallbacks();
        backend = Host.startBackend(app);
        // The cast selects Driver's String overload of start and passes no value.
        Driver d = new Driver().start((String) null);
        d.tap("agreement_button");
        return d;
    }

    /**
     * Finds the WebView shown on the top screen and returns the object registered under
     * androidJsInterface, so a test can call bridge methods as page script would.
     */
    private AndroidJsInterface homeBridge(Driver d) {
        WebView home = ShellJobsTest.shownWebView(d.top().getWindow().getDecorView());
        return (AndroidJsInterface) shadowOf(home).getJavascriptInterface("androidJsInterface");
    }

    /**
     * Robolectric records loadUrl calls, so this is the most recent script the bridge sent to the
     * page.
     */
    private String lastJs(Driver d) {
        return shadowOf(ShellJobsTest.shownWebView(d.top().getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void declinedConsentClosesTheAppAndTheNextStartAsksAgain() throws Exception {
        // Not started through start(), so the consent prompt stays unanswered.
        backend = Host.startBackend(app);
        Driver d = new Driver().start((String) null);
        Activity main = d.top();
        d.tap("agreement_not_button");
        // Either state passes, since the activity may only be finishing when the check runs.
        assertTrue(main.isFinishing() || main.isDestroyed());
        // A second launch must show the prompt again, so declining stored no consent.
        Driver again = new Driver().start((String) null);
        assertTrue(again.screen(), again.top() instanceof MainActivity && again.screen().contains("agreement_button=同意"));
    }

    @Test
    public void aGatedRouteOpensLoginFirstAndItsScreenAfter() throws Exception {
        Driver d = start();
        // With no one logged in, this route is expected to open login instead of the notice list.
        d.open("brarevio://noticeList");
        assertEquals(LoginActivity.class, d.top().getClass());
        // The first tap switches to the account and password form; the same view is tapped again
        // after the agreement radio to submit.
        d.tap("tv_login_account");
        d.type("et_phone_number_account", "13800000001");
        d.type("et_pwd_account", "123456");
        d.tap("agreement_radio");
        d.tap("tv_login_account");
        // Lets login and the pending route finish; the originally asked-for screen must be on top,
        // not home.
        d.settle(2000);
        assertEquals(NoticeListActivity.class, d.top().getClass());
    }

    @Test
    public void anOwnSitePageThatNeedsLoginOpensLoginFirst() throws Exception {
        Driver d = start();
        // The page is under the own site's base URL and asks for login with isNeedLogin=1; the
        // whole URL is encoded so its query stays inside the url parameter.
        String page = HttpConstant.UW_BASE_URL + "member/vip?isNeedLogin=1";
        d.open("brarevio://webPage?url=" + URLEncoder.encode(page, "UTF-8"));
        assertEquals(LoginActivity.class, d.top().getClass());
        // Backing out of login returns to home, so the web page was never opened behind it.
        d.back();
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void anExpiredSessionSendsThePersonToLogin() throws Exception {
        Driver d = start().login("13800000001", "123456");
        // Dropping every server session makes the app's stored login invalid without it knowing,
        // and the gated route must then end at login.
        backend.state.sessions.clear();
        d.open("brarevio://noticeList");
        assertEquals(LoginActivity.class, d.top().getClass());
    }

    @Test
    public void routeParametersAndPassedExtrasReachTheScreenAndReplaceClosesTheCaller() throws Exception {
        Driver d = start();
        d.open("brarevio://newsList");
        Activity news = d.top();
        // The interceptor is called directly so an Intent with extras can go along with the route:
        // title comes from the query, desc from the extras, and navigationType=replace must close
        // the calling screen.
        JBInterceptor.getInstance().nativeImp(news, "brarevio://mediaShare?title=Rooftop&navigationType=replace",
                new Intent().putExtra("desc", "Open until 22:00"));
        d.settle(1500);
        assertEquals(MediaShareActivity.class, d.top().getClass());
        Intent intent = d.top().getIntent();
        assertEquals("Rooftop", intent.getStringExtra("title"));
        assertEquals("Open until 22:00", intent.getStringExtra("desc"));
        assertTrue(news.isFinishing() || news.isDestroyed());
    }

    @Test
    public void theBridgeAnswersWithTheResultOnlyWhenAskedForACompletion() throws Exception {
        Driver d = start();
        AndroidJsInterface bridge = homeBridge(d);
        // The callback id 6 comes back as the bare number 6, while cb-7 below is quoted, so a
        // non-numeric id reaches the script as a string.
        bridge.requestCurrentLocation("{\"callbackId\":\"6\",\"completion\":\"located\"}");
        d.settle(500);
        // No location has been simulated yet, so the answer reports enableLocation false.
        assertEquals("javascript:DANativeApi.callback(6,JSON.parse('{\"data\":{\"enableLocation\":false}}'))", lastJs(d));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The shadow LocationManager hands this fix to later requests, so the next answer carries
        // coordinates.
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        bridge.requestCurrentLocation("{\"callbackId\":\"cb-7\",\"completion\":\"located\"}");
        d.settle(500);
        assertEquals("javascript:DANativeApi.callback('cb-7',JSON.parse('{\"data\":{\"enableLocation\":true,"
                + "\"coordinate\":{\"latitude\":31.23,\"longitude\":121.47}}}'))", lastJs(d));

        String before = lastJs(d);
        // No completion key: the bridge must load nothing, so the last URL stays the cb-7 answer.
        bridge.requestCurrentLocation("{\"callbackId\":\"8\"}");
        d.settle(500);
        assertEquals(before, lastJs(d));
    }

    /**
     * Adds a version record to appVersions, launches once so the start-up check sees it, and
     * removes the record in finally so later launches see no update even if this one throws.
     * Returns the last UpdateDialog among the dialogs shown so far, or null when none was shown.
     */
    private Dialog updateOffered(int updateStyle, int latestForceUpdateVer) throws Exception {
        backend = Host.startBackend(app);
        JsonObject v = new JsonObject();
        v.addProperty("type", 1);
        v.addProperty("versionId", 2);
        v.addProperty("versionName", "1.1.0");
        v.addProperty("updateUrl", backend.baseUrl() + "download/");
        v.addProperty("updateContext", "Faster booking.");
        v.addProperty("updateStyle", updateStyle);
        v.addProperty("latestForceUpdateVer", latestForceUpdateVer);
        backend.state.list("appVersions").add(v);
        try {
            new Driver().start((String) null);
        } finally {
            backend.state.list("appVersions").remove(v);
        }
        Dialog offered = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The last match wins, since dialogs from earlier launches in the same test remain in
            // the shown list.
            offered = dialog instanceof UpdateDialog ? dialog : offered;
        }
        return offered;
    }

    @Test
    public void anOptionalUpdateCanBePutOffAForcedOneCannot() throws Exception {
        // Style 0 with latestForceUpdateVer 0 must offer a visible Later button and a cancelable
        // dialog.
        Dialog optional = updateOffered(0, 0);
        assertEquals(View.VISIBLE, optional.findViewById(cn.lanlarex.update.R.id.up_later).getVisibility());
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(cn.lanlarex.update.R.id.up_later).performClick();
        assertFalse(optional.isShowing());

        // Style 1 must hide Later and block cancelling.
        Dialog forced = updateOffered(1, 0);
        assertEquals(View.GONE, forced.findViewById(cn.lanlarex.update.R.id.up_later).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        // Style 0 but latestForceUpdateVer 3 is still expected to block cancelling.
        Dialog belowTheForcedVersion = updateOffered(0, 3);
        assertFalse(shadowOf(belowTheForcedVersion).isCancelable());
    }

    @Test
    public void payNowNotPaidOffersToPayAgainOrTheActivityOrders() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://ActivitesOrderList").tap("activites_ticket_pay");
        d.tap("shop_order_confirm_pay_alipay").tap("order_payment_submit");
        assertTrue(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure_message)));
        // Payments for order 901 are counted before the retry, so the check below needs exactly
        // one new request per retry tap.
        int attempts = backend.state.filter("payments", "orderId", "901").size();
        // Buttons are tapped by their visible text here.
        d.tap(app.getString(R.string.order_pay_failure_repay));
        assertEquals(attempts + 1, backend.state.filter("payments", "orderId", "901").size());
        assertTrue(d.screen(), d.screen().contains(app.getString(R.string.order_pay_failure_message)));
        d.tap(app.getString(R.string.order_pay_failure_order_list));
        assertEquals(ActiveOrderListActivity.class, d.top().getClass());
    }

    @Test
    public void backLeavesTheOrderHub() throws Exception {
        Driver d = start().login("13800000001", "123456");
        d.open("brarevio://orderList");
        assertEquals(OrderListActivity.class, d.top().getClass());
        d.back();
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void noDialogWhenTheAppIsUpToDate() throws Exception {
        backend = Host.startBackend(app);
        new Driver().start((String) null);
        // Passes when no shown dialog is an UpdateDialog, including when none was shown; this
        // backend has no added version record.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UpdateDialog);
        }
    }
}
