/*
 * Helpers for the meeting and desk UI tests. They start the in-process backend through Host and
 * bring the app to a logged-in state through a Driver. They read what is visibly shown by walking
 * the view tree of the top dialog or activity window, and they send touches to lists, time pickers
 * and the calendar. Booking builds a RoomReserveVo and hands it to the order-confirm route through
 * JBInterceptor. The backend helpers read orders and payments from the backend's state and call
 * its HTTP endpoints with OkHttp under a session cookie. The view helpers search driver.top(), so
 * the driver must already show an activity.
 */
package cn.lanlarex.meeting;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.meeting.beans.RoomReserveVo;
import cn.lanlarex.www.ui.utils.UWTimePicker;

import com.draveza.calendarview.MonthView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarex.jbInterceptor.JBInterceptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import host.Driver;
import host.Host;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** What the meeting and desk tests share: the start, what a person sees and does, the backend. */
final class MeetingSteps {
    /**
     * The class holds static helpers only and is never instantiated.
     */
    private MeetingSteps() {
    }

    /**
     * Each call goes through Host.startBackend with the Robolectric application. newest, settle
     * and get call it again to reach the server's state and base URL, rather than keeping it in a
     * field.
     */
    static BackendServer backend() {
        return Host.startBackend(RuntimeEnvironment.getApplication());
    }

    /** The app from its launcher, the privacy dialog agreed, logged in as user 1. */
    static Driver loggedIn() throws InterruptedException {
        // The backend is started first, ahead of the app start and the login below.
        backend();
        Driver driver = new Driver().start((String) null);
        // The privacy dialog is agreed before the login step is driven.
        driver.tap("agreement_button");
        return driver.login("13800000001", "123456");
    }

    static String text(Driver driver, String id) {
        // The found view is cast to TextView, so an id naming any other kind of view fails with
        // ClassCastException. String.valueOf turns the CharSequence into a String.
        return String.valueOf(((TextView) driver.find(id)).getText());
    }

    /** The texts a person sees: on the dialog on top, else on the screen. */
    static List<String> seen(Driver driver) {
        List<String> out = new ArrayList<>();
        // Only the latest dialog Robolectric recorded is checked. If it is still showing, its
        // window alone is searched and the activity behind it is not. Id 0 means no id filter.
        Dialog dialog = ShadowDialog.getLatestDialog();
        seen(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : driver.top().getWindow().getDecorView(), 0, out);
        return out;
    }

    /** The texts a person sees in the views with that id name. */
    static List<String> seen(Driver driver, String id) {
        // Unlike the dialog-aware overload, this one searches only the activity window. A name
        // with no id resource resolves to 0, which the walker reads as no filter.
        List<String> out = new ArrayList<>();
        seen(driver.top().getWindow().getDecorView(), id(id), out);
        return out;
    }

