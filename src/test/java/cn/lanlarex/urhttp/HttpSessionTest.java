/*
 * Tests the app's HTTP layer against a local backend that is started before each test. Requests go
 * through Http with a callback, and call() turns that callback into a plain return value by idling
 * the main looper until a result arrives. A login is posted directly through the client from
 * RetrofitManager. The user-center request is then made before and after that login, so the test
 * can see the session cookie change the answer from error code 257 to the user's own record.
 */
package cn.lanlarex.urhttp;

import android.app.Application;
import android.os.Looper;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.req.UserReq;
import cn.lanlarex.urhttp.bean.ApiResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import host.Host;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope, its error codes and the session cookie, through the app's own HTTP classes. */
@RunWith(RobolectricTestRunner.class)
public class HttpSessionTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with the backend up for this application, so every request below has a
        // server to answer it.
        Host.startBackend(app);
    }

    /** Runs a request through Http and waits for its one callback: a reply or an ApiResult error. */
    private Object call(rx.Observable<String> observable) throws InterruptedException {
        // Stays null until one of the callbacks fires; a null reply body is stored as "" so that
        // an empty success still ends the wait below.
        AtomicReference<Object> out = new AtomicReference<>();
        new Http(app).request(observable, String.class, new Http.HttpRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                out.set(s == null ? "" : s);
            }

            @Override
            public void onError(ApiResult error) {
                out.set(error);
            }
        });
        // Allows up to 500 rounds of idling the main looper plus a 10 ms sleep (about 5 s of
        // sleeping), because any callback queued on the main thread only runs when the looper is
        // idled.
        for (int i = 0; i < 500 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout fails here with a clear message, instead of as a ClassCastException in the
        // caller.
        assertNotNull("no reply", out.get());
        return out.get();
    }

    private Response login(String mobile, String password) throws Exception {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("nationalCode", "86");
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        // The form holds the app's default params plus mobile, password and nationalCode, so the
        // server sees the same fields the app's own login sends.
        Request request = new Request.Builder().url(HttpConstant.UW_AUTH_BASE_URL + "passport/formlogin")
                .post(form.build()).build();
        // Uses the client that RetrofitManager builds, so any cookie in the reply goes through the
        // same cookie handling that the later Http calls depend on.
        return RetrofitManager.getInstance().buildClient().newCall(request).execute();
    }

    @Test
    public void userCenterNeedsTheSessionCookieThatLoginStores() throws Exception {
        Object before = call(UserReq.getInstance().ucenter());
        // Without the cookie, the server's code 257 comes back through onError as an ApiResult,
        // not as a reply string.
        assertEquals(257, ((ApiResult) before).getCode());

        assertEquals(200, login("13800000002", "123456").code());
        Object after = call(UserReq.getInstance().ucenter());
        // With the cookie, the reply is the raw JSON body string, which is parsed here to read the
        // user's mobile.
        assertEquals("13800000002", new JSONObject((String) after).getString("mobile"));

        // Any other failure keeps the server's code and message.
        ApiResult error = (ApiResult) call(UserReq.getInstance().uhome("999"));
        assertEquals(1, error.getCode());
        assertTrue(error.getMessage().length() > 0);
    }
}
