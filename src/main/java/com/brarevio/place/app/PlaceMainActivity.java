/*
 * Shows a one-button screen. Tapping the button opens the shared web-view activity on a fixed
 * place-leasing list page, passing the page address as the "url" extra.
 */
package com.brarevio.place.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.webview.WebBaseActivity;

import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceIdRes;

public class PlaceMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.place_layout);
        findViewById(PlaceIdRes.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PlaceMainActivity.this, WebBaseActivity.class);
                // The address already carries its source, channel, version and language query
                // parameters, so nothing is appended to it at runtime.
                intent.putExtra("url","http://203.0.113.10:10083/leasePlace/getListPage?source=app&channel=3&version=1_1_0&lang=zh_CN");
                startActivity(intent);

            }
        });
    }
}