    /**
     * Pre-order walk, so a parent's text comes before its children's. A view that is not shown, or
     * has no rect inside the window, is pruned together with its whole subtree. Text hidden by a
     * parent, or scrolled fully out of the window, is never collected.
     */
    private static void seen(View view, int id, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, so a blank label adds nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && (id == 0 || view.getId() == id)) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seen(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    static View row(Driver driver, String text) {
        // The walk starts with no row, so a matching text outside any RecyclerView is never
        // returned.
        View row = row(driver.top().getWindow().getDecorView(), text, null);
        if (row == null) {
            throw new IllegalArgumentException("no row with " + text);
        }
        return row;
    }

    /**
     * The row argument carries the RecyclerView child that the current view sits under. Descending
     * from a RecyclerView makes each direct child the candidate, and deeper levels pass it on; in
     * nested lists the innermost one wins. The match must be the exact full text of a shown
     * TextView, and the first hit in depth-first order is returned. Example: RecyclerView > item
     * layout > TextView "X": the item layout is returned.
     */
    private static View row(View view, String text, View row) {
        if (view instanceof TextView && row != null && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = row(child, text, view instanceof android.support.v7.widget.RecyclerView ? child : row);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when the app has no id with that name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The time pickers on the screen, top first. */
    static List<UWTimePicker> pickers(Driver driver) {
        List<UWTimePicker> out = new ArrayList<>();
        // Through collect, the pickers are listed in pre-order, so "top first" means their order
        // in the view tree.
        collect(driver.top().getWindow().getDecorView(), UWTimePicker.class, out);
        return out;
    }

    /** The calendar's months shown on the date filter. */
    static List<MonthView> months(Driver driver) {
        List<MonthView> out = new ArrayList<>();
        collect(driver.top().getWindow().getDecorView(), MonthView.class, out);
        return out;
    }

    /**
     * Only isShown is checked, not the visible rect as in seen. Views that are attached and shown
     * but scrolled out of the window are still collected. A matching view's children are searched
     * too, so nested matches also appear.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** A person scrolls the list to its end. */
    static void scrollToEnd(Driver driver, android.support.v7.widget.RecyclerView list) throws InterruptedException {
        // The jump brings the last item in by code. The touch drag that follows starts at the
        // list's centre and moves upward, so the content moves toward the end as a finger would
        // make it. An empty adapter makes the jump target -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle(300);
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Step i is sent at t + 100·i ms and y − 20·i, so the finger ends 100 px above centre by
        // step 5. This matches the ACTION_UP at t + 1000 ms.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 100, 0));
        // Advancing the main looper's clock by two seconds lets delayed work posted by the scroll
        // run before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.settle(1500);
    }

    /** Taps the half hour slot (counted from the room's opening) on the picker. */
    static void tapSlot(Driver driver, UWTimePicker picker, int slot) throws InterruptedException {
        // The bar is dragged until the half hour shows on the screen.
        float x = (slot + 0.5f) * picker.getStepWidth();
        // The picker is scrolled so the slot's centre lands mid-view, with the scroll clamped at 0
        // for early slots. Example: step width 60 and slot 3 give x = 210; with width 400 the
        // scroll is 10 and the touch lands at 200.
        picker.scrollTo((int) Math.max(0, x - picker.getWidth() / 2f), 0);
        // The touch point is turned from content into view coordinates using the scroll actually
        // applied, which can differ from the one requested.
        driver.touch(picker, x - picker.getScrollX(), picker.getHeight() / 2f);
    }

    /** Taps tomorrow on the calendar of the date filter. */
    static void tapTomorrow(Driver driver) throws InterruptedException {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        List<MonthView> months = new ArrayList<>();
        collect(driver.top().getWindow().getDecorView(), MonthView.class, months);
        // Index 0 is used when tomorrow is in the current month, else 1, so the filter must show
        // the current month's view before the next.
        MonthView month = months.get(tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 0 : 1);
        // The screen is drawn before a person sees it (the month lays out its cells when drawn).
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) tomorrow.clone();
        first.set(Calendar.DATE, 1);
        // Zero-based cell in a Sunday-first grid (DAY_OF_WEEK gives Sunday as 1). Example: a month
        // starting on Wednesday (4) and tomorrow on the 10th give 4 + 10 − 2 = 12, that is column
        // 5 (Friday), row 1.
        int position = first.get(Calendar.DAY_OF_WEEK) + tomorrow.get(Calendar.DATE) - 2;
        float dp = month.getResources().getDisplayMetrics().density;
        float cell = (month.getWidth() - month.getPaddingLeft() - month.getPaddingRight()) / 7f;
        // Columns split the width inside the padding into seven. Rows are taken as 56dp tall,
        // below a 27dp offset under the top padding.
        driver.touch(month, month.getPaddingLeft() + (position % 7 + 0.5f) * cell,
                month.getPaddingTop() + 27 * dp + (position / 7 + 0.5f) * 56 * dp);
        // The clock moves on, so that the list is laid out again with the day's rooms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        driver.settle(300);
    }

    static String tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // %tF formats as yyyy-MM-dd. The day comes from the same default-zone Calendar arithmetic
        // as tapTomorrow.
        return String.format("%tF", tomorrow);
    }

    /** Cedar tomorrow from..to (HH:mm), as the booking page hands it to the route, with the companies given. */
    static void bookHourly(Driver driver, String from, String to, String hours, CompanyVo... companies) throws InterruptedException {
        // The room's opening runs 09:00–20:00, with a price of 240 per hour. The hours string must
        // parse as a BigDecimal: "1.5" gives a total of 360.0, and the same string fills hours and
        // payHours.
        RoomReserveVo vo = new RoomReserveVo();
        vo.setMeetingRoomId(2);
        vo.setMeetingRoomName("Cedar");
        vo.setStageName("Riverside Hub");
        vo.setWorkstageAddress("88 River Road");
        vo.setCity("Shanghai");
        vo.setFloor(5);
        vo.setSelectDate(tomorrow());
        vo.setOpenStartTime("09:00");
        vo.setOpenEndTime("20:00");
        // from and to are appended to tomorrow's date after a space, giving "yyyy-MM-dd HH:mm".
        vo.setStartTime(tomorrow() + " " + from);
        vo.setEndTime(tomorrow() + " " + to);
        vo.setHours(hours);
        vo.setPayHours(hours);
        vo.setRentalPrice(new BigDecimal(240));
        vo.setTotalPrice(new BigDecimal(240).multiply(new BigDecimal(hours)));
        vo.setMeetingType(1);
        vo.setAllowTime(1);
        // With no companies passed, the list is empty rather than null, and the coupon list is
        // always set empty.
        ArrayList<CompanyVo> list = new ArrayList<>();
        for (CompanyVo c : companies) {
            list.add(c);
        }
        vo.setList(list);
        vo.setListCouponsVo(new ArrayList<>());
        Intent intent = new Intent();
        intent.putExtra("roomReserveVo", vo);
        // The route is opened from the top activity with the vo under the "roomReserveVo" extra.
        JBInterceptor.getInstance().nativeImp(driver.top(), "brarevio://ShortRentMeetOrderConfirm", intent);
        driver.settle(1500);
    }

    /** The user's newest order in the section on the backend. */
    static JsonObject newest(String section) {
        // The last entry for user 1 in the section's list order is taken as the newest. The result
        // is null when there is none.
        JsonObject newest = null;
        for (JsonElement e : backend().state.list(section)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1) {
                newest = e.getAsJsonObject();
            }
        }
        return newest;
    }

    /** What the payment gateway does once the latest payment of the order is made. */
    static void settle(int orderId) throws IOException {
        BackendServer backend = backend();
        String payNumber = null;
        // The loop keeps the last payment listed for the order, which is what "latest" means here.
        for (JsonElement e : backend.state.list("payments")) {
            if (e.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                payNumber = e.getAsJsonObject().get("payNumber").getAsString();
            }
        }
        get(backend.state.newSession(1), "rentPay/payIng?payNumber=" + payNumber);
    }

    static JsonObject get(String session, String path) throws IOException {
        // Each call builds a new OkHttpClient and sends the session as the xy_wuid cookie.
        Request request = new Request.Builder().url(backend().baseUrl() + path).header("Cookie", "xy_wuid=" + session).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        // A non-zero retCode fails the step with the path and the raw body.
        if (reply.get("retCode").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + body);
        }
        // A data value that is not a JSON object, such as null or an array, yields an empty
        // object.
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }
}
