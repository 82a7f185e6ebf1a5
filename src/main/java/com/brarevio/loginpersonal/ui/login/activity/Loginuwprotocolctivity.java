/*
 * Shows the registration agreement: a WebView loads UW_BASE_URL plus "regAgreement" with
 * JavaScript enabled, under the register_protocol title.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;

public class Loginuwprotocolctivity extends BaseActivity{
    private WebView protocolWebView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_loginuwprotocolctivity);
        titleView=(TextView)findViewById(IdRes.head_title) ;
        protocolWebView = (WebView) findViewById(IdRes.webview_login_protocol);
        // Only the page path is fixed here; the host comes from HttpConstant.UW_BASE_URL, so
        // changing that constant moves this page too.
        protocolWebView.loadUrl(HttpConstant.UW_BASE_URL + "regAgreement");
        protocolWebView.getSettings().setJavaScriptEnabled(true);
        titleView.setText(StringResources.register_protocol);
    }


}
