package cn.lanlarex.opendoor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.com.milevia.rfBleService.BleService;
import host.Driver;
import host.Host;

import static org.robolectric.Shadows.shadowOf;

/** What the door tests do as a person, a phone and the locks around it. */
final class DoorTesting {
    static final String MAC_1 = "C8FD19000000000001";

    private DoorTesting() {
    }

    /** The backend stand-in, and the app's own Bluetooth service bound as Android binds it. */
    static void startBackend() {
        Application app = RuntimeEnvironment.getApplication();
        Host.startBackend(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleService.class),
                new ComponentName(app, BleService.class), Robolectric.setupService(BleService.class).onBind(null));
    }

    static BackendServer backend() {
        return Host.startBackend(RuntimeEnvironment.getApplication());
    }

    /** The app from its launcher, the privacy dialog agreed, logged in. */
    static Driver loggedIn(String mobile) throws InterruptedException {
        Driver d = new Driver().start((String) null);
        d.tap("agreement_button");
        return d.login(mobile, "123456");
    }

    /** Polls the screen until it shows the text (a busy machine answers late), then says whether it does. */
    static boolean shows(Driver d, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !d.screen().contains(text); i++) {
            d.settle(200);
        }
        return d.screen().contains(text);
    }

    /** The backend's door log entries of a device (a door code or a lock id). */
    static List<JsonObject> logs(String deviceCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend().state.list("doorLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.has("deviceCode") && deviceCode.equals(log.get("deviceCode").getAsString())) {
                out.add(log);
            }
        }
        return out;
    }

    /** The app's one-minute wait for a lock, which here never answers (no vendor protocol). */
    static void lockAnswersNothing(Driver d) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        d.settle(500);
    }
}
