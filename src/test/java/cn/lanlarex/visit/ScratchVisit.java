package cn.lanlarex.visit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Driver;
import host.Host;

/** Scratch. To be removed. */
@RunWith(RobolectricTestRunner.class)
public class ScratchVisit {
    @Test
    public void run() throws Exception {
        Host.startBackend(RuntimeEnvironment.getApplication());
        Driver d = new Driver().start((String) null).tap("agreement_button").login("13800000001", "123456");
        d.open("brarevio://bookingVisitList");
        dump(d.top().getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String extra = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v.getParent() instanceof ViewPager) {
            try {
                java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
                f.setAccessible(true);
                extra += " pos=" + f.getInt(v.getLayoutParams()) + " cur=" + ((ViewPager) v.getParent()).getCurrentItem();
            } catch (Exception e) { throw new RuntimeException(e); }
        }
        System.out.println(ind + v.getClass().getSimpleName() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
