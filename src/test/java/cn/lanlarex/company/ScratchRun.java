package cn.lanlarex.company;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import host.Driver;
import host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Scratch: runs /tmp/tcompany-script.txt (runner commands plus "login", "pick FILE"). To be removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class ScratchRun {
    @Test
    public void run() throws Exception {
        Host.startBackend(RuntimeEnvironment.getApplication());
        loop(new Driver().start((String) null), "/tmp/tcompany-script.txt");
    }

    static void loop(Driver d, String script) throws Exception {
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                switch (w[0]) {
                    case "login": d.login(arg.isEmpty() ? "13800000001" : arg, "123456"); break;
                    case "tap": d.tap(arg); break;
                    case "type": { String[] p = arg.split("\\s+", 2); d.type(p[0], p.length > 1 ? p[1] : ""); break; }
                    case "back": d.back(); break;
                    case "open": d.open(arg); break;
                    case "shot": d.shot(arg); break;
                    case "print": System.out.println(d.screen()); break;
                    case "wait": d.settle(arg.isEmpty() ? 1500 : Long.parseLong(arg)); break;
                    case "pick": {
                        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
                        shadowOf(d.top()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg))));
                        d.settle(1500);
                        break;
                    }
                    case "grant": shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg); break;
                    case "quit": return;
                    default: System.out.println("! unknown");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
