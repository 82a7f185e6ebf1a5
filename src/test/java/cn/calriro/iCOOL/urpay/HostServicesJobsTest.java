/*
 * Drives four service flows under Robolectric from a logged-in launcher: face enrolment, Wi-Fi
 * portal authorisation, issue reports and approvals. Each test sets any device condition first,
 * such as the Wi-Fi network through shadows, then logs in through HostPaySteps. It opens a screen
 * by its brarevio route, taps through it with Driver, and checks both what is shown and what the
 * backend stored in its state lists. Both Wi-Fi tests call onWifi before login, so the connection
 * is already in place when the screens open.
 */
package cn.calriro.iCOOL.urpay;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.calriro.iCOOL.ui.activitys.FaceActivity;
import cn.calriro.iCOOL.ui.activitys.FaceppActivity;
import cn.calriro.iCOOL.ui.approval.ApprovalActivity;
import cn.calriro.iCOOL.ui.approval.ApprovalSuccessActivity;
import cn.calriro.iCOOL.ui.approval.MyApprovalActivity;
import cn.calriro.iCOOL.ui.report.ReportWorkstagesActivity;
import cn.calriro.iCOOL.ui.report.TransactionReportActivity;
import cn.calriro.iCOOL.ui.wifi.WifiAuthActivity;
import host.Driver;

