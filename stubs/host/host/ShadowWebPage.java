package host;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the WebView's renderer (Robolectric's own has no size, draws nothing and
 * never calls back): a page loads as in a browser, reporting onPageStarted, onReceivedTitle (the
 * page's title) and onPageFinished to the app's clients; reload() loads it again. Pages are fetched
 * from this machine only (the backend stand-in, the app's assets, what Host.pageAddress points
 * there); a page elsewhere fails as it does offline. The page takes its room and shows its text
 * plainly; Driver.screen() prints its address and text. A "javascript:" address runs nothing (there
 * is no script engine) and is only recorded. Robolectric's shadow keeps the bridge objects of
 * addJavascriptInterface (Driver.js calls them).
 */
@Implements(WebView.class)
public class ShadowWebPage extends ShadowWebView {
    private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");

    @RealObject
    private WebView web;
    private String page;
    private String title;
    private String text;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url.startsWith("javascript:")) {
            return;
        }
        page = url;
        web.setWillNotDraw(false);
        String html = null;
        try {
            html = fetch(url, web.getContext().getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        } catch (IOException e) {
            text = String.valueOf(e);
        }
        Matcher m = html == null ? null : TITLE.matcher(html);
        title = m != null && m.find() ? Html.fromHtml(m.group(1)).toString() : url;
        if (html != null) {
            text = Html.fromHtml(html.replaceAll("(?is)<head>.*?</head>", "")).toString().trim();
        }
        boolean failed = html == null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getWebViewClient() != null) {
                getWebViewClient().onPageStarted(web, url, null);
                if (failed) {
                    getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, text, url);
                }
            }
            if (getWebChromeClient() != null) {
                getWebChromeClient().onReceivedTitle(web, title);
            }
            if (getWebViewClient() != null) {
                getWebViewClient().onPageFinished(web, url);
            }
        });
    }

    private static String fetch(String url, String language) throws IOException {
        InputStream in;
        if (url.startsWith("file:///android_asset/")) {
            in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()));
        } else {
            String address = Host.pageAddress(url);
            if (address == null) {
                throw new IOException("not on this machine: " + url);
            }
            HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
            http.setRequestProperty("Accept-Language", language);
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                http.setRequestProperty("Cookie", cookies);
            }
            in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
            if (in == null) {
                return "";
            }
        }
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Implementation
    @Override
    protected void reload() {
        super.reload();
        if (page != null) {
            loadUrl(page, null);
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return page;
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    /** Takes the room it is given, as a browser's page does. */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(0, heightSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(web, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    /** Draws the page's text, plainly. */
    @Implementation
    protected void onDraw(Canvas canvas) {
        if (text != null) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * web.getResources().getDisplayMetrics().density);
            canvas.save();
            canvas.translate(16, 16);
            StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, web.getWidth() - 32)).build().draw(canvas);
            canvas.restore();
        }
    }

    /** The page's text, or why it could not be fetched; null before a page loads. */
    public String text() {
        return text;
    }
}
