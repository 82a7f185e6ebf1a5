package cn.lanlarex.opendoor;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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

    /** Picks from the album a picture of a QR code holding the text (there is no camera). */
    static void scan(Driver d, String text) throws InterruptedException, WriterException, IOException {
        d.tap("albumLayout");
        // Error correction M, as printed codes mostly use (zxing reads some L codes back wrong).
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M));
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(d.top()).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        d.settle(1500);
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

    /** A finger down and up on the list row that holds the view (the rows take touches, not clicks). */
    static void touchRow(Driver d, View view) throws InterruptedException {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        d.settle(500);
    }

    /** The app's one-minute wait for a lock, which here never answers (no vendor protocol). */
    static void lockAnswersNothing(Driver d) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        d.settle(500);
    }

    /** A lock advertising its 9-byte id C8FD190000000000xx (the seed's doors and lockers) nearby. */
    static void lockNearby(int id) {
        byte[] adv = {12, (byte) 0xFF, 0x34, 0x12, (byte) 0xC8, (byte) 0xFD, 0x19, 0, 0, 0, 0, (byte) (id >> 8), (byte) id};
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(String.format("C8:FD:19:00:%02X:%02X", id >> 8, id & 0xFF)),
                ScanRecord.parseFromBytes(adv), -50, System.nanoTime());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
    }

    /** A field that shows the hint while it is empty. */
    static View withHint(Driver d, String hint) {
        View found = withHint(d.top().getWindow().getDecorView(), hint);
        if (found == null) {
            throw new IllegalArgumentException("no field " + hint);
        }
        return found;
    }

    private static View withHint(View view, String hint) {
        if (view instanceof TextView && view.isShown() && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
