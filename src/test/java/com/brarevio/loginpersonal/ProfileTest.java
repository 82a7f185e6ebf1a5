/*
 * Tests onboarding, the me tab, the profile, the personal info editors, settings and photo
 * picking. Each test starts at the launcher with the privacy dialog accepted, against a local
 * backend. Edits are made with Driver taps and typing, then checked in the backend's user records,
 * looked up by id, and in its image store. Album photos come from a PNG written to the app's cache
 * directory and handed over through Driver.pick. One test stops the backend and restarts it on the
 * same port. Another builds the picker activity with Robolectric to follow the camera intent
 * across a recreate.
 */
package com.brarevio.loginpersonal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrilix.uw.select_photo.PickOrTakeImageActivity;
import com.welrilix.uw.select_photo.SelectPhotoIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding, the me tab, the profile, the personal info editors and the settings, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Application app;
    private BackendServer backend;
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        // Each test starts at the home screen with the agreement accepted and no user logged in.
        driver = new Driver().start((String) null).tap("agreement_button");
    }

    private JsonObject user(int id) {
        // Looked up on every call instead of being kept, so a check made after an edit reads what
        // the server holds at that moment; returns null for an unknown id.
        return backend.state.find("users", "id", id);
    }

    private String text(String id) {
        return String.valueOf(((TextView) driver.find(id)).getText());
    }

    /** A photo of the person's. */
    private String photo() throws Exception {
        // Each call writes a 200×160 ARGB PNG at quality 100 to the same cache path, replacing the
        // previous file, and returns that path.
        File photo = new File(app.getCacheDir(), "album-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /** The album answers the app's request with the person's photo. */
    private void pickFromAlbum() throws Exception {
        driver.tap("从相册选择").pick(photo());
        // Gives the picked photo time to be uploaded before the next step reads the screen or the
        // server.
        driver.settle(1500);
    }

    @Test
    public void onboardingCompletesTheProfile() throws Exception {
        driver.login("13800000003", "123456");
        driver.open("brarevio://PerfectInfo");
        driver.tap("head_photo");
        pickFromAlbum();
        // Onboarding moves forward with perfect_right at each step, in this order: name and sex,
        // constellation, interests, then skills; perfect_end_start finishes it.
        driver.type("et_name", "Zhang San").tap("perfect_step1_male").tap("perfect_right");
        driver.tap("狮子座").tap("perfect_right");
        assertTrue(driver.screen(), driver.screen().contains("最多选择5个兴趣"));
        driver.tap("Reading").tap("perfect_right");
        assertTrue(driver.screen(), driver.screen().contains("最多选择5个技能"));
        driver.tap("Design").tap("perfect_right");
        driver.tap("perfect_end_start");
        JsonObject user = user(3);
        assertEquals(1, user.get("complete").getAsInt());
        assertEquals("Zhang San", user.get("realname").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        // The choice of 狮子座 is stored as constellation 5, and the male choice as sex 1.
        assertEquals(5, user.get("constellation").getAsInt());
        assertEquals("Reading", user.getAsJsonArray("interestTags").get(0).getAsJsonObject().get("tagName").getAsString());
        assertEquals("Design", user.getAsJsonArray("skillTags").get(0).getAsJsonObject().get("tagName").getAsString());
        // headImage holds a key into the backend's image store, and the stored upload under that
        // key must have bytes.
        assertTrue(backend.state.images.get(user.get("headImage").getAsString()).bytes.length > 0);
        assertEquals("MainActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void onboardingOpenedOfflineStaysOnItsFirstStep() throws Exception {
        driver.login("13800000003", "123456");
        // The port is kept so that finally restarts the backend on the same port, even when the
        // assertion fails.
        int port = backend.port();
        backend.stop();
        try {
            // the user can't be loaded: next keeps the first step
            driver.open("brarevio://PerfectInfo").tap("perfect_right");
            assertEquals("PerfectInfoActivity", driver.top().getClass().getSimpleName());
        } finally {
            backend.start(port);
        }
    }

    @Test
    public void aPersonWhoRefusesTheCameraStillTakesAPhotoFromTheAlbum() throws Exception {
        driver.login("13800000003", "123456");
        // The camera is denied through the Robolectric shadow before the picker opens, so only the
        // album path is left.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The image count is taken before the pick, so exactly one more image shows that the album
        // photo was uploaded.
        int images = backend.state.images.size();
        driver.open("brarevio://PerfectInfo").tap("head_photo");
        pickFromAlbum();
        assertEquals(images + 1, backend.state.images.size());
    }

    @Test
    public void theMeTabShowsTheUserAndTheCouponCount() throws Exception {
        driver.tap("tv_home_me");
        assertEquals("登录/注册", text("personal_name"));
        driver.login("13800000001", "123456").tap("tv_home_me");
        assertEquals(user(1).get("realname").getAsString(), text("personal_name"));
        // The expected count is the number of coupons bound to user 1 on the server, formatted as
        // "N张优惠券".
        int coupons = backend.state.filter("coupons", "bindingUser", 1).size();
        assertEquals(coupons + "张优惠券", text("coupon_number"));
        // Back from 我的预订 comes back to the me tab.
        driver.tap("我的预订").back();
        assertTrue(driver.screen(), driver.find("tv_home_me").isSelected());
        assertEquals(user(1).get("realname").getAsString(), text("personal_name"));
    }

    @Test
    public void theProfileShowsOneselfOrAnotherUserAndTakesANewBackground() throws Exception {
        // userId=2 opens another user's profile, which must not offer the edit row.
        driver.login("13800000001", "123456").open("brarevio://profile?userId=2");
        assertEquals("Li Wei", text("profile_name"));
        assertFalse(driver.shows("profile_edit_ll"));
        driver.back().open("brarevio://profile");
        assertEquals(user(1).get("realname").getAsString(), text("profile_name"));
        assertEquals("Design", text("profile_header_skill_default"));
        driver.tap("更换背景");
        pickFromAlbum();
        // The new background's key, stored on the user, must be present in the image store.
        assertTrue(backend.state.images.containsKey(user(1).get("backgroundImg").getAsString()));
        driver.tap("编辑");
        assertEquals("UserInfoActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void personalInfoEditsReachTheServer() throws Exception {
        driver.login("13800000001", "123456").open("brarevio://UserInfo");
        driver.tap("user_name_layout").type("user_info_edit", "Wang Li").tap("head_right_layout");
        assertEquals("请输入姓名", LoginTest.toast()); // letters and digits only
        // The editor stays open after the refusal, so typing again replaces the text and saving
        // goes through.
        driver.type("user_info_edit", "WangLi").tap("head_right_layout");
        assertEquals("WangLi", text("user_name"));
        driver.tap("user_sex_layout").tap("user_male_layout").tap("head_right_layout");
        assertEquals("男", text("user_sex_text"));
        // The hometown picker is confirmed as it opens, and the province stored for it is 北京.
        driver.tap("user_hometown_layout").tap("confirm");
        JsonObject hometown = user(1).getAsJsonArray("userHometowns").get(0).getAsJsonObject();
        assertEquals("北京", hometown.get("provinceName").getAsString());
        assertEquals("WangLi", user(1).get("realname").getAsString());
        assertEquals(1, user(1).get("sex").getAsInt());
    }

    @Test
    public void aSchoolIsChosenFromTheLocalTables() throws Exception {
        driver.login("13800000001", "123456").open("brarevio://SchoolList");
        // Every picker here is confirmed as it opens, which yields 北京大学 with the degree 专科.
        driver.tap("school_add").tap("school_in_city_layout").tap("confirm");
        driver.tap("school_name_layout").tap("confirm");
        driver.tap("school_degree_layout").tap("confirm").tap("head_right_layout");
        assertEquals("SchoolListActivity", driver.top().getClass().getSimpleName());
        assertEquals("北京大学", text("school_list_name"));
        JsonObject school = user(1).getAsJsonArray("userUniversities").get(0).getAsJsonObject();
        assertEquals("北京大学", school.get("universityName").getAsString());
        assertEquals("专科", school.get("degreeName").getAsString());

        // Moved to a country without provinces, the school keeps no city.
        driver.tap("北京大学").tap("school_in_city_layout");
        ((cn.lanlarex.businessbase.widget.wheel.WheelView) driver.find("double_wheel_first")).setSeletion(1);
        driver.settle(500);
        driver.tap("confirm").tap("school_name_layout").tap("confirm").tap("head_right_layout");
        school = user(1).getAsJsonArray("userUniversities").get(0).getAsJsonObject();
        assertEquals("英国", school.get("universityCountryName").getAsString());
        assertEquals("牛津大学", school.get("universityName").getAsString());
        // A school without a city keeps the id 0 and has no city name key at all.
        assertEquals(0, school.get("universityCityId").getAsInt());
        assertFalse(school.toString(), school.has("universityCityName"));
    }

    @Test
    public void aTagTheValidatorRefusesIsNotAdded() throws Exception {
        driver.login("13800000001", "123456").open("brarevio://UserInfo");
        driver.tap("user_interest_layout").tap("+ 自定义");
        driver.type("user_tag_custom_edit", "a#b").tap("head_right_layout");
        assertEquals("标签只能包含字母、数字和空格", LoginTest.toast());
        driver.type("user_tag_custom_edit", "Chess").tap("head_right_layout");
        assertEquals("UserInfoInterestActivity", driver.top().getClass().getSimpleName());
        driver.tap("head_right_layout");
        assertEquals("Chess", user(1).getAsJsonArray("selfInterestTags").get(0).getAsJsonObject().get("tagName").getAsString());
        // The size of 1 shows that only Chess reached the server and that the refused "a#b" was
        // never added.
        assertEquals(1, user(1).getAsJsonArray("selfInterestTags").size());
    }

    @Test
    public void settingsChangeTheLanguageAndClearTheCache() throws Exception {
        driver.login("13800000001", "123456").tap("tv_home_me").tap("personal_setting");
        // the server's privacy page, opened from About, speaks the app's language: Chinese, then English
        driver.tap("setting_about_ur").tap("tv2");
        assertEquals("隐私政策", text("head_title"));
        // Two backs return to the settings screen; English is chosen and then saved with
        // head_right.
        driver.back().back().tap("setting_language").tap("English").tap("head_right");
        assertEquals("en", cn.lanlarex.businessbase.language.LocalManageUtil.getSetLanguageLocale(app).getLanguage());
        // the restarted app speaks English, and 简体中文 brings Chinese back
        assertEquals("Me", text("tv_home_me"));
        // the services tab and 联系我们 speak English too; the email row shows the address
        driver.tap("tv_home_service");
        // The screen dump must hold the English feed prompt and the post button's label.
        assertTrue(driver.screen(), driver.screen().contains("Share something new…") && driver.screen().contains("tv_feed_list_post=New post"));
        driver.tap("tv_home_me").tap("Contact us");
        assertTrue(driver.screen(), driver.screen().contains("Service hotline | 400-000-0001")
                && driver.screen().contains("Email | " + app.getString(cn.calriro.iCOOL.R.string.connect_email)));
        driver.back();
        // Goes the same way to the privacy page again, this time in English.
        driver.tap("tv_home_me").tap("personal_setting").tap("setting_about_ur").tap("tv2");
        assertEquals("Privacy policy", text("head_title"));
        // Switching back to 简体中文 restores the Chinese label on the me tab.
        driver.back().back().tap("setting_language").tap("简体中文").tap("head_right");
        assertEquals("我的", text("tv_home_me"));
        driver.tap("tv_home_me").tap("personal_setting");
        driver.tap("setting_clear_cache").tap("确定");
        assertEquals("0M", text("setting_cache_num"));
    }

    @Test
    public void aPushSwitchTurnedOffStaysOffWhenTheScreenOpensAgain() throws Exception {
        String push = "com.brarevio.loginpersonal.ui.personal.activity.PushEditActivity";
        // start opens the push screen by class name; the tap turns push_dynamics off, back leaves,
        // and the second start must read the saved state.
        driver.start(push).tap("push_dynamics").back().start(push);
        assertFalse(((android.widget.CompoundButton) driver.find("push_dynamics")).isChecked());
    }

    @Test
    public void aPictureIsPickedFromTheAlbums() throws Exception {
        String photo = photo();
        // pick is given the photo before the picker opens, so the photo is among the albums it
        // lists; iv_pick_or_not then selects it.
        driver.login("13800000001", "123456").pick(photo).open("brarevio://PickOrTakeImage");
        driver.tap("iv_pick_or_not");
        // The counter shows one photo chosen out of a maximum of 9.
        assertEquals("完成（1/9）", text("btn_choose_finish"));
        // The picker is kept before finishing, because afterwards it is no longer the top
        // activity; its result intent carries the chosen path as "data".
        Activity picker = driver.top();
        driver.tap("btn_choose_finish");
        assertEquals(photo, shadowOf(picker).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aPhotoIsTakenWithTheCamera() throws Exception {
        // Built with Robolectric instead of Driver so the camera intent and the recreate can be
        // driven by hand; setup runs the activity up to resumed.
        ActivityController<PickOrTakeImageActivity> c = Robolectric.buildActivity(PickOrTakeImageActivity.class).setup();
        ((GridView) c.get().findViewById(SelectPhotoIds.gv_content)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(c.get()).getNextStartedActivity();
        // the camera app writes the photo through the app's provider, not to a file path
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".DownLoadFileProvider", output.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            // One byte written through the provider Uri plays the part of the camera app saving
            // its photo.
            out.write(1);
        }
        c.recreate(); // the phone turned while the camera was open
        // The result is delivered to the recreated activity, and the file it returns must hold
        // exactly the 1 byte written above.
        shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, new File(shadowOf(c.get()).getResultIntent().getStringExtra("data")).length());
    }
}
