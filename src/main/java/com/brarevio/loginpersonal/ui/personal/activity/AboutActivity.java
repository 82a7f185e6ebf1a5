/*
 * Shows an about screen with the app's version and a help link. onCreate sets the layout and then
 * wires the views in initContext. The version text is a string resource filled with the app's
 * version name, and tapping it shows a toast with the channel that WalleChannelReader reads from
 * the installed package. The underlined help link passes a page address built from the HTTP base
 * to JBInterceptor. onResume sets the header title each time the screen comes back to the front.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.AppInfoUtil;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.meituan.android.walle.WalleChannelReader;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private String logTag = "AboutActivity";
    private TextView versionText, helpLink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.about_layout);
        Logger.d(logTag, HttpConstant.urlWithBase("views/hide.html"));
        initContext();
    }

    private void initContext() {
        versionText = (TextView) findViewById(IdRes.about_verson);
        helpLink = (TextView) findViewById(IdRes.tv2);
        // Sets the text paint's flags to just the underline flag, so the link text is drawn
        // underlined.
        helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JBInterceptor.getInstance().interceptUri(AboutActivity.this, HttpConstant.urlWithBase("views/hide.html"));
            }
        });
        // The about_verson resource is a format string, and getString puts the version name from
        // AppInfoUtil into its placeholder.
        String initVersion = getString(StringResources.about_verson, AppInfoUtil.getVersionName(this));
        versionText.setText(initVersion);
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the distribution channel of this build
                ToastUtils.showToast(AboutActivity.this, WalleChannelReader.getChannel(AboutActivity.this));
            }
        });
    }

    @Override
    protected void onResume() {
        // The header title is set again on every resume, before the base class's onResume runs.
        setHeadTitleStr(StringResources.personal_about_text);
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
