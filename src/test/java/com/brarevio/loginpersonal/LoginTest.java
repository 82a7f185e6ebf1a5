/*
 * Tests logging in, registering, resetting the password and logging out. Every test starts the app
 * at its launcher with the privacy dialog accepted, then types and taps through Driver. The
 * captcha text and the SMS code, which a person would read off the screen or a phone, are taken
 * straight from the backend's state by mobile, so these flows need no real delivery. Results are
 * checked three ways: the latest toast, the login flag the app keeps in its shared preferences,
 * and the simple class name of the top activity. toast() is static and is reused by ProfileTest.
 */
package com.brarevio.loginpersonal;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in and out, registering and resetting the password, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;
    private BackendServer backend;
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        // Every test therefore begins on the home screen with the agreement already accepted and
        // nobody logged in.
        driver = new Driver().start((String) null).tap("agreement_button");
    }

    /** The text of the last toast (the app's toasts are a custom view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Looks up toast_message by resource name inside the toast's custom view; returns null
        // when no toast was shown. Until a new toast appears, the previous one stays the latest.
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(
                RuntimeEnvironment.getApplication().getResources().getIdentifier("toast_message", "id",
                        RuntimeEnvironment.getApplication().getPackageName()))).getText());
    }

    static boolean loggedIn() {
        // Reads the flag with a default of false, so a fresh install without the key counts as
        // logged out; the cast expects a Boolean to be stored.
        return (Boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "USER_INFO", "USER_INFO_ISLOGIN", false);
    }

    /** What a person reads off the picture the server drew for this mobile. */
    private String captcha(String mobile) {
        // find returns null when no captcha was drawn for this mobile, which makes this line
        // throw, so the picture must be requested first.
        return backend.state.find("captchas", "mobile", mobile).get("text").getAsString();
    }

    /** The SMS the server sent to this mobile. */
    private String sms(String mobile) {
        JsonObject code = backend.state.find("smsCodes", "mobile", mobile);
        // Fails with the mobile named in the message instead of a bare NullPointerException, for
        // example when the code request was refused.
        assertNotNull("no SMS to " + mobile, code);
        return code.get("code").getAsString();
    }

    private String top() {
        // Uses the simple name, so checks compare it with plain strings such as "LoginActivity".
        return driver.top().getClass().getSimpleName();
    }

    @Test
    public void logInWithPassword() throws Exception {
        driver.login("13800000001", "123456");
        assertEquals("登录成功", toast());
        assertTrue(loggedIn());
        assertEquals("MainActivity", top());
    }

    @Test
    public void aGatedRouteAsksForALoginBySmsCodeAndThenOpens() throws Exception {
        // A logged-out user who opens a gated route lands on LoginActivity; after the SMS login
        // the app goes on to the route that was asked for.
        driver.open("brarevio://UserInfo");
        assertEquals("LoginActivity", top());
        // Order matters: the picture is requested before its text is typed, and only a correct
        // picture text lets the SMS code be sent.
        driver.type("et_phone_number_quick", "13800000002").tap("tv_get_image_verifi_code");
        driver.type("et_code_quick", captcha("13800000002")).tap("tv_verification_code");
        assertEquals("验证码已发送", toast());
        driver.type("et_pwd_quick", sms("13800000002")).tap("agreement_radio").tap("tv_login_quick");
        assertTrue(loggedIn());
        assertEquals("UserInfoActivity", top());
    }

    @Test
    public void aWrongPasswordOrCodeIsRefusedWithTheServersMessage() throws Exception {
        driver.login("13800000001", "654321");
        assertEquals("手机号或密码错误", toast());
        assertEquals("LoginActivity", top());

        driver.tap("tv_login_phone").type("et_phone_number_quick", "13800000001").tap("tv_get_image_verifi_code");
        // "XXXX" serves as a picture text the server refuses.
        driver.type("et_code_quick", "XXXX").tap("tv_verification_code");
        assertEquals("图形验证码错误", toast());
        driver.type("et_code_quick", captcha("13800000001")).tap("tv_verification_code");
        // Picks a code that can't equal the one sent: if the sent code is "000000" the wrong code
        // is "111111", otherwise it is "000000".
        String wrong = sms("13800000001").equals("000000") ? "111111" : "000000";
        driver.type("et_pwd_quick", wrong).tap("agreement_radio").tap("tv_login_quick");
        assertEquals("短信验证码错误", toast());
        assertFalse(loggedIn());
    }

    @Test
    public void registerANewAccountThatLogsInAndGoesToOnboarding() throws Exception {
        // Reaches registration from the login route by switching to password login and then
        // tapping tv_switch.
        driver.open("brarevio://login").tap("密码登录").tap("tv_switch");
        assertEquals("RegisterActivity", top());
        driver.type("register_username", "13900000009").tap("tv_get_image_verifi_code");
        driver.type("et_code_quick", captcha("13900000009")).tap("register_get_verify");
        // the hint tells the lengths the screen takes: an 18-character password is one
        assertTrue(String.valueOf(((android.widget.TextView) driver.find("register_password")).getHint()).contains("6-18"));
        // The password has 18 characters, the top of the 6-18 range the hint gives.
        driver.type("register_verify_code", sms("13900000009")).type("register_password", "secret9secret9sec9");
        driver.tap("agreement_radio").tap("register");
        assertNotNull(backend.state.find("users", "mobile", "13900000009"));
        assertTrue(loggedIn());
        assertEquals("PerfectInfoActivity", top());
    }

    @Test
    public void aResetPasswordIsTheOneThatLogsIn() throws Exception {
        driver.open("brarevio://login").tap("密码登录").tap("tv_forget_pwd");
        driver.type("et_tel_num", "13800000003").tap("tv_get_image_verifi_code");
        driver.type("et_code_quick", captcha("13800000003")).tap("tv_get_msg_num");
        driver.type("et_msg_num", sms("13800000003")).tap("tv_next");
        assertEquals("GetBackPwdNextActivity", top());
        // A password too short is refused; the verified code still holds for the next try.
        driver.type("et_new_pwd", "abc").tap("tv_sure");
        assertEquals("密码至少需要6位", toast());
        driver.type("et_new_pwd", "newpass3").tap("tv_sure");
        assertEquals("GetBackPwdSuccessActivity", top());
        driver.tap("login");
        // After the reset the old password is refused with the server's message, and only the new
        // one logs in.
        driver.login("13800000003", "123456");
        assertEquals("手机号或密码错误", toast());
        driver.login("13800000003", "newpass3");
        assertTrue(loggedIn());
    }

    @Test
    public void loggingOutClearsTheSessionAndTheDoorList() throws Exception {
        driver.login("13800000001", "123456");
        driver = new Driver().start((String) null); // the app opened again fetches the doors
        // After the relaunch, the fetched door list is stored under USER_BLUETOOTH.
        assertNotNull(SPUtils.get(app, "USER_BLUETOOTH", "USER_BLUETOOTH", null));
        // The session count taken before logout, so the check below proves that logout removes
        // exactly one server session.
        int sessions = backend.state.sessions.size();
        driver.tap("tv_home_me").tap("personal_setting").tap("setting_logout").tap("确定");
        assertFalse(loggedIn());
        assertNull(SPUtils.get(app, "USER_BLUETOOTH", "USER_BLUETOOTH", null));
        assertEquals(sessions - 1, backend.state.sessions.size());
        assertEquals("MainActivity", top());
        driver.tap("tv_home_me");
        // Once logged out, the me tab falls back to its 登录/注册 label.
        assertEquals("登录/注册", String.valueOf(((TextView) driver.find("personal_name")).getText()));
    }
}
