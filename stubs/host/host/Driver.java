package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does what a person does with the app under Robolectric: opens its screens as Android would
 * (following the activities it starts and finishes, handing results back), taps, types, goes
 * back, opens route URLs, and reads the screen. Used by the start runner and the tests.
 */
public class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the launcher of the manifest, or the given activity. */
    public Driver start(String activity) throws InterruptedException {
        Intent intent = activity == null || activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        return start(intent);
    }

    public Driver start(Intent intent) throws InterruptedException {
        // A person allows what the app asks for.
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            top().onBackPressed();
        }
        settle(800);
        return this;
    }

    public Driver open(String url) throws InterruptedException {
        JBInterceptor.getInstance().interceptUri(top(), url);
        settle(1500);
        return this;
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
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("\n  toast: ").append(toast);
        }
        return out.toString();
    }

    private void launch(Intent intent, int requestCode) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : found.isEmpty() ? null : found.get(0).activityInfo.name;
        if (name == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            requestCodes.push(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + name, e);
        }
    }

    /** Runs the main looper for a while, so that replies from the backend arrive, and follows the app's navigation. */
    public void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next, next.getIntExtra("host.requestCode", -1));
                continue;
            }
            Activity top = top();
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
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void finishTop() {
        ActivityController<? extends Activity> done = stack.pop();
        int requestCode = requestCodes.pop();
        ShadowActivity finished = shadowOf(done.get());
        done.pause().stop().destroy();
        if (!stack.isEmpty()) {
            Activity below = stack.peek().get();
            if (requestCode >= 0) {
                shadowOf(below).receiveResult(new Intent(), finished.getResultCode(), finished.getResultIntent());
            }
            stack.peek().start().resume();
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** A view by its id name, else by its text (whole, then part). */
    public View find(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View view = id != 0 ? root().findViewById(id) : null;
        if (view == null) {
            view = byText(root(), key, true);
        }
        if (view == null) {
            view = byText(root(), key, false);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + key);
        }
        return view;
    }

    private View byText(View view, String text, boolean whole) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, its nearest clickable parent, or the list item that holds it. */
    private void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners() || v.isClickable()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    private void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? idName(view.getId()) : null;
            out.add((name != null ? name + "=" : "") + ((TextView) view).getText());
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
