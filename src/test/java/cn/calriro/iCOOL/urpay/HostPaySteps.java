package cn.calriro.iCOOL.urpay;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chinaums.pppay.p.b_2;
import com.chinaums.pppay.p.c_2;
import com.chinaums.pppay.p.d;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;

import backend.BackendServer;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import host.Driver;
import host.Host;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the host's payment and service tests do the same way. */
public final class HostPaySteps {
    private HostPaySteps() {
    }

    /**
     * Test-only: the next ChinaUMS request is answered "0000" (paid), once, as a wallet that pays
     * would; the stand-in itself never pays.
     */
    public static void walletPaysNext() throws ReflectiveOperationException {
        final Field instance = c_2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new c_2() {
            private b_2 listener;

            @Override
            public void setListener(b_2 listener) {
                this.listener = listener;
            }

            @Override
            public void d(d request) {
                try {
                    instance.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                listener.onResult("0000", "paid");
            }
        });
    }

    static BackendServer backend() {
        return Host.startBackend(RuntimeEnvironment.getApplication());
    }

    /** The launcher, past the consent dialog, logged in with a password. */
    static Driver loggedIn(String mobile) throws InterruptedException {
        // Payment listeners are one process's: each test is a fresh start.
        PayCallbackManager.getInstance().clearCallbacks();
        backend();
        Driver d = new Driver().start((String) null).tap("agreement_button");
        return d.login(mobile, "123456");
    }

    /** The data of a backend reply for the user's session, failing unless retCode is 0. */
    static JsonElement get(int user, String path) throws IOException {
        BackendServer backend = backend();
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .header("Cookie", "xy_wuid=" + backend.state.newSession(user)).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        if (reply.get("retCode").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + body);
        }
        return reply.get("data");
    }

    static String page(int user, String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Cookie", "xy_wuid=" + backend().state.newSession(user)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** A meeting order of user 1 for room Maple (¥120 an hour), booked days ahead at 10:00 for an hour, unpaid. */
    static String meetingOrder(int daysAhead) throws IOException {
        return get(1, "meetingroomOrder/orderCreate?meetingRoomId=1&startTime=20&endTime=22&reserveDate="
                + LocalDate.now().plusDays(daysAhead)).getAsJsonObject().get("orderId").getAsString();
    }

    /** The order's newest payment attempt. */
    static JsonObject latestPayment(String orderId) {
        JsonObject latest = null;
        for (JsonObject p : backend().state.filter("payments", "orderId", orderId)) {
            latest = p;
        }
        return latest;
    }

    static JsonObject order(String section, String id) {
        return backend().state.find(section, "id", id);
    }

    /** The person switches to the payment app and comes back without paying. */
    static void backFromCashier(Driver d) throws InterruptedException {
        Activity activity = d.top();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnResume(activity);
        });
        d.settle(4000);
    }

    static String text(Driver d, String id) {
        return text(d.find(id));
    }

    /** A text view's text, or the letters of a rotated text. */
    static String text(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(((TextView) ((ViewGroup) view).getChildAt(i)).getText());
        }
        return out.toString();
    }

    /** The text of the toast shown last (the app's toasts have their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(
                RuntimeEnvironment.getApplication().getResources().getIdentifier("toast_message", "id",
                        RuntimeEnvironment.getApplication().getPackageName()))).getText());
    }

    /** The list row that shows the text in the view with that id. */
    static View row(Driver d, String id, String text) {
        View root = d.top().getWindow().getDecorView();
        int viewId = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        View found = find(root, viewId, text);
        if (found == null) {
            throw new AssertionError("no row with " + text + "\n" + d.screen());
        }
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, int id, String text) {
        if (view.getId() == id && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address of the page the screen shows. */
    static String pageUrl(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebBaseFragment && f.isVisible()) {
                return f.getArguments().getString("url");
            }
        }
        return null;
    }
}
