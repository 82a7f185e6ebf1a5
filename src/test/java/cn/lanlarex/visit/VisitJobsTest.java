package cn.lanlarex.visit;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import cn.lanlarex.visit.debug.LanlaRexApp;
import host.Driver;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Visitor appointments from the program's start: the visits to me (route bookingVisitorList),
 * agreed or refused, my own visit bookings (route bookingVisitList), and the visit debug program.
 * Seed: visits 1 (Zhao Lei) and 2 (Li Wei) to Wang Fang wait for an answer; Li Wei booked a tour.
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
        assertEquals("Agreed", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertFalse(row.findViewById(ViewIds.agree).isShown());
    }

    /** A refused visit is answered: it leaves the visits that wait for an answer. */
    @Test
    public void refuseAVisit() throws Exception {
        Driver d = as("13800000001").open("brarevio://bookingVisitorList");
        click(d, row(d.find("Li Wei")).findViewById(ViewIds.refuse));
        d.tap(app.getString(StringResourceIds.confirm));
        assertEquals(3, backend.state.find("visits", "id", 2).get("status").getAsInt());
        View row = row(d.find("Li Wei"));
        assertEquals("Refused", ((TextView) row.findViewById(ViewIds.order_pay_wait)).getText().toString());
        assertFalse(row.findViewById(ViewIds.refuse).isShown());
    }

    @Test
    public void myVisitBookings() throws Exception {
        Driver d = as("13800000002").open("brarevio://bookingVisitList");
        assertEquals(MyOrderActivity.class, d.top().getClass());
        View row = row(d.find("Bay Tower"));
        assertEquals("482913", ((TextView) row.findViewById(ViewIds.tv_code)).getText().toString());
    }

    /** The visit debug program opens the visits screen (it has no login of its own). */
    @Test
    @Config(application = LanlaRexApp.class)
    public void debugProgram() throws Exception {
        Host.startBackend(app);
        Driver d = new Driver().start("cn.lanlarex.visit.debug.DebugMainActivity").tap("btn");
        assertEquals(MyOrderActivity.class, d.top().getClass());
        assertTrue(d.screen(), d.screen().contains(app.getString(StringResourceIds.visiter_en)));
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
