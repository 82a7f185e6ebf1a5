package cn.calriro.iCOOL.urpay;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import backend.BackendServer;
import host.Driver;
import host.Host;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScratchHostPay {
    Driver d;
    BackendServer backend;

    void p(String what) {
        System.out.println("### " + what + "\n" + d.screen());
    }

    void step(String what, Step s) {
        try {
            s.run();
            p(what);
        } catch (Throwable e) {
            System.out.println("### FAIL " + what);
            e.printStackTrace(System.out);
        }
    }

    interface Step {
        void run() throws Exception;
    }

    String get(String path) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Cookie", "xy_wuid=" + backend.state.newSession(1)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        d = new Driver().start((String) null).tap("agreement_button");
        d.login("13800000001", "123456");
        String date = LocalDate.now().plusDays(2).toString();
        System.out.println("CREATE " + get("meetingroomOrder/orderCreate?meetingRoomId=1&reserveDate=" + date + "&startTime=20&endTime=22"));
        step("orderList", () -> d.open("brarevio://orderList"));
        step("pay go", () -> d.tap("rent_hour_order_pay_go"));
        step("alipay", () -> d.tap("layout_payment_method_alipay"));
        step("pay", () -> d.tap("tv_order_pay_ensure"));
        System.out.println("PAYMENTS " + backend.state.list("payments"));
        step("back", () -> d.back());
        step("leave", () -> d.tap("确定离开"));
        step("cate", () -> d.tap("head_title"));
        step("place", () -> d.tap("order_list_cate_place_rb"));
        step("back2", () -> d.back());
        step("report", () -> d.open("brarevio://report"));
        step("stage", () -> d.tap("lb_transaction_static3"));
        step("pick", () -> d.tap("Riverside Hub"));
        step("type", () -> d.type("et_transaction_desc", "The tap leaks"));
        step("submit", () -> d.tap("head_right_text"));
        System.out.println("ISSUES " + backend.state.list("issueOrders"));
        step("approval", () -> d.open("brarevio://Approval"));
        step("item", () -> d.tap("Equipment request"));
        step("save empty", () -> d.tap("button"));
        step("back3", () -> d.back());
        step("back4", () -> d.back());
        step("myApproval", () -> d.open("brarevio://myApproval"));
        step("first", () -> d.tap("待审批"));
        step("back5", () -> d.back());
        step("back6", () -> d.back());
        step("refunds", () -> d.open("brarevio://RefundList"));
        step("back7", () -> d.back());
        step("wifi", () -> d.open("brarevio://wifi"));
        step("back8", () -> d.back());
        step("face", () -> d.open("brarevio://Face"));
        step("photo", () -> d.tap("tv_photo"));
        step("back9", () -> d.back());
        step("back10", () -> d.back());
        step("paystate", () -> d.open("brarevio://OrderPayState?orderId=701"));
        step("back11", () -> d.back());
        step("paynow", () -> d.open("brarevio://ActivitesOrderPayNow?orderId=901"));
        step("submitnow", () -> d.tap("order_payment_submit"));
        step("back12", () -> d.back());
    }
}
