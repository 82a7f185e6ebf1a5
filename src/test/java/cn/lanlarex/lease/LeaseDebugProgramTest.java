package cn.lanlarex.lease;

import android.view.View;

import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;
import cn.lanlarex.lease.debug.LanlaRexApp;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lease module's debug program: its own Application, its login form, its three buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LanlaRexApp.class, qualifiers = "+w411dp-h1200dp")
public class LeaseDebugProgramTest {

    @Test
    public void logsInWithItsFormAndOpensBookingOrdersAndCancellations() throws Exception {
        LeaseSteps.backend();
        // What the app's code throws inside its reactive streams (the location request among them).
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        Driver driver = new Driver().start("cn.lanlarex.lease.debug.DebugMainActivity");
        driver.type("username", "13800000001").type("password", "wrong");
        driver.tap("login");
        assertEquals(View.VISIBLE, driver.find("btn").getRootView().findViewById(R.id.layout_login).getVisibility());
        driver.type("password", "123456");
        driver.tap("login");
        assertEquals(View.GONE, driver.find("btn").getRootView().findViewById(R.id.layout_login).getVisibility());

        driver.tap("btn");
        assertEquals(LongRentWorkstageDetailActivity.class, driver.top().getClass());
        // Workstage 90121 and company 131's lease order, as the buttons name them.
        assertTrue(driver.screen(), driver.screen().contains("tv_workstage_desk_name=Garden desk"));
        driver.back();
        driver.tap("btn3");
        assertEquals(DeskLongCancelListActivity.class, driver.top().getClass());
        driver.back();
        driver.tap("btn2");
        assertEquals(DeskLongOrderListActivity.class, driver.top().getClass());
        assertTrue(driver.screen(), driver.screen().contains("tv_workstage_name=Garden Court"));

        // The whole lease ended: Back from the success screen opens the app's home (homePage), which
        // needs the location client that the program's Application sets up.
        driver.tap("rent_hour_order_pay_min").tap("order_payment_cancel_rent").tap("btn_add");
        driver.tap("cancel_style_layout").tap(driver.top().getString(R.string.cancel_rent_under_line));
        driver.tap("account_layout").type("company_name", "Wang Fang").type("bank_account", "6222020000000001")
                .type("bank_name", "River Bank").tap("head_right_layout");
        driver.type("ev_reason", "Moving out").tap("submit_apply");
        assertEquals(CancelRentSuccessActivity.class, driver.top().getClass());
        driver.back().tap("agreement_button");
        assertEquals(MainActivity.class, driver.top().getClass());
        assertTrue(driver.screen(), driver.screen().contains("tv_home_me="));
        assertTrue(thrown.toString(), thrown.isEmpty());
        RxJavaPlugins.reset();
    }
}
