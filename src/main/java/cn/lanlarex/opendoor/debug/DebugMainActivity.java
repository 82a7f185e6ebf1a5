package cn.lanlarex.opendoor.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.ResourceIds;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.opendoor.ViewIds;

/**
 * Debug launcher screen. Its single button opens ScanActivity.
 */
public class DebugMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_debug_main);
        findViewById(ViewIds.btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, ScanActivity.class);
                startActivity(intent);
            }
        });


    }
}
