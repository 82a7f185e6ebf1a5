/*
 * Bridges JavaScript calls from a WebView page to native Android actions and reports results back
 * to the page. Each exposed method parses its JSON argument with Gson into a request object and
 * stores it in the shared jsInterfaceVo field. It then acts: it navigates through the URI
 * interceptor, changes the window or bars, starts a payment, or posts a request on the
 * LiveDataBus. Replies go to the page's DANativeApi.callback through resultBoolean and the
 * handler, or through resultJs once result() receives an activity result. Requests answered later
 * are kept in jsMap by request code. Because every call overwrites jsInterfaceVo, the newest call
 * decides which callback a later reply reaches.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.webview.JsInterface;
import cn.lanlarex.businessbase.webview.WebViewInterface;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;
import cn.lanlarex.businessbase.widget.UWPromptDialog;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.MainHandlerUtils;
import cn.lanlarex.www.utils.StatusBarUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.Gson;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidJsInterface extends JsInterface implements Serializable, PayResultListener {

    /**
     * Set only by longRentStationPayment and never cleared here, so the payment callbacks may see
     * the helper from an earlier long-rent call.
     */
    private RentLongPayJsUtil rentLongPayJsUtil;
    /**
     * The page's WebView; its context is cast to Activity throughout, so it must be hosted by an
     * Activity.
     */
    private WebView view;
    /**
     * The request that is currently waiting for a reply; it carries the callback id and the
     * completion flag that the replies read.
     */
    private JsInterfaceVo jsInterfaceVo;
    private static final int RESULT_BOOLEAN = 0x0001;
    private static final int SHOW_MESSAGE = 0X0003;
    public static final int RESULT_LOCATION = 0X0004;
    public static final int RESULT_WORKSTAGE = 0X0005;
    /**
     * Shared Gson instance used to turn each JSON argument into its request class.
     */
    private final Gson gson;
    /**
     * A value of -1 means the height has not been recorded yet; webViewResize fills minHeight on
     * the first zero-height call and maxHeight on the first non-zero call.
     */
    private int minHeight = -1;
    private int maxHeight = -1;
    /**
     * Pending requests keyed by request code, such as RESULT_LOCATION; result() looks them up and
     * resultJs removes them once it has replied.
     */
    private HashMap<Integer, JsInterfaceVo> jsMap = new HashMap<>();

    public AndroidJsInterface(WebView webview) {
        this.view = webview;
        gson = GsonUtils.getGson();
    }


    /**
     * Keeps the request for the reply and hands the interceptor a URI built from its schema plus
     * "choosePhoneContact"; it adds no jsMap entry, so the later reply in result() uses whatever
     * jsInterfaceVo holds by then.
     */
    @JavascriptInterface
    public void choosePhoneContact(final String parameter) {
        jsInterfaceVo = gson.fromJson(parameter, JsInterfaceVo.class);
        //通讯录
        JBInterceptor.getInstance().interceptUri((Activity) view.getContext(),
                JBInterceptor.getInstance().getSchema() + "choosePhoneContact", 0);
    }


    /**
     * 分享
     */
    @JavascriptInterface
    public void share(final String parameter) {
        // Gson returns null for a null or empty argument, which the null check below absorbs; this
        // method never calls back to the page.
        ShareJsInterfaceVo shareJsInterfaceVo = gson.fromJson(parameter, ShareJsInterfaceVo.class);
        jsInterfaceVo = shareJsInterfaceVo;
        if (isWI(view.getContext())) {
            WebViewInterface webViewShareInterface = ((WebViewInterface) view.getContext());
            if (shareJsInterfaceVo == null || webViewShareInterface == null)
                return;
            webViewShareInterface.getShare(shareJsInterfaceVo.getTitle(), shareJsInterfaceVo.getDesc(), shareJsInterfaceVo.getUrl(), shareJsInterfaceVo.getImgUrl());
        }
    }


    /**
     * 支付
     */
    @JavascriptInterface
    public void payment(final String parameter) {
        // The Payer reports back through paySuccess or payFailure on this object, and those send
        // the boolean callback for the stored request.
        final PaymentJsInterfaceVo paymentJsInterfaceVo = gson.fromJson(parameter, PaymentJsInterfaceVo.class);
        jsInterfaceVo = paymentJsInterfaceVo;
        final Payer mPayer = new Payer((Activity) view.getContext());
        mPayer.registerCallback(this);
        mPayer.pay(paymentJsInterfaceVo.getPayWay(), paymentJsInterfaceVo.getPaymentInfo());
    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    public void navigateTo(final String parameter) {
        // The parsing and the navigation run on the main thread, because JavaScript interface
        // methods are called on a WebView background thread.
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final NavigateJsInterfaceVo navigateJsInterfaceVo = gson.fromJson(parameter, NavigateJsInterfaceVo.class);
                jsInterfaceVo = navigateJsInterfaceVo;
                JBInterceptor.getInstance().interceptUri((Activity) view.getContext(), navigateJsInterfaceVo.getUrl(), 7);
                resultBoolean(true);
            }
        });


    }

    /**
     * 跳转新的页面
     */
    @JavascriptInterface
    public void redirectTo(final String parameter) {
        NavigateJsInterfaceVo navigateJsInterfaceVo = gson.fromJson(parameter, NavigateJsInterfaceVo.class);
        jsInterfaceVo = navigateJsInterfaceVo;
        Activity activity = (Activity) view.getContext();
        String url = navigateJsInterfaceVo.getUrl();
        // Adds the replace marker with & when the URL already has a query and with ? otherwise,
        // for example "page?a=1" becomes "page?a=1&navigationType=replace".
        if (url != null && url.contains("?")) {
            url = TextUtils.concat(url, "&navigationType=replace").toString();
        } else {
            url = TextUtils.concat(url, "?navigationType=replace").toString();
        }
        JBInterceptor.getInstance().interceptUri(activity, url, 7);
        resultBoolean(true);
    }

    /**
     * 销毁当前页面 返回首页或之前的页面
     */
    @JavascriptInterface
    public void navigateBack(final String parameter) {
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) view.getContext();
                // The activity is finished before the reply is sent; the callback is still queued
                // on the handler afterwards.
                activity.finish();
                jsInterfaceVo = gson.fromJson(parameter, JsInterfaceVo.class);
                resultBoolean(true);
            }
        });

    }

    /**
     * 显示文字
     */
    @JavascriptInterface
    public void showMessage(final String parameter) {
        MessageJsInterfaceVo messageJsInterfaceVo = gson.fromJson(parameter, MessageJsInterfaceVo.class);
        jsInterfaceVo = messageJsInterfaceVo;
        // The toast goes through the handler, and the boolean reply is queued on the same handler
        // after it, so the toast message is handled first.
        final Message msg = new Message();
        msg.what = SHOW_MESSAGE;
        msg.obj = messageJsInterfaceVo.getMessage();
        handler.sendMessage(msg);
        resultBoolean(true);
    }


    /**
     * 显示lodeing
     */
    @JavascriptInterface
    public void showLoading(final String parameter) {
        // The loading dialog is touched only on the main thread; hideLoading below uses the same
        // pattern to dismiss it.
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final MessageJsInterfaceVo messageJsInterfaceVo = gson.fromJson(parameter, MessageJsInterfaceVo.class);
                jsInterfaceVo = messageJsInterfaceVo;
                LoadingDialogUtil.showLoading((Activity) view.getContext());
                resultBoolean(true);
            }
        });


    }

    /**
     * 隐藏lodeing
     */
    @JavascriptInterface
    public void hideLoading(final String parameter) {
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final MessageJsInterfaceVo messageJsInterfaceVo = gson.fromJson(parameter, MessageJsInterfaceVo.class);
                jsInterfaceVo = messageJsInterfaceVo;
                LoadingDialogUtil.dismiss((Activity) view.getContext());
                resultBoolean(true);
            }
        });


    }

    /**
     * 显示或隐藏 navigationBar
     */
    @JavascriptInterface
    public void showNavigationBar(final String parameter) {

        // Sends no callback to the page.
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final NavigationBarJsVo navigationBarJsVo = gson.fromJson(parameter, NavigationBarJsVo.class);
                jsInterfaceVo = navigationBarJsVo;
                if (isWI(view.getContext())) {
                    WebViewInterface webViewShareInterface = ((WebViewInterface) view.getContext());
                    if ((navigationBarJsVo != null) && (webViewShareInterface != null)) {
                        webViewShareInterface.showNavigationBar(navigationBarJsVo.isShow());
                    }
                }

                // The status bar step needs a BaseActivity host and a parsed request;
                // isShowStatusBarView false calls initThemeWindow(false, 0), and true clears
                // FLAG_TRANSLUCENT_STATUS.
                if (!(view.getContext() instanceof BaseActivity) || navigationBarJsVo == null) return;
                if (navigationBarJsVo.isShowStatusBarView() == false) {
                    ((BaseActivity) view.getContext()).initThemeWindow(false,0);
                } else {
                    ((BaseActivity) view.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        });


    }


    /**
     * 设置 状态栏 样式
     */
    @JavascriptInterface
    public void setStatusBarStyle(final String parameter) {

        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final NavigationBarJsVo navigationBarJsVo = gson.fromJson(parameter, NavigationBarJsVo.class);
                jsInterfaceVo = navigationBarJsVo;
                if ((view.getContext() instanceof BaseActivity)) {
                    // Only style 1 asks for a light status bar; 0, which a missing key also gives,
                    // and any other value ask for a dark one. No callback is sent.
                    StatusBarUtils.setLightStatusBar((Activity) view.getContext(), navigationBarJsVo.getStyle() == 1 ? true : false);
                }
            }
        });


    }


    /**
     * 是否显示 navigationBar 上的分享按钮
     */
    @JavascriptInterface
    public void showShareButton(final String parameter) {

        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final NavigationBarJsVo navigationBarJsVo = gson.fromJson(parameter, NavigationBarJsVo.class);
                jsInterfaceVo = navigationBarJsVo;
                if (isWI(view.getContext())) {
                    WebViewInterface webViewShareInterface =
                            ((WebViewInterface) view.getContext());
                    if (navigationBarJsVo != null && webViewShareInterface != null)
                        webViewShareInterface.showShareButton(navigationBarJsVo.isShow());
                }
                resultBoolean(true);
            }
        });


    }

    /**
     * True only when the host context implements WebViewInterface; callers check this before they
     * cast the context.
     */
    boolean isWI(Context context) {
        if (context instanceof WebViewInterface)
            return true;
        return false;
    }


    @JavascriptInterface
    public void inputTextContent(final String parameter) {
        InputTextContentJsVo inputTextContentJsVo = gson.fromJson(parameter, InputTextContentJsVo.class);
        jsInterfaceVo = inputTextContentJsVo;
        if (isWI(view.getContext())) {
            WebViewInterface webViewShareInterface =
                    ((WebViewInterface) view.getContext());
            if (inputTextContentJsVo != null && webViewShareInterface != null)
                webViewShareInterface.inputTextContent(inputTextContentJsVo);
        }
        // The callback is sent even when the host is not a WebViewInterface or the argument did
        // not parse.
        resultBoolean(true);
    }

    /**
     * 是否需要刷新
     */
    @JavascriptInterface
    public void setIsRefresh(final String parameter) {
        IsRefreshJsVo isRefreshJsVo = gson.fromJson(parameter, IsRefreshJsVo.class);
        jsInterfaceVo = isRefreshJsVo;
        if (isWI(view.getContext())) {
            WebViewInterface webViewShareInterface =
                    ((WebViewInterface) view.getContext());
            if (isRefreshJsVo != null && webViewShareInterface != null)
                webViewShareInterface.isRefresh(isRefreshJsVo.isRefresh());
        }
        resultBoolean(true);
    }


    /**
     * 重新刷新 webVIew
     */
    @JavascriptInterface
    public void reload(final String parameter) {
        // The reload runs later on the main thread, while the request is stored and the callback
        // queued at once, so the page gets true before the reload happens.
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                view.reload();
            }
        });
        jsInterfaceVo = gson.fromJson(parameter, JsInterfaceVo.class);
        resultBoolean(true);
    }

    /**
     * 工位租赁 长租 提交订单
     */


    @JavascriptInterface
    public void longRentStationPayment(final String parameter) {
        OrderJsInterface isRefreshJsVo = gson.fromJson(parameter, OrderJsInterface.class);
        jsInterfaceVo = isRefreshJsVo;
        final Payer mPayer = new Payer((Activity) view.getContext());
        mPayer.registerCallback(this);
        // The helper gets the same Payer as this object's callback, so paySuccess and payFailure
        // can close its fragment or show its error dialog.
        rentLongPayJsUtil = new RentLongPayJsUtil(view, this, mPayer);
        rentLongPayJsUtil.longRentDeskPay(isRefreshJsVo);
    }


    @JavascriptInterface
    public void requestCurrentLocation(final String parameter) {
        jsInterfaceVo = gson.fromJson(parameter, JsInterfaceVo.class);
        // The reply comes later: result() finds this entry by RESULT_LOCATION, and resultJs
        // removes it.
        jsMap.put(RESULT_LOCATION, jsInterfaceVo);
        LiveDataBus.get().with("getLocation", Integer.class)
                .postValue(RESULT_LOCATION);

    }


    @JavascriptInterface
    public void selectWorkstage(final String parameter) {
        WorkStageJsVo workStageJsVo = gson.fromJson(parameter, WorkStageJsVo.class);
        jsInterfaceVo = workStageJsVo;
        // The request carries its own code so the receiver of the bus value can answer with
        // RESULT_WORKSTAGE, which result() then looks up in jsMap.
        workStageJsVo.setRequestCode(RESULT_WORKSTAGE);
        jsMap.put(RESULT_WORKSTAGE, jsInterfaceVo);
        LiveDataBus.get().with("selectToWorkstage", WorkStageJsVo.class)
                .postValue(workStageJsVo);

    }


    /**
     * The current jsInterfaceVo is copied into the message now, so a later call that replaces the
     * field does not change which callback this reply targets.
     */
    public void resultBoolean(boolean key) {
        final Message msg = new Message();
        msg.what = RESULT_BOOLEAN;
        msg.arg1 = key ? 1 : 0;
        msg.obj = jsInterfaceVo;
        handler.sendMessage(msg);
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds this
     * object; it serializes page callbacks and toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_BOOLEAN:
                    final JSONObject data = new JSONObject();
                    try {
                        data.put("data", msg.arg1 == 1);
                        // Builds a javascript: URL such as
                        // "javascript:DANativeApi.callback(12,JSON.parse('{"data":true}'))" for
                        // callback id 12; a null request object throws inside the try, so no
                        // callback is loaded.
                        String str = "javascript:DANativeApi.callback(%s,JSON.parse('%s'))";
                        view.loadUrl(String.format(str, callbackIdLiteral(((JsInterfaceVo) msg.obj).getCallbackId()), data.toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOW_MESSAGE:
                    ToastUtils.showToast(view.getContext(), (String) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Replies only to RESULT_OK results while a request is pending; in every case jsInterfaceVo is
     * cleared at the end, so a second result cannot reach the same request.
     */
    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        if (jsInterfaceVo != null && resultCode == Activity.RESULT_OK) {

            final JSONObject dataJson = new JSONObject();
            try {
                switch (requestCode) {
                    // Request code 1035 treats the result intent as a chosen contact and replies
                    // with its name and phone; 1036 replies with data true.
                    case 1035:
                        choosePhoneContact(data, dataJson);
                        resultJs(requestCode, dataJson);
                        break;
                    case 1036:
                        dataJson.put("data", true);
                        resultJs(requestCode, dataJson);
                        break;
                    default:
                        // Other codes switch the reply target to the request saved in jsMap for
                        // that code, which is null if none was stored.
                        jsInterfaceVo = jsMap.get(requestCode);
                        // Without a "result" extra nothing is sent and the jsMap entry stays; a
                        // null string sends a reply with no "data" key, and text that is not a
                        // JSON object throws JSONException, which is printed.
                        if (data != null && data.hasExtra("result")) {
                            String s = data.getExtras().getString("result");
                            if (s != null) {
                                JSONObject resultData = new JSONObject(s);
                                dataJson.put("data", resultData);
                            }
                            resultJs(requestCode, dataJson);
                        }
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsInterfaceVo = null;
    }

    private void resultJs(final int requestCode, JSONObject data) {
        // The entry is removed before the completion check, so a request that needs no callback is
        // still cleared from jsMap.
        jsMap.remove(requestCode);
        //completion == null 不需要 回调
        if (jsInterfaceVo == null || jsInterfaceVo.getCompletion() == null) return;
        String str = "javascript:DANativeApi.callback(%s,JSON.parse('%s'))";
        // JSON 放入单引号 JS 字符串前转义
        String json = data.toString().replace("\\", "\\\\").replace("'", "\\'");
        view.loadUrl(String.format(str, callbackIdLiteral(jsInterfaceVo.getCallbackId()), json));

    }

    // 回调 ID 转为 JS 字面量：数字原样输出，其余作为转义后的字符串
    private static String callbackIdLiteral(Object callbackId) {
        // Null becomes the JS literal null, and an all-digit id such as "42" is passed as the
        // number 42.
        if (callbackId == null) return "null";
        String id = String.valueOf(callbackId);
        if (id.matches("\\d+")) return id;
        StringBuilder sb = new StringBuilder("'");
        for (char c : id.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    //选择联系人返回数据
    private void choosePhoneContact(Intent data, JSONObject dataJson) throws JSONException {
        Cursor cursor = null;
        String usernumber = null;
        String username = null;
        // 得到ContentResolver对象
        ContentResolver contentResolver = view.getContext().getContentResolver();
        // Runs only for RESULT_OK results, so data is expected to carry the contact's URI.
        Uri contactData = data.getData();
        // 查询联系人数据
        cursor = contentResolver.query(contactData, null, null, null, null);
        // With no contact row a settings prompt is shown, and name and phone stay null, so the
        // "data" object is sent with both keys left out.
        if (cursor.moveToFirst()) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 查找和这个联系人相关的所有电话记录
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Each phone row overwrites the previous one, so the last row for the contact gives
            // both the name and the number.
            while (phones.moveToNext()) {
                // 获得电话号码
                usernumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // 获取联系人名称
                username = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!TextUtils.isEmpty(usernumber)) {
                    // "+86" is stripped first, then any other plus sign, then everything but
                    // digits; "+86 138-0000-0000" becomes "13800000000".
                    usernumber = usernumber.replace("+86", "").replace("+", "");
                    usernumber = regex(usernumber);
                }
            }
            phones.close();
        } else {
            //没有联系人可选 提示设置权限
            showContactDialog();
        }

        // Closed after the phone query so the contact cursor stays open while the phone rows are
        // read.
        cursor.close();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", username);
        jsonObject.put("phone", usernumber);
        dataJson.put("data", jsonObject);
    }

    /**
     * Its positive button dismisses the dialog and opens this app's details page in system
     * settings.
     */
    private void showContactDialog() {
        final UWPromptDialog uwPromptDialog = new UWPromptDialog(view.getContext());
        uwPromptDialog.setTitle(R.string.prompt);
        uwPromptDialog.setContent(R.string.add_contact_dialog_message);
        uwPromptDialog.setUwPromptPositiveText(R.string.setting);
        uwPromptDialog.setUwPromptPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uwPromptDialog.dismiss();
                Intent it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + view.getContext().getPackageName());
                it.setData(uri);
                view.getContext().startActivity(it);
            }
        });
        uwPromptDialog.show();
    }


    //仅获取手机号中的数字
    private String regex(String str) {
        // Collects each single-digit match in order, which amounts to deleting every non-digit
        // character.
        StringBuilder stringBuffer = new StringBuilder();
        Pattern pattern = Pattern.compile("[0-9]");

        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            stringBuffer.append(matcher.group());
        }
        return stringBuffer.toString();
    }

    @Override
    public void paySuccess() {
        // The fragment is removed before the true callback is queued for the stored request.
        if (rentLongPayJsUtil != null) {
            rentLongPayJsUtil.removeFragment();
        }
        resultBoolean(true);
    }

    @Override
    public void payFailure() {
        // The error dialog is shown, then false is sent to the stored request.
        if (rentLongPayJsUtil != null) {
            rentLongPayJsUtil.showErrorDialog();
        }
        resultBoolean(false);
    }


    /**
     * Switches the WebView between two recorded heights; the layout params must be
     * FrameLayout.LayoutParams or the cast throws.
     */
    @JavascriptInterface
    public void webViewResize(final String parameter) {
        MainHandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final WebViewResizeJsInterface isRefreshJsVo = gson.fromJson(parameter, WebViewResizeJsInterface.class);
                jsInterfaceVo = isRefreshJsVo;
                // 首次记录当前高度，之后在两种高度间切换
                if (isRefreshJsVo.getHeight() == 0) {
                    // Example: a call with height 0 while the view is 400 tall records min 400; a
                    // non-zero call while it is 900 tall records max 900 and sets 400; a later 0
                    // call sets 900.
                    if (minHeight == -1)
                        minHeight = view.getHeight();
                    if (maxHeight != -1) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                        params.height = maxHeight;
                        view.setLayoutParams(params);
                    }
                } else {
                    // A non-zero request height is never applied directly; it only chooses the
                    // branch that records maxHeight and shrinks the view.
                    if (maxHeight == -1)
                        maxHeight = view.getHeight();
                    if (minHeight != -1) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                        params.height = minHeight;
                        view.setLayoutParams(params);
                    }
                }

                resultBoolean(true);
            }
        });
    }


}
