package cn.lanlarex.lease;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import host.Driver;
import host.Host;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** What the lease tests share: the start, what a person sees, and orders made elsewhere. */
final class LeaseSteps {
    private LeaseSteps() {
    }

    static BackendServer backend() {
        return Host.startBackend(RuntimeEnvironment.getApplication());
    }

    /** The app from its launcher, the privacy dialog agreed, logged in as user 1. */
    static Driver loggedIn() throws InterruptedException {
        backend();
        Driver driver = new Driver().start((String) null);
        driver.tap("agreement_button");
        return driver.login("13800000001", "123456");
    }

    static String text(Driver driver, String id) {
        return String.valueOf(((TextView) driver.find(id)).getText());
    }

    /** The texts a person sees (not those of pages scrolled out of sight). */
    static List<String> seen(Driver driver) {
        return seen(driver, null);
    }

    /** The texts a person sees in the views with that id name (all views: null). */
    static List<String> seen(Driver driver, String id) {
        List<String> out = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        int viewId = id == null ? 0 : app.getResources().getIdentifier(id, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        seen(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : driver.top().getWindow().getDecorView(), viewId, out);
        return out;
    }

    private static void seen(View view, int id, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && (id == 0 || view.getId() == id)) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seen(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Lets the pagers on screen slide to the page chosen, frame by frame, as the screen would draw them. */
    static void slide(Driver driver) {
        List<ViewPager> pagers = new ArrayList<>();
        pagers(driver.top().getWindow().getDecorView(), pagers);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pagers.forEach(View::computeScroll);
        }
    }

    private static void pagers(View view, List<ViewPager> out) {
        if (view instanceof ViewPager) {
            out.add((ViewPager) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view with that id in the list row that shows the text (or a text that holds it). */
    static View inRow(Driver driver, String text, String id) {
        int viewId = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View row = row(driver.top().getWindow().getDecorView(), text, null);
        if (row == null || row.findViewById(viewId) == null) {
            throw new IllegalArgumentException("no " + id + " in a row with " + text);
        }
        return row.findViewById(viewId);
    }

    private static View row(View view, String text, View row) {
        if (view instanceof TextView && row != null && String.valueOf(((TextView) view).getText()).contains(text)) {
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = row(child, text, view instanceof RecyclerView ? child : row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, the app's own toast view included. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            Application app = RuntimeEnvironment.getApplication();
            return String.valueOf(((TextView) toast.getView().findViewById(
                    app.getResources().getIdentifier("toast_message", "id", app.getPackageName()))).getText());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Days of the lease shown from the check-in to the check-out field, both counted. */
    static long shownDays(Driver driver) {
        return ChronoUnit.DAYS.between(LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_in_date")),
                LocalDate.parse(text(driver, "long_rent_desk_order_confirm_check_out_date"))) + 1;
    }

    static String price(long amount) {
        return "¥" + BigDecimal.valueOf(amount).setScale(2);
    }

    /** The day n months after day, a month as many days as the month it starts in (as the date picker counts). */
    static LocalDate months(LocalDate day, int n) {
        for (int k = 0; k < n; k++) {
            day = day.plusDays(day.lengthOfMonth());
        }
        return day;
    }

    /** The rent of the days from..to at perMonth a whole month and perDay a day left over. */
    static long rent(long perMonth, long perDay, LocalDate from, LocalDate to) {
        long rent = 0;
        for (; !months(from, 1).isAfter(to.plusDays(1)); from = months(from, 1)) {
            rent += perMonth;
        }
        return rent + perDay * (ChronoUnit.DAYS.between(from, to) + 1);
    }

    /** Lets the app run until the screen shows the text (at most 10 s). */
    static void until(Driver driver, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !driver.screen().contains(text); i++) {
            driver.settle(200);
        }
    }

    static int orderedElsewhere(String leaseIdAndCount, int payType, int paidCycles) throws IOException {
        return orderedElsewhere(leaseIdAndCount, payType, paidCycles, 0);
    }

    /**
     * A lease of workstage 1 for three months from today plus fromDay that user 1 ordered elsewhere (for
     * company 1, desks "deskId_count-..."), with its first paidCycles cycles paid: returns its id.
     */
    static int orderedElsewhere(String leaseIdAndCount, int payType, int paidCycles, int fromDay) throws IOException {
        BackendServer backend = backend();
        String session = backend.state.newSession(1);
        LocalDate start = LocalDate.now().plusDays(fromDay);
        JsonObject order = get(backend, session, "leaseOrder/orderCreate?workstageId=1&companyId=1&payChannel=12&leaseIdAndCount="
                + leaseIdAndCount + "&startDate=" + start + "&endDate=" + months(start, 3).minusDays(1) + "&payType=" + payType);
        int id = order.get("orderId").getAsInt();
        for (int n = 0; n < paidCycles; n++) {
            JsonObject detail = get(backend, session, "leaseOrder/orderDetail?id=" + id);
            String pay = get(backend, session, "leaseOrder/orderPay?payChannel=12&cycleId=-1&orderId=" + id
                    + "&amount=" + detail.get("toPayAmount").getAsString()).get("paymentStr").getAsString();
            settle(backend, session, pay);
        }
        return id;
    }

    /** What the payment gateway does once a payment is made: payStr is what the app was handed. */
    static void settle(BackendServer backend, String session, String payStr) throws IOException {
        get(backend, session, "rentPay/payIng?payNumber=" + payStr.split(":")[1]);
    }

    static JsonObject get(BackendServer backend, String session, String path) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Cookie", "xy_wuid=" + session).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        if (reply.get("retCode").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + body);
        }
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }
}
