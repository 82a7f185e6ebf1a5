/*
 * Bridge between a web page's JavaScript and the hosting Activity. The page calls the
 * @JavascriptInterface methods, and most of them forward a value to the activity's Handler as a
 * Message with a fixed code. The input flow has two stages. First, inputContent or
 * workstageInputContent stores a parsed value object, sets inputStyle and asks the host to open
 * its text input. Then, when the user publishes, inputContextResult picks postContent or
 * postWorkstageContent by inputStyle. These read the input box, escape the text, load a script
 * built from a string resource into the WebView and send code 1039.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.webview.JsInterface;
import cn.lanlarex.businessbase.webview.WebViewImageInterface;
import cn.lanlarex.businessbase.webview.WebViewInterface;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class OldJsInterface extends JsInterface implements Serializable {
    private Activity activity;
    private WebView webview;
    private WebViewImageInterface imageInterface;
    private Handler activityHandler;
    private WorkstageInputVo workstageInputVo;
    /**
     * 0 routes a publish to postContent and 1 to postWorkstageContent; only the two input methods
     * set it, on the UI thread.
     */
    private int inputStyle = 0;
    private WebActivityVo webActivityVo;

    public OldJsInterface(WebView webView) {
        this.webview = webView;
        // The WebView must have been created with an Activity context, or this cast throws in the
        // constructor.
        activity = (Activity) webView.getContext();
    }

    public void setActivityHandler(Handler activityHandler) {
        this.activityHandler = activityHandler;
    }

    @JavascriptInterface
    public void getSku(String skuId, String skuCount, String skuStatus,
                       String name, String mainImg, String price, String limitCount,
                       String buyCount) {

    }

    @JavascriptInterface
    public void showMessage(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @JavascriptInterface
    public void webFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public void webFinish(String isRefreshJsVoData) {
        // A null or malformed argument is swallowed, and the activity still finishes without a
        // result; optBoolean gives false when "needReload" is absent.
        try {
            JSONObject isRefreshJsVo = new JSONObject(isRefreshJsVoData);
            if (isRefreshJsVo.optBoolean("needReload")) {
                activity.setResult(Activity.RESULT_OK);
            }
        } catch (Exception e) {
        }
        activity.finish();
    }

    @JavascriptInterface
    public void showShareButton(boolean show) {
        // Without a handler from setActivityHandler, this call does nothing; the same holds for
        // the other handler-forwarding methods.
        if (activityHandler == null)
            return;
        Message msg = activityHandler.obtainMessage();
        msg.what = 1033;
        msg.obj = show;
        activityHandler.sendMessage(msg);
    }

    public void postContent() {
        // Nothing is posted until inputContent has parsed a WebActivityVo.
        if (webActivityVo == null) return;
        EditText etWebInput = (EditText) activity.findViewById(R.id.web_input);
        // The text is placed inside a script string, so characters that could end a quoted
        // JavaScript literal are escaped first.
        String content = escapeJsString(etWebInput.getText().toString());
        webview.loadUrl(
                activity.getString(R.string.web_js_post_content, content, webActivityVo.activityId, webActivityVo.parentId, webActivityVo.currentUserId));
        // This needs setActivityHandler to have been called before the user publishes.
        activityHandler.sendEmptyMessage(1039);
    }

    public void postWorkstageContent() {
        if (workstageInputVo == null) return;
        EditText etWebInput = (EditText) activity.findViewById(R.id.web_input);
        String content = escapeJsString(etWebInput.getText().toString());
        webview.loadUrl(activity.getString(R.string.web_js_workstage_post_content,
                content, workstageInputVo.getType(), workstageInputVo.getWorkstageId(), workstageInputVo.getParentId(), workstageInputVo.getUserId()));
        activityHandler.sendEmptyMessage(1039);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '`' || c == '$' || c == '%'
                    || c == '<' || c == '>' || c == '&' || c < 0x20
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void inputContent(final String content) {
        // JavaScript interface calls arrive off the UI thread, so parsing, the field writes and
        // the host call run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webActivityVo = GsonUtils.getGson().fromJson(content, WebActivityVo.class);
                inputStyle = 0;
                InputTextContentJsVo jsVo = new InputTextContentJsVo();
                // The input box opens empty on every call.
                jsVo.setContent("");
                // The context must implement WebViewInterface; the null check does not guard the
                // cast.
                WebViewInterface webViewInterface = (WebViewInterface) webview.getContext();
                if (webViewInterface != null) {
                    webViewInterface.inputTextContent(jsVo);
                }
            }
        });

    }

    @JavascriptInterface
    public void workstageInputContent(final String jsVo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputStyle = 1;
                workstageInputVo = GsonUtils.getGson().fromJson(jsVo, WorkstageInputVo.class);
                InputTextContentJsVo jsVo = new InputTextContentJsVo();
                jsVo.setContent("");
                WebViewInterface webViewInterface = (WebViewInterface) webview.getContext();
                if (webViewInterface != null) {
                    webViewInterface.inputTextContent(jsVo);
                }
            }
        });
    }

    /**
     * 输入框点击发布后回调
     */
    @Override
    public void inputContextResult() {
        // Any value other than 0 takes the workstage path.
        if (inputStyle == 0)
            postContent();
        else
            postWorkstageContent();
    }

    @JavascriptInterface
    public void showNavigationBar(boolean show) {
        if (activityHandler == null)
            return;
        Message message = activityHandler.obtainMessage();
        message.what = 1034;
        message.obj = show;
        activityHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void getShareContext(String[] urlImg, String content) {
        // 回调传URL链接给调用的方法
        if (imageInterface != null) {
            imageInterface.getShareContext(urlImg, content);
        }

        // imageInterface gets the arguments unchanged, but the handler gets the images only when
        // there is at least one, and gets content only when it is non-null.
        if (activityHandler != null && urlImg != null && urlImg.length > 0) {
            Message msg = activityHandler.obtainMessage();
            msg.what = 1027;
            msg.obj = urlImg;
            activityHandler.sendMessage(msg);
        }
        if (activityHandler != null && content != null) {
            Message msg = activityHandler.obtainMessage();
            msg.what = 1029;
            // Content is trimmed before sending, so "  hi " arrives as "hi".
            msg.obj = content.trim();
            activityHandler.sendMessage(msg);
        }
    }

    @JavascriptInterface
    public void setIsRefresh(boolean isRefresh) {
        if (activityHandler == null)
            return;
        Message message = activityHandler.obtainMessage();
        message.what = 1038;
        message.obj = isRefresh;
        activityHandler.sendMessage(message);
    }

    public void paySuccess() {
    }

    public void payFailure() {
    }

    @Override
    public void loadImageUrl(WebViewImageInterface webViewInterface) {
        // Stores the listener that getShareContext notifies; passing null stops those calls.
        this.imageInterface = webViewInterface;
    }

}