import static cn.calriro.iCOOL.urpay.HostPaySteps.backend;
import static cn.calriro.iCOOL.urpay.HostPaySteps.loggedIn;
import static cn.calriro.iCOOL.urpay.HostPaySteps.pageUrl;
import static cn.calriro.iCOOL.urpay.HostPaySteps.text;
import static cn.calriro.iCOOL.urpay.HostPaySteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face enrolment, the Wi-Fi portal, issue reports and approvals, each from the launcher and a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class HostServicesJobsTest {
    /**
     * Resolves string resources for comparison with shown text, and supplies the Wi-Fi and
     * connectivity services that onWifi changes through their shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * Fakes a connected Wi-Fi link named ssid: WifiManager reports that SSID, and
     * ConnectivityManager reports an active, connected TYPE_WIFI network, so both services agree.
     */
    private void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Arguments are detailed state, network type, subtype 0, available true and plain state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceEnrolmentFindsNoFaceAndUploadsNothing() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://Face");
        assertEquals(FaceActivity.class, d.top().getClass());
        // no face yet: the picture area shows its placeholder
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) d.find("face_img")).getHierarchy().hasPlaceholderImage());
        // The photo screen reports that it found no face, so nothing is captured.
        d.tap("tv_photo");
        assertEquals(FaceppActivity.class, d.top().getClass());
        assertEquals("No face found", text(d, "rtv_tips"));

        d.back();
        assertEquals(FaceActivity.class, d.top().getClass());
        // Back on the enrolment screen with no face captured, head_right stays disabled.
        assertFalse(d.find("head_right").isEnabled());
        // The user record may lack faceImg entirely, so a missing field counts as empty; either
        // way no image was stored.
        assertEquals("", backend().state.find("users", "id", 1).has("faceImg")
                ? backend().state.find("users", "id", 1).get("faceImg").getAsString() : "");
    }

    @Test
    public void wifiOnTheOfficeNetworkSendsThePortalLoginAndIsThenAuthorised() throws Exception {
        onWifi("WX_Cospace-3F");
        Driver d = loggedIn("13800000001");
        d.open("brarevio://wifi");
        // the portal's test asks for its login form; the app sends it and shows the success page
        assertEquals(WebActivity.class, d.top().getClass());
        // pageUrl reads the url argument of the visible web fragment; it doubles as the failure
        // message, showing where the app actually went.
        assertTrue(pageUrl(d.top()), pageUrl(d.top()).contains("wifi/succeedPage"));
        // The second visit opens WifiAuthActivity instead of the web page, because the portal
        // login already succeeded.
        d.back().open("brarevio://wifi");
        assertEquals(WifiAuthActivity.class, d.top().getClass());
        assertEquals(app.getString(R.string.wifi_auth_link_success), text(d, "text_wifi_auth_desc"));
        // Once authorised, no link button is offered.
        assertFalse(d.shows("button_wifi_auth_link"));
    }

    @Test
    public void wifiElsewhereAsksToJoinTheOfficeNetworkAndOpensTheWifiSettings() throws Exception {
        onWifi("CoffeeShop");
        Driver d = loggedIn("13800000001");
        // the stand-in can't tell networks apart: the first visit logs in to its portal
        d.open("brarevio://wifi").back().open("brarevio://wifi");
        // Off the office network, the description embeds the network name through a formatted
        // string, and the button offers the settings.
        assertEquals(app.getString(R.string.wifi_auth_link_please, app.getString(R.string.wifi_auth_lanlarex)),
                text(d, "text_wifi_auth_desc"));
        assertEquals(app.getString(R.string.wifi_auth_go_setting), text(d, "button_wifi_auth_link"));
        d.find("button_wifi_auth_link").performClick();
        // The click's result is read as the next intent the application shadow recorded, which
        // must carry the system Wi-Fi settings action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void anIssueReportGoesToTheChosenWorkplace() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://report");
        assertEquals(TransactionReportActivity.class, d.top().getClass());
        // Tapping the workplace field opens the picker; choosing one returns and fills the field
        // with its name.
        d.tap("transaction_field_text");
        assertEquals(ReportWorkstagesActivity.class, d.top().getClass());
        d.tap("North Gate Center");
        assertEquals("North Gate Center", text(d, "transaction_field_text"));
        d.type("et_transaction_desc", "The kitchen tap leaks").tap("投诉");
        // Send is enabled only after a description is typed and a type option is tapped.
        assertTrue(d.find("head_right_text").isEnabled());

        d.tap("head_right_text");
        // Sending closes the report screen, and the success toast follows.
        assertNotEquals(TransactionReportActivity.class, d.top().getClass());
        assertEquals(app.getString(R.string.report_send_success), toast());
        JsonArray reports = backend().state.list("issueOrders");
        // The newest report is the last element of issueOrders.
        JsonObject report = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("The kitchen tap leaks", report.get("ioContent").getAsString());
        // The picked workplace arrives as workstageId 2 and the tapped option as ioType 0, with
        // ioDegree 1 and the logged-in user's id 1.
        assertEquals(2, report.get("workstageId").getAsInt());
        assertEquals(0, report.get("ioType").getAsInt());
        assertEquals(1, report.get("ioDegree").getAsInt());
        assertEquals(1, report.get("userId").getAsInt());
    }

    @Test
    public void anApprovalIsFiledAndFollowedInMyApprovals() throws Exception {
        Driver d = loggedIn("13800000001");
        d.open("brarevio://Approval").tap("Equipment request");
        assertEquals(ApprovalActivity.class, d.top().getClass());
        // Only the project name and the Repair option are filled before sending.
        d.type("project_name", "Speakers for a talk").tap("Repair").tap("button");
        assertEquals(ApprovalSuccessActivity.class, d.top().getClass());
        JsonArray forms = backend().state.list("approvals");
        JsonObject form = forms.get(forms.size() - 1).getAsJsonObject();
        // content is an ordered array of field entries: index 0 holds the project name and index 2
        // the chosen option.
        assertEquals("Speakers for a talk", form.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("Repair", form.getAsJsonArray("content").get(2).getAsJsonObject().get("value").getAsString());
        // A newly filed approval starts at status 0.
        assertEquals(0, form.get("status").getAsInt());

        d.open("brarevio://myApproval");
        assertEquals(MyApprovalActivity.class, d.top().getClass());
        // Tapping the status label opens the filed form again, which must show the typed name.
        d.tap(app.getString(R.string.approval_status01));
        assertEquals(ApprovalActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("Speakers for a talk"));
    }
}
