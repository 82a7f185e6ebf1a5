package cn.lanlarex.company;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.State;
import cn.calriro.iCOOL.ui.home.HomeLocationActivity;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.company.activity.CompanyAuthActivity;
import cn.lanlarex.company.activity.CompanyAuthInfoActivity;
import cn.lanlarex.company.activity.CompanyAuthMoreActivity;
import cn.lanlarex.company.activity.CompanyBaseInfoActivity;
import cn.lanlarex.company.activity.CompanyDescActivity;
import cn.lanlarex.company.activity.CompanyInfoActivity;
import cn.lanlarex.company.activity.CompanyListActivity;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.company.activity.CompanyMemberListActivity;
import cn.lanlarex.company.activity.CompanyPermissionActivity;
import cn.lanlarex.company.debug.CMSKApp;
import cn.lanlarex.lease.DeskLongOrderListActivity;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The company jobs, each from the program's start (the launcher, logged in as a person does, then
 * the company routes) against the backend stand-in, and the rules they rest on. Seed: Blue Kite
 * Studio (1: admin Wang Fang 13800000001, member Li Wei 13800000002, open request of 13800000003),
 * Northwind Labs (2: no admin), Harbor Print Co. (3: admin 13800000003, member Li Wei, open request of
 * 13800000001), Cedar Labs (4: admin 13800000003), Lantern Works (131: member Wang Fang). Tests that
 * share a company change different members of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyJobsTest {
    private static final String WANG = "13800000001";
    private static final String LI = "13800000002";
    private static final String ZHOU = "13800000003";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Test
    public void myCompaniesListsTheCompaniesOfTheUser() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList");
        assertEquals(CompanyListActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("company_list_item_name=Blue Kite Studio"));
        assertFalse(d.screen().contains("Northwind"));
    }

    /** The 通知 row's marker shows while the user has unread notices; cleared in the notice list, it is gone on return. */
    @Test
    public void myCompaniesMarksUnreadNotices() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList");
        assertTrue(d.shows("feed_notice_no_read"));
        d.tap("feed_notice_layout").tap("head_right_layout").back();
        assertEquals(CompanyListActivity.class, d.top().getClass());
        assertFalse(d.shows("feed_notice_no_read"));
    }

    /** A person searches a company, asks to join it; the request stays open on the next visit. */
    @Test
    public void searchAndJoinACompany() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("company_list_join").type("et_search_name", "Cedar");
        d.settle(1000);
        d.tap("Cedar Labs");
        TextView join = (TextView) d.find("company_main_header_enter");
        assertEquals(str(StringRes2.group_list_enter), join.getText().toString());
        d.tap("company_main_header_enter");
        assertEquals(str(StringRes2.group_list_applied), toast());
        JsonObject request = openRequest(4, 1);
        assertNotNull(request);

        d.back().tap("Cedar Labs");
        join = (TextView) d.find("company_main_header_enter");
        assertEquals(str(StringRes2.group_list_apply), join.getText().toString());
        assertFalse(join.isEnabled());
    }

    /** Typing on before the first search answers: the list shows the last search's companies once each. */
    @Test
    public void searchWhileTyping() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("company_list_join");
        TextView search = (TextView) d.find("et_search_name");
        search.setText("Ceda");
        search.setText("Cedar");
        d.settle(1000);
        assertEquals(d.screen(), 2, d.screen().split("Cedar Labs", -1).length);
    }

    /** The admin's company page: its tools, members, description, info and lease orders. */
    @Test
    public void companyPageOfItsAdmin() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("Blue Kite Studio");
        assertEquals(CompanyMainActivity.class, d.top().getClass());
        assertTrue(d.find("company_main_handler_add_member").isShown());
        assertFalse(d.shows("company_main_header_enter"));
        // The background spans the screen, its change control shows on it.
        View background = d.find("group_main_header_background");
        assertEquals(background.getRootView().getWidth(), background.getWidth());
        assertEquals(Math.round(185 * app.getResources().getDisplayMetrics().density), background.getHeight());
        ImageView update = (ImageView) d.find("group_main_header_update");
        assertTrue(update.isShown() && update.getDrawable() != null && update.getWidth() > 0);

        d.tap("company_main_handler_desk_order");
        assertEquals(DeskLongOrderListActivity.class, d.top().getClass());
        assertEquals(1, d.top().getIntent().getIntExtra("companyId", 0));
        d.back().tap("company_main_header_member");
        assertEquals(CompanyMemberListActivity.class, d.top().getClass());
        d.back().tap("company_main_header_desc_edit");
        assertEquals(CompanyDescActivity.class, d.top().getClass());
        d.back().tap("company_head_main_info");
        assertEquals(CompanyInfoActivity.class, d.top().getClass());
        // Each row says what it holds; the rows the admin may change end in an arrow.
        assertTrue(d.screen(), d.screen().contains("企业名称") && d.screen().contains("企业类型") && d.screen().contains("企业Logo"));
        assertNotNull(((ImageView) d.find("company_image1")).getDrawable());
    }

    /** The admin picks a new background, then a new logo: each cropped, uploaded and saved on the company. */
    @Test
    public void changeTheBackgroundAndLogo() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("Blue Kite Studio").tap("group_main_header_update");
        pickPhoto(d);
        assertEquals(str(StringRes2.upload_image_success), toast());
        String key = backend.state.find("companies", "id", 1).get("backgroundImage").getAsString();
        // The photo itself reached the image store under the key that the company now names.
        State.Image stored = backend.state.images.get(key);
        assertNotNull(key, stored);
        assertNotNull(BitmapFactory.decodeByteArray(stored.bytes, 0, stored.bytes.length));

        d.tap("company_head_main_info").tap("company_covers_layout");
        pickPhoto(d);
        assertNotNull(backend.state.images.get(backend.state.find("companies", "id", 1).get("logo").getAsString()));
    }

    /** Another company's page: a person may join it and preview its logo, but has no tools. */
    @Test
    public void companyPageOfAnotherCompany() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("company_list_join").type("et_search_name", "Cedar");
        d.settle(1000);
        d.tap("Cedar Labs");
        assertFalse(d.shows("company_main_handler_add_member"));
        assertFalse(d.shows("company_head_main_info"));
        d.tap("company_main_header_logo");
        assertEquals(PreviewActivity.class, d.top().getClass());
    }

    /** A member who is no manager sees the company's info but none of the admin's tools. */
    @Test
    public void memberSeesNoAdminTools() throws Exception {
        Driver d = as(LI).open("brarevio://companyList").tap("Blue Kite Studio");
        assertFalse(d.shows("company_main_handler_add_member"));
        assertFalse(d.shows("company_main_header_enter"));
        d.tap("company_head_main_info");
        assertFalse(d.shows("company_admin_layout"));
        assertTrue(d.find("company_exit").isShown());
    }

    @Test
    public void createACompany() throws Exception {
        Driver d = as(WANG).open("brarevio://CompanyCreate");
        // The logo row: its label and a box to upload one (no empty picture until one is picked).
        assertTrue(d.screen(), d.screen().contains("企业Logo") && d.screen().contains("company_logo_tv=上传Logo"));
        assertFalse(d.find("company_logo_tv").getRootView().findViewById(IdRes.company_logo_iv).isShown());
        d.tap("company_name_layout").type("company_name_et", "Maple Works").tap("head_right_layout");
        d.tap("company_type_layout").tap("Design").tap("head_right_layout");
        d.tap("company_contact_layout").type("company_contact_name", "Wang Fang")
                .type("company_contact_tel", WANG).type("company_contact_email", "fang@maple.example").tap("head_right_layout");
        d.tap("company_ali_layout").tap("ali_account_no_cb").tap("head_right_layout");
        d.tap("tv_create");
        assertEquals(str(StringRes2.company_create_success), toast());

        JsonObject company = backend.state.find("companies", "name", "Maple Works");
        assertEquals("Design", company.get("type").getAsString());
        assertEquals("fang@maple.example", company.get("email").getAsString());
        JsonObject admin = backend.state.filter("companyMembers", "companyId", company.get("id").getAsInt()).get(0);
        assertEquals(1, admin.get("userId").getAsInt());
        assertEquals(1, admin.get("isAdmin").getAsInt());
    }

    @Test
    public void editACompany() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").tap("Harbor Print");
        d.tap("company_head_main_info").tap("company_name_layout");
        // With the name emptied, 保存 takes no tap.
        d.type("company_name_et", "").tap("head_right_layout");
        assertEquals("Harbor Print Co.", backend.state.find("companies", "id", 3).get("name").getAsString());
        d.type("company_name_et", "Harbor Print Ltd").tap("head_right_layout");
        assertEquals(CompanyInfoActivity.class, d.top().getClass());
        assertEquals("Harbor Print Ltd", ((TextView) d.find("company_name")).getText().toString());
        assertEquals("Harbor Print Ltd", backend.state.find("companies", "id", 3).get("name").getAsString());
    }

    @Test
    public void leaveACompany() throws Exception {
        Driver d = as(LI).open("brarevio://companyList").swipe("company_list_vp", "left");
        d.tap("Harbor Print").tap("company_head_main_info").tap("company_exit").tap(str(StringRes2.confirm));
        assertEquals(str(StringRes2.company_exit_toast), toast());
        assertEquals(CompanyListActivity.class, d.top().getClass());
        assertFalse(d.screen().contains("Harbor"));
        assertNull(member(3, 2));
    }

    /** Leaving the first company: the card left in the pager is read and opens its company. */
    @Test
    public void theCardLeftAfterLeavingIsReadAndTapped() throws Exception {
        Driver d = as(LI);
        // Li Wei in Blue Kite Studio, then in Harbor Print Co., as seeded (other tests change them); put back after.
        JsonArray members = backend.state.list("companyMembers");
        backend.state.data.add("companyMembers", State.load(null).list("companyMembers"));
        d.open("brarevio://companyList").tap("Blue Kite Studio");
        d.tap("company_head_main_info").tap("company_exit").tap(str(StringRes2.confirm));
        assertTrue(d.screen(), d.screen().contains("company_list_item_name=Harbor Print"));
        d.tap("Harbor Print");
        assertEquals(CompanyMainActivity.class, d.top().getClass());
        assertEquals(3, d.top().getIntent().getIntExtra("id", 0));
        backend.state.data.add("companyMembers", members);
    }

    /** Certification: the form the company lacks, the licence, then the application under review. */
    @Test
    public void certifyACompany() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").tap("Harbor Print");
        d.tap("company_head_main_info").tap("company_auth_layout");
        assertEquals(str(StringRes2.company_completed), text(d, "company_auth_base_info_status"));
        assertEquals(str(StringRes2.company_uncompleted), text(d, "company_auth_more_info_status"));

        d.tap("company_auth_start");
        assertEquals(CompanyAuthMoreActivity.class, d.top().getClass());
        d.type("company_auth_more_code", "91440300MA5F").type("company_auth_more_legal_person", "Zhou Min")
                .type("company_auth_legal_number", "440301199001011234").type("company_auth_more_address", "3 Bay Avenue");
        d.tap("company_auth_more_location").tap("confirm");
        d.tap("head_right_layout");
        assertEquals(str(StringRes2.company_auth_more_tip), toast());
        d.tap("company_auth_more_upload_tv");
        pickPhoto(d);
        d.tap("head_right_layout");
        assertEquals(str(StringRes2.company_completed), text(d, "company_auth_more_info_status"));

        d.tap("company_auth_start");
        assertEquals(CompanyInfoActivity.class, d.top().getClass());
        assertEquals(str(StringRes2.company_auth_status_1), text(d, "company_auth"));
        JsonObject harbor = backend.state.find("companies", "id", 3);
        assertEquals(1, harbor.get("authenticateStatus").getAsInt());
        assertEquals("91440300MA5F", harbor.get("creditCode").getAsString());
        assertEquals("Shanghai", harbor.get("provinceName").getAsString());
        assertFalse(harbor.get("licenseImage").getAsString().isEmpty());
    }

    /** A certified company's certification row opens its read-only page: its title and details. */
    @Test
    public void certifiedCompanyShowsItsCertification() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("Blue Kite Studio");
        d.tap("company_head_main_info").tap("company_auth_layout");
        assertEquals(CompanyAuthInfoActivity.class, d.top().getClass());
        assertEquals(str(StringRes2.company_auth_info), text(d, "head_title"));
        assertEquals("Wang Fang", text(d, "company_auth_legal_person"));
    }

    /** A company that lacks its base information starts certification there, not with a submission. */
    @Test
    public void certificationStartsWithWhatIsMissing() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").swipe("company_list_vp", "left");
        d.tap("Cedar Labs").tap("company_head_main_info").tap("company_auth_layout");
        assertEquals(CompanyAuthActivity.class, d.top().getClass());
        assertEquals(str(StringRes2.company_uncompleted), text(d, "company_auth_base_info_status"));
        assertEquals(str(StringRes2.company_auth_start), text(d, "company_auth_start"));
        d.tap("company_auth_start");
        assertEquals(CompanyBaseInfoActivity.class, d.top().getClass());
        d.tap("head_right");
        assertEquals(str(StringRes2.company_contact_name_hint), toast());
        assertEquals(0, backend.state.find("companies", "id", 4).get("authenticateStatus").getAsInt());
    }

    /** The location picker opened and closed unconfirmed: the certification form keeps the company's location. */
    @Test
    public void anUnconfirmedLocationPickKeepsTheLocation() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").swipe("company_list_vp", "left");
        d.tap("Cedar Labs").tap("company_head_main_info").tap("company_auth_layout").tap("company_auth_more_info");
        d.type("company_auth_more_code", "91440300MA5G").type("company_auth_more_legal_person", "Zhou Min")
                .type("company_auth_legal_number", "440301199001011234").type("company_auth_more_address", "5 Bay Avenue");
        d.tap("company_auth_more_location").back();
        d.tap("company_auth_more_upload_tv");
        pickPhoto(d);
        d.tap("head_right_layout").tap("company_auth_more_info");
        assertEquals("Guangdong Shenzhen", text(d, "company_auth_more_location"));
    }

    /** Claiming a company that has no admin: real-name and job information, then the claim under review. */
    @Test
    public void claimACompany() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("company_list_join").type("et_search_name", "North");
        d.settle(1000);
        d.tap("Northwind Labs");
        assertEquals(str(StringRes2.company_apply_claim), text(d, "company_main_header_enter"));
        d.tap("company_main_header_enter").tap("company_claim_start_input");
        d.type("company_claim_real_name", "Wang Fang").type("company_claim_real_cart_num", "310101199001011234")
                .type("company_claim_real_mobile", WANG).tap("company_claim_real_upload_tv");
        pickPhoto(d);
        d.tap("head_right_layout");
        // The step still to fill in reads 未完善, as on the auth page.
        assertEquals(str(StringRes2.company_uncompleted), text(d, "company_claim_job_term"));
        d.tap("company_claim_start_input");
        d.type("company_claim_job_name", "Northwind Labs").type("company_claim_job_department", "Ops")
                .type("company_claim_job_position", "Lead").tap("company_claim_job_upload_tv");
        pickPhoto(d);
        d.tap("head_right_layout").tap("company_claim_start_input");
        assertEquals(str(StringRes2.company_claim_success), toast());
        assertEquals(str(StringRes2.company_claim_status_2), text(d, "company_main_header_enter"));
        // A company without members shows no member heads (and no placeholder in their place).
        assertFalse(d.screen(), d.screen().contains("ahahaha"));
        assertFalse(d.find("company_main_header_title").getRootView().findViewById(IdRes.company_main_header_member).isShown());

        JsonObject claim = backend.state.find("companyClaims", "companyId", 2);
        assertEquals(1, claim.get("userId").getAsInt());
        assertEquals("Ops", claim.get("department").getAsString());
        assertEquals("0", claim.get("identityType").getAsString());
        d.back().tap("Northwind Labs");
        assertEquals(str(StringRes2.company_claim_status_2), text(d, "company_main_header_enter"));
    }

    /** The admin approves a join request (a member more), then removes that member with a long press. */
    @Test
    public void approveAndRemoveMembers() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").tap("Harbor Print").tap("company_main_header_member");
        tab(d, 1);
        d.tap("group_confirm");
        assertEquals(str(StringRes2.group_confirm1), toast());
        assertNotNull(member(3, 1));

        tab(d, 0);
        d.hold("Wang Fang").tap(str(StringRes2.remove_member1));
        assertEquals(str(StringRes2.remove_member), toast());
        assertNull(member(3, 1));
    }

    /** The admin long-presses a join request and ignores it: it leaves the list, refused. */
    @Test
    public void ignoreAnApplicant() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("Blue Kite Studio").tap("company_main_header_member");
        tab(d, 1);
        // The action reads 忽略, what it did 已忽略.
        d.hold("head_img").tap("忽略");
        assertEquals("已忽略", toast());
        assertNull(openRequest(1, 3));
        assertNull(member(1, 3));
    }

    /** Touches the tab of the member list, as a finger does (the page slides in as the screen draws). */
    private void tab(Driver d, int index) throws Exception {
        View tabs = d.find("tabLayout");
        d.touch("tabLayout", tabs.getWidth() * (2 * index + 1) / 4f, tabs.getHeight() / 2f);
    }

    /**
     * The admin makes a member a manager and a member again, then gives them booking permission
     * (route company_accountAuth).
     */
    @Test
    public void setManagerAndBookingPermission() throws Exception {
        Driver d = as(WANG).open("brarevio://companyList").tap("Blue Kite Studio");
        d.tap("company_head_main_info").tap("company_admin_layout");
        click(d, row(d.find("Li Wei")).findViewById(IdRes.group_set_manager_switch));
        d.tap(str(StringRes2.confirm));
        assertEquals(0, member(1, 2).get("companyIdentity").getAsInt());
        click(d, row(d.find("Li Wei")).findViewById(IdRes.group_set_manager_switch));
        d.tap(str(StringRes2.close));
        assertEquals(1, member(1, 2).get("companyIdentity").getAsInt());

        d.open("brarevio://company_accountAuth?companyId=1");
        assertEquals(CompanyPermissionActivity.class, d.top().getClass());
        CompoundButton permission = (CompoundButton) row(d.find("Li Wei")).findViewById(IdRes.group_set_manager_switch);
        assertFalse(permission.isChecked());
        click(d, permission);
        d.tap(str(StringRes2.confirm));
        assertEquals(1, member(1, 2).get("accountAuth").getAsInt());
        assertTrue(((CompoundButton) row(d.find("Li Wei")).findViewById(IdRes.group_set_manager_switch)).isChecked());
    }

    /** The booking-permission route opened before login asks for the login first, then lists the members. */
    @Test
    public void bookingPermissionRouteBeforeLogin() throws Exception {
        backend = Host.startBackend(app);
        Driver d = new Driver().start((String) null).tap("agreement_button").open("brarevio://company_accountAuth?companyId=1");
        assertEquals(LoginActivity.class, d.top().getClass());
        d.tap("tv_login_account").type("et_phone_number_account", WANG).type("et_pwd_account", "123456")
                .tap("agreement_radio").tap("tv_login_account");
        d.settle(1500);
        assertEquals(CompanyPermissionActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("tv_name=Li Wei"));
    }

    @Test
    public void addMembers() throws Exception {
        Driver d = as(ZHOU).open("brarevio://companyList").tap("Harbor Print").tap("company_main_handler_add_member");
        d.type("et_search_name", "Wang");
        d.settle(1000);
        d.tap("Wang Fang").tap("head_right").tap(str(StringRes2.confirm));
        assertNotNull(member(3, 1));
    }

    /** Only a manager changes roles: a member's change answers -3, and the screen closes unchanged. */
    @Test
    public void aMemberWhoIsNoManagerCannotChangeRoles() throws Exception {
        Driver d = as(LI).open("brarevio://company_accountAuth?companyId=3");
        CompoundButton granted = null;
        for (View view : all(d.top().getWindow().getDecorView(), IdRes.group_set_manager_switch, new ArrayList<View>())) {
            if (((CompoundButton) view).isChecked()) {
                granted = (CompoundButton) view;
            }
        }
        click(d, granted);
        d.tap(str(StringRes2.close));
        assertEquals(str(StringRes2.company_no_permission2), toast());
        assertFalse(d.top() instanceof CompanyPermissionActivity);
        assertEquals(1, member(3, 3).get("accountAuth").getAsInt());
    }

    /** The company debug program: its login form, then the company list. */
    @Test
    @Config(application = CMSKApp.class)
    public void debugProgram() throws Exception {
        Host.startBackend(app);
        Driver d = new Driver().start("cn.lanlarex.company.debug.DebugMainActivity");
        d.type("username", WANG).type("password", "123456").tap("login");
        assertFalse(d.shows("layout_login"));
        d.tap("btn");
        assertEquals(CompanyListActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("Blue Kite Studio"));
    }

    /** The door debug program logs in with the same form and LoginTools, and reaches its door hub. */
    @Test
    @Config(application = cn.lanlarex.opendoor.debug.LanlaRexApp.class)
    public void doorDebugProgram() throws Exception {
        Host.startBackend(app);
        // What the app's code throws inside its reactive streams (the location request among them).
        List<Throwable> thrown = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(thrown::add);
        Driver d = new Driver().start("cn.lanlarex.opendoor.debug.DebugMainActivity");
        d.type("username", WANG).type("password", "123456").tap("login").tap("btn");
        assertEquals(ScanActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("ble_open_click_door="));
        // The door QR code's workplace picker asks for the location: the Application set its client up.
        d.tap("scan_hk_qrcode").tap("hk_qrcode_stage_text");
        assertEquals(HomeLocationActivity.class, d.top().getClass());
        d.tap("North Gate Center");
        assertEquals("North Gate Center", text(d, "hk_qrcode_stage_text"));
        assertTrue(thrown.toString(), thrown.isEmpty());
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    private Driver as(String mobile) throws InterruptedException {
        backend = Host.startBackend(app);
        return new Driver().start((String) null).tap("agreement_button").login(mobile, "123456");
    }

    private String str(int id) {
        return app.getString(id);
    }

    /** The latest toast's text (the app's toasts show it in their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        List<View> texts = new ArrayList<>();
        textViews(toast.getView(), texts);
        return texts.isEmpty() ? "" : String.valueOf(((TextView) texts.get(0)).getText());
    }

    private static void textViews(View view, List<View> out) {
        if (view instanceof TextView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(Driver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private static void click(Driver d, View view) throws InterruptedException {
        view.performClick();
        d.settle(1500);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<View> all(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
        return out;
    }

    private JsonObject member(int companyId, int userId) {
        for (JsonObject m : backend.state.filter("companyMembers", "companyId", companyId)) {
            if (m.get("userId").getAsInt() == userId) {
                return m;
            }
        }
        return null;
    }

    private JsonObject openRequest(int companyId, int userId) {
        for (JsonObject a : backend.state.filter("companyApplies", "companyId", companyId)) {
            if (a.get("userId").getAsInt() == userId && a.get("status").getAsInt() == 0) {
                return a;
            }
        }
        return null;
    }

    /** In the photo dialog, "from the album", and the album hands back a picture. */
    private void pickPhoto(Driver d) throws Exception {
        String[] choices = app.getResources().getStringArray(app.getResources().getIdentifier("select_photo", "array", app.getPackageName()));
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.tap(choices[1]).pick(photo.getPath());
    }
}
