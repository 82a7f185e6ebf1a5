package cn.lanlarex.visit;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.visit.debug.LanlaRexApp;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Visitor appointments from the program's start: the visits to me (route bookingVisitorList),
 * agreed or refused, my own visit bookings (route bookingVisitList), and the visit debug program.
 * Seed: visits 1 (Zhao Lei) and 2 (Li Wei) to Wang Fang wait for an answer, Wang Fang's visit to Zhou
 * Min was agreed; Li Wei booked a tour, Wang Fang three (booked, booked at a pad, done).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Test
    public void agreeToAVisit() throws Exception {
        Driver d = as("13800000001").open("brarevio://bookingVisitorList");
        View row = row(d.find("Zhao Lei"));
        click(d, row.findViewById(ViewIds.agree));
        assertEquals(2, backend.state.find("visits", "id", 1).get("status").getAsInt());
        row = row(d.find("Zhao Lei"));
        assertEquals("已同意", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertFalse(row.findViewById(ViewIds.agree).isShown());
        // A visit to me names the visitor, my own visit booking the person I visit.
        assertEquals("来访人", ((TextView) row.findViewById(ViewIds.tv_name_text)).getText().toString());
        d.scroll("Zhou Min");
        assertEquals("受访人", ((TextView) row(d.find("Zhou Min")).findViewById(ViewIds.tv_name_text)).getText().toString());
    }

    /** A refused visit is answered: it leaves the visits that wait for an answer. */
    @Test
    public void refuseAVisit() throws Exception {
        Driver d = as("13800000001").open("brarevio://bookingVisitorList");
        click(d, row(d.find("Li Wei")).findViewById(ViewIds.refuse));
        d.tap(app.getString(StringResourceIds.confirm));
        assertEquals(3, backend.state.find("visits", "id", 2).get("status").getAsInt());
        View row = row(d.find("Li Wei"));
        assertEquals("已拒绝", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertFalse(row.findViewById(ViewIds.refuse).isShown());
    }

    /** My visit bookings in the states the list shows: booked with its code, booked at a pad (no code), done. */
    @Test
    @Config(qualifiers = "+w411dp-h1200dp")
    public void myVisitBookings() throws Exception {
        Driver d = as("13800000001").open("brarevio://bookingVisitList");
        assertEquals(MyOrderActivity.class, d.top().getClass());
        View row = row(d.find("North Gate Center"));
        assertEquals("已预约", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertEquals("517204", ((TextView) row.findViewById(ViewIds.tv_code)).getText().toString());
        row = row(d.find("Garden Court"));
        assertEquals("已预约", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertFalse(row.findViewById(ViewIds.tv_code).isShown());
        assertTrue(d.screen(), d.screen().contains("order_pay_wait=已完成"));
    }

    /** The visit debug program logs in with the shared debug form and opens the visits screen. */
    @Test
    @Config(application = LanlaRexApp.class)
    public void debugProgram() throws Exception {
        Host.startBackend(app);
        // What the app's code throws inside its reactive streams (the location request among them).
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        Driver d = new Driver().start("cn.lanlarex.visit.debug.DebugMainActivity");
        d.type("username", "13800000001").type("password", "123456").tap("login");
        // The login says it worked and puts its form away.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.find("btn").getRootView().findViewById(cn.lanlarex.company.IdRes.layout_login).isShown());
        d.tap("btn");
        assertEquals(MyOrderActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("Zhao Lei"));
        // Back opens the personal route's home screen, which needs the location client the Application sets up.
        d.back().tap("agreement_button");
        assertEquals(MainActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains("tv_home_me="));
        assertTrue(thrown.toString(), thrown.isEmpty());
        RxJavaPlugins.reset();
    }

    private Driver as(String mobile) throws InterruptedException {
        backend = Host.startBackend(app);
        return new Driver().start((String) null).tap("agreement_button").login(mobile, "123456");
    }

    private static void click(Driver d, View view) throws InterruptedException {
        view.performClick();
        d.settle(1500);
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
