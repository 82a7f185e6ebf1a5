package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner: runs the app under Robolectric (the Android host here) with the backend
 * stand-in, then takes a person's commands, from a file or typed, one a line:
 * tap TEXT|ID, type ID TEXT, back, open URL (a route URL as a link or push opens it),
 * shot FILE.png, print, wait [ms], quit.
 * System properties: start.app (an Application class, e.g. a module's debug one),
 * start.activity (the first activity; default: the manifest's launcher), start.script (a file).
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Takes the Application from start.app when it is given. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Config buildGlobalConfig() {
            Config.Builder builder = new Config.Builder();
            String app = System.getProperty("start.app");
            if (app != null && !app.isEmpty()) {
                try {
                    builder.setApplication((Class<? extends Application>) Class.forName(app));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return builder.build();
        }
    }

    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Deque<Integer> requestCodes = new ArrayDeque<>();
        private Application app;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            BackendServer backend = Host.startBackend(app);
            System.out.println("backend at " + backend.baseUrl());
            String first = System.getProperty("start.activity");
            Intent intent = first == null || first.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, first);
            launch(intent, -1);
            settle(1500);
            print();
            String script = System.getProperty("start.script");
            BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                    ? new InputStreamReader(System.in) : new FileReader(script));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.equals("quit")) {
                    break;
                }
                try {
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
            }
        }

        private void command(String line) throws Exception {
            String[] words = line.split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    click(find(arg));
                    settle(1500);
                    break;
                case "type": {
                    String[] parts = arg.split("\\s+", 2);
                    ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1] : "");
                    settle(300);
                    break;
                }
                case "back":
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        top().onBackPressed();
                    }
                    settle(800);
                    break;
                case "open":
                    JBInterceptor.getInstance().interceptUri(top(), arg);
                    settle(1500);
                    break;
                case "shot":
                    shot(arg);
                    break;
                case "print":
                    print();
                    break;
                case "wait":
                    settle(arg.isEmpty() ? 1500 : Long.parseLong(arg));
                    break;
                default:
                    System.out.println("! unknown command");
            }
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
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
            } catch (Exception e) {
                System.out.println("! could not open " + name + ": " + e);
            }
        }

        /** Runs the main looper for a while, so that replies from the backend arrive, and follows the app's navigation. */
        private void settle(long millis) throws InterruptedException {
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
        private View find(String key) {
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

        private void print() {
            Activity top = top();
            System.out.println("screen: " + (top == null ? "none" : top.getClass().getName()));
            List<String> texts = new ArrayList<>();
            if (top != null) {
                texts(root(), texts);
            }
            System.out.println("  " + String.join(" | ", texts));
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("  toast: " + toast);
            }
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

        private void shot(String file) throws Exception {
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
}
