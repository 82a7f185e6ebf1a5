/*
 * Shows one of two agreement pages in a WebView, choosing by the "type" intent extra and setting a
 * matching title.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;

public class PrivacyAgreementActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pricacy_agreement_activity);
        int type = getIntent().getIntExtra("type", 0);
        webView = (WebView) findViewById(IdRes.agreement_desc2);
        titleView = (TextView) findViewById(IdRes.head_title);
        // Type 1 loads the user agreement bundled in the assets. Any other value, including the
        // default 0 when the extra is missing, loads the privacy page from the server's base URL.
        if (type == 1) {
            titleView.setText("用户协议");
            webView.loadUrl("file:///android_asset/regAgreement.html");
        } else {
            titleView.setText("隐私政策");
            webView.loadUrl(HttpConstant.urlWithBase("views/hide.html"));
        }
    }
}
