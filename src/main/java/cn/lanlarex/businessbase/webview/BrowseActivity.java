/*
 * Browser screen built on the shared web activity. It shows the close button, gives the share
 * button a menu image and keeps the intent URL as given. Before sharing, it asks the page for its
 * title through JavaScript on KitKat and later. It then sends the image, description, URL and
 * title to the interceptor's "mediaShare" route. Finger-pull refresh is turned off on every
 * resume.
 */
package cn.lanlarex.businessbase.webview;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class BrowseActivity extends WebBaseActivity {

    @Override
    public void initLayout() {
        super.initLayout();
        findViewById(R.id.head_view_close).setVisibility(View.VISIBLE);
        titleShare.setBackgroundResource(R.drawable.browse_menu);
    }

    @Override
    protected void getUrl() {
        // Unlike the base getUrl, urlAddSourceApp is not applied, so url and oldUrl end up as the
        // same string. With no "url" extra, both keep their previous values.
        if (null != getIntent() && getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            oldUrl = getIntent().getStringExtra("url");
        }
    }

    @Override
    public String urlAddSourceApp(String oldUrl) {
        // Returning the input unchanged means redirect reloads in UWWebViewClient, which pass the
        // URL through urlAddSourceApp on a BaseActivity, load exactly the URL they were given.
        return oldUrl;
    }

    @Override
    public void toMediaShare(final String[] imageUrl , final String desc) {
        /**
         * 版本兼容问题
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript exists only from KitKat, and WebView calls must run on the UI
            // thread, so the evaluation is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the host the script checks, it returns the page's msg_title variable.
                    // Everywhere else it returns document.title.
                    webFragment.getWebView().evaluateJavascript("(function getTitle() {\n" +
                                    "            if (location.host == 'mp.weixin.qq.com') {\n" +
                                    "                return msg_title\n" +
                                    "            } else {\n" +
                                    "                return document.title\n" +
                                    "            }\n" +
                                    "         })();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                    String title = decodeJsValue(value);
                                    // A null result (JavaScript null or undefined, or unparseable
                                    // output) keeps the current titleString instead of clearing
                                    // it.
                                    if (null != title) {
                                        titleString = title;
                                    }
                                    // Sharing waits for the callback so that it uses the freshly
                                    // read title. On older versions, the existing titleString is
                                    // shared as is.
                                    mediaShare(imageUrl , desc);
                                }
                            });
                }
            });
        } else {
            mediaShare(imageUrl , desc);
        }
    }

    /**
     * Turns the JSON-encoded result of evaluateJavascript into plain text, or null when there is none.
     */
    private static String decodeJsValue(String value) {
        try {
            // The result arrives JSON-encoded. Wrapping it in brackets lets JSONArray parse it, so
            // "\"Hello\"" becomes ["Hello"] and yields Hello. The text null becomes [null], which
            // isNull turns into a Java null.
            JSONArray array = new JSONArray("[" + value + "]");
            return array.isNull(0) ? null : array.getString(0);
        } catch (JSONException e) {
            return null;
        }
    }

    private void mediaShare(String[] imageUrl , String desc){
        Intent intent = new Intent();
        intent.putExtra("isSend", true);
        // Only the first image is used. With no images, shareImg keeps its earlier value, which is
        // the empty string or what getShare set.
        if (null != imageUrl && imageUrl.length > 0) {
            shareImg = imageUrl[0];
        }
        intent.putExtra("thumbnailImage", shareImg);
        shareDesc = desc;
        intent.putExtra("url", shareUrl);
        intent.putExtra("title", titleString);
        intent.putExtra("desc", shareDesc);

        // The result comes back under request code 1036. The base onActivityResult acts only on
        // code 12, so it ignores this one.
        JBInterceptor.getInstance().nativeImpWithSchema(this, "mediaShare", intent, 1036);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout must contain swipe_layout as a MaterialRefreshLayout; the cast and the call
        // below do no null check.
        MaterialRefreshLayout materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.swipe_layout);
        materialRefreshLayout.setCanFingerRefresh(false);
    }
}
