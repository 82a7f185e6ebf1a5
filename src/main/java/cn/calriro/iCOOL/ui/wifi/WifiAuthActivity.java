/*
 * Shows whether the device is on the expected Wi-Fi and logged in through its captive portal, and
 * drives that login. Each onResume reads the network type, restarts the status check and redraws
 * through initLayout. The status check goes through WifiApiManager on an IO thread and handles
 * results on the main thread: a quoted "success" body marks the device linked, while a WifiAuth
 * body either finishes, posts its login form through subscribeLogin or shows an error page.
 * connectionType and linked are the shared state that initLayout reads to choose among three
 * screen layouts.
 */
package cn.calriro.iCOOL.ui.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calriro.iCOOL.CMSKApp;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.config.PagePaths;
import cn.calriro.iCOOL.ui.wifi.api.WifiApiManager;
import cn.calriro.iCOOL.ui.wifi.api.WifiAuth;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.www.utils.WifiUtil;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiAuthActivity extends BaseActivity {

    ImageView imageView;
    TextView descText;
    Button linkButton;
    /**
     * Holds getNetworkType's code: 2 Wi-Fi, 1 mobile, -1 none or any other connection type.
     */
    public int connectionType = -1;
    /**
     * Set true by a "success" status or by finishAuthorized, and set false on any request error.
     */
    private boolean linked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifi_auth_fragment);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        imageView = (ImageView) findViewById(R.id.image_wifi_auth);
        descText = (TextView) findViewById(R.id.text_wifi_auth_desc);
        linkButton = (Button) findViewById(R.id.button_wifi_auth_link);
        // 去设置 opens the phone's Wi-Fi settings; 去认证 starts the portal login.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needsAuth is true off Wi-Fi or on a network without the matching SSID, so the
                // user is sent to system Wi-Fi settings; otherwise the tap re-runs the status
                // check.
                if (needsAuth()) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    requestAuthStatus();
                }
            }
        });

        String wifi_auth_lanlarex = getString(R.string.wifi_auth_lanlarex);
        if(needsAuth()){
            imageView.setBackgroundResource(R.drawable.wifi_link);
            String str = getString(R.string.wifi_auth_link_please,wifi_auth_lanlarex);
            // Highlights the first occurrence of the inserted name in the formatted text, from its
            // index up to index plus its length.
            CharSequence charSequence = TextUtil.getHighLighText(str, str.indexOf(wifi_auth_lanlarex),
                    str.indexOf(wifi_auth_lanlarex) + wifi_auth_lanlarex.length(),
                    getResources().getColor(R.color.wifi_auth));

            descText.setText(charSequence);

            linkButton.setVisibility(View.VISIBLE);
            linkButton.setText(R.string.wifi_auth_go_setting);

        }else if(connectionType == 2
                    && linked){

            descText.setText(R.string.wifi_auth_link_success);
            linkButton.setVisibility(View.GONE);
            imageView.setBackgroundResource(R.drawable.wifi_link_success);

        }else{

            descText.setText(R.string.wifi_auth_link_success);
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setText(R.string.wifi_auth_go_auth);

            String str = getString(R.string.wifi_auth_lanlarex2,wifi_auth_lanlarex);
            CharSequence charSequence = TextUtil.getHighLighText(str, str.indexOf(wifi_auth_lanlarex),
                    str.indexOf(wifi_auth_lanlarex) + wifi_auth_lanlarex.length(),
                    getResources().getColor(R.color.wifi_auth));

            descText.setText(charSequence);
            imageView.setBackgroundResource(R.drawable.wifi_link_success);
        }
    }

    /**
     * Example: mobile data gives connectionType 1, so the result is true; Wi-Fi with a matching
     * SSID gives false.
     */
    private boolean needsAuth(){
        return connectionType != 2
                ||
            (connectionType == 2
                    && !isOfficeNetwork());
    }

    private boolean isOfficeNetwork() {
        // The match is case-insensitive and a substring test, so any SSID containing the text
        // counts; a null SSID never matches.
        return WifiUtil.getSsid(this)!=null &&
                WifiUtil.getSsid(this).toUpperCase().contains("WX_Cospace".toUpperCase());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The type is refreshed before initLayout runs, because every branch there depends on it.
        connectionType = getNetworkType(this);
        requestAuthStatus();
        setHeadTitleStr(R.string.wifi_auth_title);
        initLayout();
    }

    private void requestAuthStatus(){
        // The shared static token is cleared before each new status check.
        WifiApiManager.sessionToken = "";
        subscribeAuthStatus(WifiApiManager.getInstance().checkConnection());
    }

    /**
     * 获取网络状态，wifi,移动数据，无网络
     * @param context 本实例
     * @return 2 wifi，1 移动数据，-1 无网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Any connected type other than Wi-Fi or mobile falls through to the final -1.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            }
        } else {
            return -1;
        }
        return -1;
    }

    final void subscribeLogin(Observable sub){
        showLoadingDialog();
        // Work runs on an IO thread and results arrive on the main thread, so the callbacks can
        // update views and dialogs directly.
        sub.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        new Http(CMSKApp.getInstance().getApplication());
                        linked = false;
                    }

                    @Override
                    public void onNext(String data) {
                        dismissLoadingDialog();
                        try {
                            // A body that parses as a JSON object is taken as a failure: its
                            // "data" text is shown and the error page opens.
                            JSONObject dataObj = new JSONObject(data);
                            ToastUtils.showToast(WifiAuthActivity.this,dataObj.optString("data"));
                            JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                                    HttpConstant.urlWithBase(PagePaths.wifiErrorPagePath),5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finishAuthorized();
                        }
                    }
                });

    }

    final void finishAuthorized() {
        // linked is set before initLayout so the redraw shows the success layout just before the
        // success page opens and the activity closes.
        linked = true;
        initLayout();
        JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this,
                HttpConstant.urlWithBase(PagePaths.wifiSuccessPagePath),5);
        finish();
    }

    private void subscribeAuthStatus(Observable<String> sub){
        showLoadingDialog();
        sub.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        new Http(CMSKApp.getInstance().getApplication());
                        linked = false;
                        JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this, HttpConstant.urlWithBase(PagePaths.wifiErrorPagePath), 5);
                    }

                    @Override
                    public void onNext(String ret) {
                        dismissLoadingDialog();
                        // The raw body is compared with its JSON quotes included, so only the
                        // exact text "success" in quotes matches.
                        if(!TextUtils.isEmpty(ret) && ret.equals("\"success\"")){
                            linked = true;
                            initLayout();
                            return;
                        }
                        // The portal's WifiAuth, alone or first of a list: 0 authorized, 1 send
                        // its login form, else its message and the error page.
                        WifiAuth wifiAuth = null;
                        // A body that starts with "[" is parsed as a list, and only its first
                        // element is used; anything else is parsed as a single object.
                        if(ret!=null && ret.startsWith("[")){
                            ArrayList<WifiAuth> wifiAuths = (new Gson()).fromJson(ret, new TypeToken<ArrayList<WifiAuth>>() {}.getType());
                            if(wifiAuths!=null && !wifiAuths.isEmpty())
                                wifiAuth = wifiAuths.get(0);
                        }else{
                            wifiAuth = (new Gson()).fromJson(ret,WifiAuth.class);
                        }
                        if(wifiAuth.getState() == 0){
                            finishAuthorized();
                        }else
                        if(wifiAuth.getState() == 1){
                            subscribeLogin(WifiApiManager.getInstance().submitForm(wifiAuth.getLoginForm()));
                        } else {
                            ToastUtils.showToast(WifiAuthActivity.this, wifiAuth.getMessage());
                            JBInterceptor.getInstance().interceptUri(WifiAuthActivity.this, HttpConstant.urlWithBase(PagePaths.wifiErrorPagePath), 5);
                        }
                    }
                });

    }

}
