package cn.lanlarex.meeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import host.Driver;
import host.Host;

/** Scratch: runs /tmp/tmeeting-script.txt (runner commands plus "login"). To be removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchRun {
    @Test
    public void run() throws Exception {
        Host.startBackend(RuntimeEnvironment.getApplication());
        Driver d = new Driver().start(System.getProperty("scratch.start", ""));
        for (String line : Files.readAllLines(Paths.get("/tmp/tmeeting-script.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                switch (w[0]) {
                    case "start": d = new Driver().start(arg); break;
                    case "dbg": { android.view.View v = d.find(arg); System.out.println(v.getClass() + " listeners=" + v.hasOnClickListeners() + " clickable=" + v.isClickable() + " shown=" + v.isShown() + " finishing=" + d.top().isFinishing()); break; }
                    case "click": { android.view.View v = d.find(arg); v.performClick(); System.out.println("finishing=" + d.top().isFinishing() + " " + d.top()); d.settle(500); break; }
                    case "slot": { String[] p = arg.split("\\s+"); cn.lanlarex.www.ui.utils.UWTimePicker t = pickers(d.top().getWindow().getDecorView()).get(Integer.parseInt(p[0])); touch(t, (Integer.parseInt(p[1]) + 0.5f) * t.getStepWidth() - t.getScrollX()); d.settle(800); break; }
                    case "grant": org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg); break;
                    case "login": d.login("13800000001", "123456"); break;
                    case "tap": d.tap(arg); break;
                    case "type": { String[] p = arg.split("\\s+", 2); d.type(p[0], p.length > 1 ? p[1] : ""); break; }
                    case "back": d.back(); break;
                    case "open": d.open(arg); break;
                    case "shot": d.shot(arg); break;
                    case "print": System.out.println(d.screen()); break;
                    case "wait": d.settle(arg.isEmpty() ? 1500 : Long.parseLong(arg)); break;
                    case "quit": return;
                    default: System.out.println("! unknown");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    static java.util.List<cn.lanlarex.www.ui.utils.UWTimePicker> pickers(android.view.View v) {
        java.util.List<cn.lanlarex.www.ui.utils.UWTimePicker> out = new java.util.ArrayList<>();
        if (v instanceof cn.lanlarex.www.ui.utils.UWTimePicker && v.isShown()) out.add((cn.lanlarex.www.ui.utils.UWTimePicker) v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void touch(android.view.View v, float x) {
        float y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        System.out.println("touched " + v + " at " + x + " step " + ((cn.lanlarex.www.ui.utils.UWTimePicker) v).getStepWidth() + " w " + v.getWidth() + " h " + v.getHeight());
    }
}
