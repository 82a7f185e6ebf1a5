/*
 * Edits the three bank-account details for a refund (holder name, account number and bank name)
 * and returns them to the caller. The fields are prefilled from the intent when an "accountNo"
 * extra is present. Tapping the header's right button returns all three as extras with RESULT_OK
 * and closes the screen, but only if none is empty; otherwise a tip is shown.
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

public class DeskLongCancelAccountActivity extends BaseActivity implements View.OnClickListener {

    TextView headRightText;
    EditText companyNameEdit, bankAccountEdit, bankNameEdit;
    /**
     * Hold the last submitted values, read again from the fields on each click.
     */
    private String accountNo;
    private String accountName;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_cancel_rent_account);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResources.cancel_account);
        headRightText = (TextView) findViewById(IdRes.head_right);
        companyNameEdit = (EditText) findViewById(IdRes.company_name);
        bankAccountEdit = (EditText) findViewById(IdRes.bank_account);
        bankNameEdit = (EditText) findViewById(IdRes.bank_name);
        headRightText.setText(getString(StringResources.finish));
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        // Prefilling depends on "accountNo" alone but also reads the length of "accountName" and
        // "bankName". The caller must therefore send all three together, as
        // ApplyCancelRentActivity does from its stored fields.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("accountNo"))) {
            companyNameEdit.setText(getIntent().getStringExtra("accountName"));
            bankAccountEdit.setText(getIntent().getStringExtra("accountNo"));
            bankNameEdit.setText(getIntent().getStringExtra("bankName"));
            // Each cursor is placed after its prefilled text.
            companyNameEdit.setSelection(getIntent().getStringExtra("accountName").length());
            bankAccountEdit.setSelection(getIntent().getStringExtra("accountNo").length());
            bankNameEdit.setSelection(getIntent().getStringExtra("bankName").length());
        }
        EditTextUtils.showSoftInput(companyNameEdit, this);
        // Each of the three listeners consumes only Enter key events by returning true; editor
        // actions without a key event fall through to default handling.
        companyNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        bankAccountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        bankNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // Every field is limited to 35 characters.
        EditTextUtils.setMaxLength(companyNameEdit, 35);
        EditTextUtils.setMaxLength(bankAccountEdit, 35);
        EditTextUtils.setMaxLength(bankNameEdit, 35);
    }


    @Override
    public void onClick(View view) {
        accountNo = bankAccountEdit.getText().toString();
        accountName = companyNameEdit.getText().toString();
        bankName = bankNameEdit.getText().toString();
        // All three values are required. A single empty field blocks the result and shows the same
        // tip as the single-account screen.
        if (accountNo.length() > 0 && accountName.length() > 0 && bankName.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("accountNo", accountNo);
            intent.putExtra("accountName", accountName);
            intent.putExtra("bankName", bankName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToastResource(this, StringResources.cancel_account_tip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard for each field after the base teardown.
        EditTextUtils.hideSoftInput(companyNameEdit, this);
        EditTextUtils.hideSoftInput(bankAccountEdit, this);
        EditTextUtils.hideSoftInput(bankNameEdit, this);
    }
}
