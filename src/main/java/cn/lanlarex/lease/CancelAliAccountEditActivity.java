/*
 * Edits a single account number for the refund request. The field is prefilled from the
 * "accountNo" extra. Tapping the header's right button returns non-empty text as the "accountNo"
 * result with RESULT_OK and closes the screen; empty text shows a tip instead.
 */
package cn.lanlarex.lease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

public class CancelAliAccountEditActivity extends BaseActivity implements View.OnClickListener {
    EditText accountEdit;
    TextView headRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_cancel_ali_account_edit);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringResources.cancel_ali_account);
        headRightText = (TextView) findViewById(IdRes.head_right);
        accountEdit = (EditText) findViewById(IdRes.ali_account_edit);
        headRightText.setText(getString(StringResources.finish));
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        // Prefills the text and puts the cursor after it, so typing continues at the end.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("accountNo"))) {
            accountEdit.setText(getIntent().getStringExtra("accountNo"));
            accountEdit.setSelection(getIntent().getStringExtra("accountNo").length());
        }
        EditTextUtils.showSoftInput(accountEdit, this);
        // Returns true, consuming the action, only for an Enter key event; editor actions without
        // a key event fall through to default handling.
        accountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // Input is limited to 35 characters.
        EditTextUtils.setMaxLength(accountEdit, 35);
    }

    @Override
    public void onClick(View view) {
        if (accountEdit.getText().length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("accountNo", accountEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToastResource(this, StringResources.cancel_account_tip);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard opened in initLayout before the base teardown runs.
        EditTextUtils.hideSoftInput(accountEdit, this);
        super.onDestroy();
    }
}
