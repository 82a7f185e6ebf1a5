/*
 * Shown after a refund request succeeds, with buttons for the home page and the cancellation list.
 * Both back paths, the header and the hardware key, go to the home page through goHome instead of
 * returning to the finished request screen.
 */
package cn.lanlarex.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class CancelRentSuccessActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_cancel_rent_success);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringResources.apply_cancel_desk);
        findViewById(IdRes.tv_tomain).setOnClickListener(this);
        findViewById(IdRes.tv_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == IdRes.tv_tomain) {
            // Status 0 is used for the explicit home button, and 4 for both back paths.
            goHome(0);
        } else if (i == IdRes.tv_list) {
            // Opens the list on top without finishing this screen, so going back from the list
            // returns here.
            Intent intent = new Intent(this, DeskLongCancelListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onHeadBackClick() {
        goHome(4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome(4);
            // Returning true consumes the back key, so the default back handling does not also run
            // after goHome.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the home page with the given "ToMain" tab status and closes this screen.
     */
    private void goHome(int status) {
        Intent intent = new Intent();
        intent.putExtra("ToMain", status);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JBInterceptor.getInstance().nativeImp(this,
                JBInterceptor.getInstance().getSchema() + "homePage", intent);
        finish();
    }
}
