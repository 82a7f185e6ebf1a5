/*
 * Confirms a submitted approval and offers two exits: goHome returns to MainActivity, and goOrder
 * opens the approval list and closes this screen.
 */
package cn.calriro.iCOOL.ui.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * 审批提交成功
 */
public class ApprovalSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_success);
    }
    public void goHome(View view) {

        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the screens
        // above it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goOrder(View view) {
        //进入审批列表
        Intent intent = new Intent(this, MyApprovalActivity.class);
        startActivity(intent);
        // Finished so that Back from the list does not return to the success page.
        finish();

    }
}
