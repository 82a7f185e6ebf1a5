/*
 * Inflates the debug layout and attaches two click handlers; no state is kept between clicks, and
 * each click reads its views afresh.
 */
package cn.lanlarex.opendoor.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.debug.LoginTools;
import cn.lanlarex.opendoor.ResourceIds;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.opendoor.ViewIds;

/**
 * Debug launcher screen: logs in through the shared debug layout's form; its button opens
 * ScanActivity.
 */
public class DebugMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_debug_main);
        // These lookups must come after setContentView, because findViewById searches only the
        // inflated layout.
        findViewById(ViewIds.btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DebugMainActivity.this, ScanActivity.class);
                startActivity(intent);
            }
        });
        findViewById(IdRes.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is read when the button is tapped, so whatever is typed at that
                // moment is sent; the final argument is passed as null.
                LoginTools.login(DebugMainActivity.this, ((EditText) findViewById(IdRes.username)).getText().toString(),
                        ((EditText) findViewById(IdRes.password)).getText().toString(), null);
            }
        });

    }
}
