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
        System.out.println("PAY " + get("meetingroomOrder/pay?orderId=904&payWay=11"));
        System.out.println("SETTLE " + get("rentPay/payIng?orderNo=904"));
        System.out.println("CANCEL " + get("meetingroomOrder/orderCancel?orderId=904"));
        step("refunds", () -> d.open("brarevio://RefundList"));
        step("refund", () -> d.tap("Maple Riverside Hub"));
        step("back7", () -> d.back());
        step("cate", () -> d.tap("head_title"));
        step("desk refunds", () -> d.tap("refund_list_cate_rent_rb"));
        step("place refunds", () -> d.tap("head_title").tap("refund_list_cate_place_rb"));
        step("act refunds", () -> d.tap("head_title").tap("refund_list_cate_active_rb"));
        step("back8", () -> d.back());
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(info).setSSID("WX_Cospace-3F");
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
        step("wifi", () -> d.open("brarevio://wifi"));
        step("back9", () -> d.back());
    }

    static android.webkit.WebView web(android.view.View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView w = web(((android.view.ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void member() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = Host.startBackend(app);
        d = new Driver().start((String) null).tap("agreement_button");
        d.login("13800000002", "123456");
        step("share", () -> d.open("brarevio://mediaShare?title=Hi&url=" + java.net.URLEncoder.encode(backend.baseUrl() + "news/detail?id=1", "UTF-8")));
        step("feed", () -> d.tap("Post to the feed"));
        step("vip", () -> d.tap(app.getString(cn.calriro.iCOOL.R.string.share_vip_now)));
        android.webkit.WebView web = web(d.top().getWindow().getDecorView());
        System.out.println("URL " + org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        Request request = new Request.Builder().url(backend.baseUrl() + "member/vip").header("Cookie", "xy_wuid=" + backend.state.newSession(2)).build();
        String html = new OkHttpClient().newCall(request).execute().body().string();
        System.out.println("HTML " + html);
        String link = html.substring(html.indexOf("brarevio://payment"), html.indexOf("\">Join")).replace("&amp;", "&");
        step("join", () -> org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        step("settle", () -> d.settle(1500));
        step("paid", () -> cn.calriro.iCOOL.pay.PayCallbackManager.getInstance().paySuccess());
        step("settle", () -> d.settle(1500));
        System.out.println("MEMBER " + backend.state.list("memberOrders") + backend.state.list("payments") + backend.state.find("users", "id", 2).get("member"));
    }
}
