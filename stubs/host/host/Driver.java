package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ViewConfiguration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what a person does with the app under Robolectric: opens its screens as Android would
 * (following the activities it starts and finishes, handing results back), taps, types, goes
 * back, opens route URLs, and reads the screen. Used by the start runner and the tests.
 */
public class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The windows that the display has drawn, and the picture it draws into. */
    private final Set<View> drawn = Collections.newSetFromMap(new WeakHashMap<>());
    private Bitmap frame;
    /** The picture that answers the app's next picture request, and a request that waits for one. */
    private File picture;
    private Intent pictureRequest;
    private Pictures pictures;

    /** Opens the launcher of the manifest, or the given activity. */
    public Driver start(String activity) throws InterruptedException {
        Intent intent = activity == null || activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        return start(intent);
    }

    public Driver start(Intent intent) throws InterruptedException {
        // A person allows what the app asks for; Android binds the app's own services.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
            shadowOf(app).grantPermissions(info.requestedPermissions);
            for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
                bindable(service.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone has a camera app (outside the app: the Driver answers it with a picked picture) and a picture store.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        if (pictures == null) {
            pictures = Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        }
        launch(intent, -1);
        settle(1500);
        return this;
    }

    public Driver tap(String key) throws InterruptedException {
        click(find(key));
        settle(1500);
        return this;
    }

    public Driver type(String id, String text) throws InterruptedException {
        ((EditText) find(id)).setText(text);
        settle(300);
        return this;
    }

    public Driver back() throws InterruptedException {
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog takes the back key: it closes only where the app lets it (cancelable, no key listener that keeps it).
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            // The back key, down and up, as a person presses it: the activity's onKeyDown/onKeyUp, then onBackPressed.
            Activity activity = top();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Robolectric's Activity.onBackPressed marks it finishing without its own finish(): call that as Android does.
            if (activity.isFinishing()) {
                shadowOf(activity).resetIsFinishing();
                activity.finish();
            }
        }
        settle(800);
        return this;
    }

    public Driver open(String url) throws InterruptedException {
        JBInterceptor.getInstance().interceptUri(top(), url);
        settle(1500);
        return this;
    }

    /**
     * The app's next picture request (album, camera or picker, outside the app; or one that waits
     * already) is answered with the picture, which the phone's picture list (MediaStore) shows too.
     */
    public Driver pick(String imageFile) throws InterruptedException {
        picture = new File(imageFile).getAbsoluteFile();
        pictures.add(picture);
        answerPicture();
        settle(1500);
        return this;
    }

    /** On the QR screen: the album's answer is a picture of a QR code holding the text (there is no camera). */
    public Driver scan(String text) throws InterruptedException, IOException {
        int size = 300;
        int[] pixels = new int[size * size];
        // Error correction M, as printed codes mostly use. zxing finds no code in a few texts' M
        // codes (and reads some L codes back wrong), so the code printed is the first that reads back.
        for (ErrorCorrectionLevel level : new ErrorCorrectionLevel[] {ErrorCorrectionLevel.M,
                ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H, ErrorCorrectionLevel.L}) {
            BitMatrix m;
            try {
                m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                        Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            } catch (WriterException e) {
                throw new IllegalArgumentException(e);
            }
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = m.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
            }
            if (readsBack(pixels, size, text)) {
                break;
            }
        }
        Bitmap b = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        File f = File.createTempFile("code", ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(f.getPath());
        if (picture != null) {
            tap("albumLayout");
        }
        return this;
    }

    private static boolean readsBack(int[] pixels, int size, String text) {
        try {
            return text.equals(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(size, size, pixels)))).getText());
        } catch (NotFoundException e) {
            return false;
        }
    }

    /** Bluetooth on, and the seeded locks (doors and lockers) advertising their 9-byte ids nearby. */
    public Driver bluetooth() throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean wasOn = adapter.isEnabled();
        shadowOf(adapter).setEnabled(true);
        Set<String> locks = new LinkedHashSet<>();
        for (JsonElement door : Host.backend().state.list("doors")) {
            locks.add(door.getAsJsonObject().get("mac").getAsString());
        }
        for (JsonElement locker : Host.backend().state.list("cabinetPermissions")) {
            locks.add(locker.getAsJsonObject().get("deviceCode2").getAsString());
        }
        for (String lock : locks) {
            byte[] adv = {12, (byte) 0xFF, 0x34, 0x12, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < 9; i++) {
                adv[4 + i] = (byte) Integer.parseInt(lock.substring(2 * i, 2 * i + 2), 16);
            }
            String address = String.format("%02X:%02X:%02X:%02X:%02X:%02X", adv[4], adv[5], adv[6], adv[10], adv[11], adv[12]);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(address),
                    ScanRecord.parseFromBytes(adv), -50, System.nanoTime()));
        }
        if (!wasOn) {
            // The phone tells the apps that Bluetooth came on.
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        }
        settle(1000);
        return this;
    }

    /** A clicked notification with that content, handed to the app's push receiver as the push service does. */
    public Driver push(String json) throws InterruptedException {
        MiPushMessage message = new MiPushMessage();
        message.setContent(json);
        app.sendBroadcast(new Intent().setClassName(app, "cn.calriro.iCOOL.receiver.XiaoMiMessageReceiver")
                .putExtra("key_message", message).putExtra("message_kind", "clicked"));
        settle(1500);
        return this;
    }

    /** A finger down and up at x,y px inside the view. */
    public Driver touch(String key, float x, float y) throws InterruptedException {
        return touch(find(key), x, y);
    }

    /** The same finger on a view in hand (one of several rows' views that share an id). */
    public Driver touch(View view, float x, float y) throws InterruptedException {
        press(view, x, y, 50);
        settle(1500);
        return this;
    }

    /** A long press on the middle of the view. */
    public Driver hold(String key) throws InterruptedException {
        View view = find(key);
        press(view, view.getWidth() / 2f, view.getHeight() / 2f,
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        settle(1500);
        return this;
    }

    /** A finger dragged across the middle of the view, left or right, as a person turns a page. */
    public Driver swipe(String key, String direction) throws InterruptedException {
        View view = find(key);
        float from = view.getWidth() * (direction.equals("left") ? 0.9f : 0.1f);
        drag(view, from, view.getWidth() - from, view.getHeight() / 2f);
        settle(1500);
        return this;
    }

    /**
     * Scrolls the screen's lists and scroll views, half a view at a time, until the view shows in the
     * window, wholly or as far as they go.
     */
    public Driver scroll(String key) throws InterruptedException {
        Rect before = null;
        for (int i = 0; i < 60; i++) {
            View view;
            try {
                view = find(key);
            } catch (IllegalArgumentException e) {
                view = null;
            }
            Rect seen = new Rect();
            if (view != null && view.getGlobalVisibleRect(seen) && (seen.equals(before)
                    || seen.width() == view.getWidth() && seen.height() == view.getHeight())) {
                return this;
            }
            if (view != null) {
                before = seen;
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            } else if (!scrollDown(root())) {
                break;
            }
            settle(300);
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private boolean scrollDown(View view) {
        boolean scrolled = false;
        if (view.isShown() && onShownPage(view) && view.canScrollVertically(1)) {
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(view.getHeight() / 2);
            } else {
                view.scrollBy(0, view.getHeight() / 2);
            }
            scrolled = true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrolled |= scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
        return scrolled;
    }

    /** A finger on the screen at x,y inside the view for that long: the window hands the touch to the view under it. */
    private void press(View view, float x, float y, long millis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        finger(view.getRootView(), at[0] + x, at[1] + y, millis);
    }

    /**
     * A finger down at fromX,y inside the view, moved to toX in a quick stroke (a move each frame), and up:
     * the window hands the touches to the view under it.
     */
    private void drag(View view, float fromX, float toX, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + y, 0));
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    at[0] + fromX + (toX - fromX) * i / 5, at[1] + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + toX, at[1] + y, 0));
    }

    /** A finger down at x,y of the view and, if it takes the touch, up after that long. */
    private boolean finger(View view, float x, float y, long millis) {
        long down = SystemClock.uptimeMillis();
        if (!view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /**
     * Logs in as a person does: the login route, "Log in with a password", the mobile and the
     * password, the agreement ticked, "Log in"; the login screen closes once logged in.
     */
    public Driver login(String mobile, String password) throws InterruptedException {
        open("brarevio://login");
        tap("tv_login_account");
        type("et_phone_number_account", mobile);
        type("et_pwd_account", password);
        if (!((CompoundButton) find("agreement_radio")).isChecked()) {
            tap("agreement_radio");
        }
        tap("tv_login_account");
        settle(1500);
        return this;
    }

    /** The shown view with that id that a person sees (a pager's other pages hold the same ids), or null. */
    private View onScreen(int id) {
        List<View> found = new ArrayList<>();
        withId(root(), id, found);
        for (View view : found) {
            if (onShownPage(view)) {
                return view;
            }
        }
        return null;
    }

    private void withId(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * False when a pager holds the view on a page other than the one it shows: the page that stands in
     * the middle of the pager's sight (its layout's position keeps its place from before the pager's list changed).
     */
    private boolean onShownPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager) {
                int middle = ((View) v.getParent()).getScrollX() + ((View) v.getParent()).getWidth() / 2;
                if (middle < v.getLeft() || middle >= v.getRight()) {
                    return false;
                }
            }
        }
        return true;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The screen: the activity and its visible texts. */
    public String screen() {
        Activity top = top();
        List<String> texts = new ArrayList<>();
        if (top != null) {
            texts(root(), texts);
        }
        StringBuilder out = new StringBuilder("screen: " + (top == null ? "none" : top.getClass().getName()));
        out.append("\n  ").append(String.join(" | ", texts));
        for (WebView web : webViews(top == null ? null : root(), new ArrayList<>())) {
            ShadowWebPage page = Shadow.extract(web);
            out.append("\n  page: ").append(web.getUrl()).append(page.text() == null ? "" : " | " + page.text().replaceAll("\\s+", " "));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            // A toast with its own view (ToastUtils): the texts in it.
            List<String> words = new ArrayList<>();
            toastTexts(ShadowToast.getLatestToast().getView(), words);
            toast = String.join(" ", words);
        }
        if (toast != null) {
            out.append("\n  toast: ").append(toast);
        }
        return out.toString();
    }

    /** The shown WebViews in the view. */
    private List<WebView> webViews(View view, List<WebView> out) {
        if (view instanceof WebView && view.isShown()) {
            out.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Calls a method of the bridge object that the app added to the shown page under that name, as
     * the page's script does: on the page's bridge thread, with string arguments (true/false where
     * the method takes a boolean).
     */
    public Driver js(String name, String method, String... args) throws Exception {
        Object bridge = null;
        for (WebView web : webViews(root(), new ArrayList<>())) {
            bridge = bridge != null ? bridge : shadowOf(web).getJavascriptInterface(name);
        }
        if (bridge == null) {
            throw new IllegalArgumentException("no bridge " + name + " on the shown page");
        }
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = m.getParameterTypes()[i] == boolean.class ? (Object) Boolean.parseBoolean(args[i]) : args[i];
                }
                Object target = bridge;
                Throwable[] thrown = new Throwable[1];
                Thread thread = new Thread(() -> {
                    // The WebView's bridge thread has a looper of its own.
                    Looper.prepare();
                    try {
                        m.invoke(target, values);
                    } catch (InvocationTargetException e) {
                        thrown[0] = e.getCause();
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        thrown[0] = e;
                    }
                    Looper.myLooper().quit();
                }, "JavaBridge");
                thread.start();
                thread.join();
                if (thrown[0] != null) {
                    throw new IllegalStateException("the page's call " + name + "." + method + " threw " + thrown[0], thrown[0]);
                }
                settle(1500);
                return this;
            }
        }
        throw new IllegalArgumentException("no bridge method " + name + "." + method + " taking " + args.length + " arguments");
    }

    private void toastTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toastTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bindable(String name) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
            Intent intent = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), Robolectric.setupService(type).onBind(intent));
        } catch (ClassNotFoundException | RuntimeException e) {
            System.out.println("(service " + name + " can't run on this host: " + e + ")");
        }
    }

    private void launch(Intent intent, int requestCode) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : found.isEmpty() || !app.getPackageName().equals(found.get(0).activityInfo.packageName) ? null
                : found.get(0).activityInfo.name;
        if (name == null) {
            System.out.println("(outside the app: " + intent + ")");
            if (requestCode >= 0 && (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())
                    || String.valueOf(intent.getType()).startsWith("image/"))) {
                pictureRequest = intent;
                answerPicture();
            }
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            if (reused(type, intent)) {
                return;
            }
            if (!stack.isEmpty() && stack.peek().get().isResumed()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            requestCodes.push(requestCode);
            intents.push(intent);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + name, e);
        }
    }

    /**
     * As Android does: CLEAR_TOP or a singleTask activity closes the screens above its instance in the
     * stack; SINGLE_TOP or singleTop reuses an instance on top. A reused instance gets onNewIntent,
     * unless it is a standard one started with CLEAR_TOP alone: that one is closed too and started anew.
     */
    private boolean reused(Class<? extends Activity> type, Intent intent) {
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: standard
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        ActivityController<? extends Activity> found = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (found == null && c.get().getClass() == type && !c.get().isFinishing()) {
                found = c;
            }
        }
        boolean onTop = found != null && found == stack.peek();
        if (found == null || !clearTop && !(singleTop && onTop)) {
            return false;
        }
        while (stack.peek() != found) {
            drop();
        }
        if (!singleTop) {
            drop();
            return false;
        }
        if (onTop) {
            found.pause().newIntent(intent).resume();
        } else {
            found.newIntent(intent).restart().resume();
        }
        return true;
    }

    /**
     * The gallery or the camera hands the picked picture to the request that waits for one, as on a
     * phone: the asking screen stops, gets the result, and comes back. A gallery answers with the
     * picture's content address; a camera writes the photo where the request says (else hands a
     * thumbnail).
     */
    private void answerPicture() {
        if (picture == null || pictureRequest == null) {
            return;
        }
        Intent request = pictureRequest;
        File file = picture;
        pictureRequest = null;
        picture = null;
        Intent data = null;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            data = new Intent().setData(pictures.add(file));
        } else if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            data = new Intent().putExtra("data", BitmapFactory.decodeFile(file.getPath()));
        }
        System.out.println("(answered with " + file + ")");
        ActivityController<? extends Activity> asker = stack.peek();
        asker.pause().stop();
        shadowOf(asker.get()).receiveResult(request, Activity.RESULT_OK, data);
        asker.restart().resume();
    }

    /** Closes the top screen without handing back a result. */
    private void drop() {
        ActivityController<? extends Activity> done = stack.pop();
        requestCodes.pop();
        intents.pop();
        (done.get().isResumed() ? done.pause().stop() : done).destroy();
    }

    /** Runs the main looper for a while, so that replies from the backend arrive, and follows the app's navigation. */
    public void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        int frames = 0;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity top = top();
            if (next != null) {
                // Robolectric logs each start twice (started, and started for result): take both.
                ShadowActivity.IntentForResult twin = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
                launch(next, twin != null ? twin.requestCode : next.getIntExtra("host.requestCode", -1));
                continue;
            }
            if (top != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (forResult != null) {
                    launch(forResult.intent, forResult.requestCode);
                    continue;
                }
                if (top.isFinishing()) {
                    finishTop();
                    continue;
                }
            }
            // The display draws what the command changed, and again once the time is up, so that what moves
            // while drawn (a pager's page, a drawer, a view's animation, Fresco's fade) has moved on; a few
            // frames at most (a spinning wheel asks for frames without end).
            boolean late = System.currentTimeMillis() >= end;
            if ((frames == 0 || late) && frame() && late && ++frames < 4) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
                continue;
            }
            if (late) {
                return;
            }
            frames = Math.max(frames, 1);
            // The app's clock moves on with the real one, so that its delayed work runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        } while (true);
    }

    /** The display draws the top screen's window and the dialog over it where new or changed, as a phone's does; true if it drew. */
    private boolean frame() {
        if (top() == null) {
            return false;
        }
        View screen = top().getWindow().getDecorView();
        View shown = root();
        boolean drew = draw(screen);
        return shown != screen && draw(shown) || drew;
    }

    private boolean draw(View window) {
        if (!drawn.add(window) && !window.isDirty()) {
            return false;
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.LEGACY) {
            // The tests' legacy graphics paint no real pixels and fail on some shapes (a rect past a bitmap's edge): a frame without a picture.
            window.draw(new Canvas());
            return true;
        }
        if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
            frame = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        }
        window.draw(new Canvas(frame));
        return true;
    }

    private void finishTop() {
        int requestCode = requestCodes.peek();
        Intent started = intents.peek();
        ShadowActivity finished = shadowOf(stack.peek().get());
        drop();
        if (!stack.isEmpty()) {
            Activity below = stack.peek().get();
            if (requestCode >= 0) {
                shadowOf(below).receiveResult(started, finished.getResultCode(), finished.getResultIntent());
            }
            stack.peek().restart().resume();
        }
    }

    /** The last dialog shown over the top activity that still shows (a later one may have closed already). */
    private Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Activity owner = dialogs.get(i).getOwnerActivity();
            // A dialog belongs to the activity that it was made with; a screen opened above hides it.
            for (Context c = dialogs.get(i).getContext(); owner == null && c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                owner = c instanceof Activity ? (Activity) c : null;
            }
            if (dialogs.get(i).isShowing() && (owner == null || owner == top())) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** A shown view by its id name (the one on the page shown), else by its text (whole, then part), else by its hint. */
    public View find(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View view = id != 0 ? onScreen(id) : null;
        if (view == null) {
            view = byText(root(), key, true, false);
        }
        if (view == null) {
            view = byText(root(), key, false, false);
        }
        if (view == null) {
            view = byText(root(), key, true, true);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + key);
        }
        return view;
    }

    /** Whether a person sees a view with that id name, text or hint. */
    public boolean shows(String key) {
        try {
            return find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A view whose text (whole, or part) or, with hint, a field whose hint (whole) is the key. */
    private View byText(View view, String text, boolean whole, boolean hint) {
        if (!view.isShown() || !onShownPage(view)) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(hint ? ((TextView) view).getHint() : ((TextView) view).getText());
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text, whole, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view, its nearest clickable parent, or the list item that holds it; a row or view
     * that takes only touches (a touch listener, not clickable) gets a finger's press and release.
     * A view that the app made not clickable passes the tap on to its parent, as a finger's does.
     */
    private void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (takesTouches(v) && !v.isClickable() && !v.isLongClickable()
                    && finger(v, v.getWidth() / 2f, v.getHeight() / 2f, 50)) {
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                // A disabled view takes the tap and does nothing.
                if (v.isEnabled()) {
                    v.performClick();
                }
                return;
            }
        }
        // A view that reacts to touch alone gets a press and a release.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static boolean takesTouches(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return false;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts that a person sees: shown, on a pager's shown page, and in sight inside the views that
     * hold them (a list scrolled past, a tab past the strip's edge with its padding alone in sight are not).
     */
    private void texts(View view, List<String> out) {
        Rect seen = new Rect();
        if (!view.isShown() || !onShownPage(view) || !view.getLocalVisibleRect(seen)) {
            return;
        }
        TextView text = view instanceof TextView ? (TextView) view : null;
        if (text != null && text.getText().length() > 0 && Rect.intersects(seen, new Rect(text.getTotalPaddingLeft(),
                text.getTotalPaddingTop(), text.getWidth() - text.getTotalPaddingRight(), text.getHeight() - text.getTotalPaddingBottom()))) {
            String name = view.getId() > 0 ? idName(view.getId()) : null;
            out.add((name != null ? name + "=" : "") + text.getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void shot(String file) throws Exception {
        // A phone's display has shown the screen for a moment: what starts at its first frame (Fresco's
        // fade from the placeholder to the image) has run on.
        settle(500);
        View decor = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
