/*
 * Lets the user choose Yes with an account typed in, or No together with a second (count)
 * checkbox, and returns that choice to the caller. onCreate reads the "flag" and "aliAccount"
 * extras and restoreSelection ticks the boxes from them. onCheckedChanged keeps the boxes
 * consistent while the user edits. The save click maps the boxes back to a flag through
 * resolveFlag, checks the input, and sends "flag" and "aliAccount" back with RESULT_OK.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

/**
 * 阿里账号页面
 */
public class AliServiceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    TextView headTitle;
    TextView headRight;
    CheckBox yesCheckBox;
    EditText accountInput;
    CheckBox noCheckBox;
    CheckBox countCheckBox;

    /**
     * Selection code shared by the intent extras, restoreSelection and resolveFlag: 1 is Yes with
     * an account or No with count ticked, 3 is No without count, and 2 is no resolvable choice;
     * restoring also treats 0 like 2.
     */
    private int accountFlag;
    private String aliAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ali_service);
        initLayout();
        initHeader();
        // A missing extra defaults to 1, which restoreSelection then splits by whether an account
        // string came in.
        accountFlag = getIntent().getIntExtra("flag", 1);
        aliAccount = getIntent().getStringExtra("aliAccount");
        // Must run after initLayout, because ticking a box fires onCheckedChanged, which reads the
        // other boxes.
        restoreSelection();
    }

    private void initHeader() {
        headTitle.setText(StringRes2.ali_service_must);
        headRight.setText(StringRes2.save);
        headRight.setTextColor(getResources().getColor(ColorRes.company_save));
    }

    @Override
    public void initLayout() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        yesCheckBox = (CheckBox) findViewById(IdRes.ali_account_yes_cb);
        accountInput = (EditText) findViewById(IdRes.ali_account_yes_et);
        noCheckBox = (CheckBox) findViewById(IdRes.ali_account_no_cb);
        countCheckBox = (CheckBox) findViewById(IdRes.ali_account_count_cb);
        EditTextUtils.setupInput(accountInput);
        yesCheckBox.setOnCheckedChangeListener(this);
        noCheckBox.setOnCheckedChangeListener(this);
        countCheckBox.setOnCheckedChangeListener(this);
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == IdRes.ali_account_yes_cb) {
            if (b) {
                noCheckBox.setChecked(false);
                countCheckBox.setChecked(false);
            }
        } else if (compoundButton.getId() == IdRes.ali_account_no_cb) {
            if (b) {
                yesCheckBox.setChecked(false);
                countCheckBox.setChecked(true);
            }
        } else if (compoundButton.getId() == IdRes.ali_account_count_cb) {
            if (b) {
                yesCheckBox.setChecked(false);
                noCheckBox.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The input text is read even when Yes is not ticked, and is returned as aliAccount either
        // way.
        aliAccount = accountInput.getText().toString();
        accountFlag = resolveFlag();
        // Yes needs a non-empty account; on failure a hint is shown and the screen stays open.
        if (yesCheckBox.isChecked() && TextUtils.isEmpty(aliAccount)) {
            ToastUtils.showToast(this, getString(StringRes2.ali_account_yes_hint));
            return;
        }
        // Flag 2 means neither Yes nor No is ticked, so the user is asked to choose and no result
        // is set.
        if (accountFlag == 2) {
            ToastUtils.showToast(this, getString(StringRes2.ali_account_no_choice));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("flag", accountFlag);
        intent.putExtra("aliAccount", aliAccount);
        setResult(RESULT_OK, intent);
        finish();
    }

    private int resolveFlag() {
        // Yes wins over the No pair. Example: No ticked with count unticked gives 3; all boxes
        // unticked gives 2.
        if (yesCheckBox.isChecked()) return 1;
        if (noCheckBox.isChecked() && countCheckBox.isChecked()) return 1;
        if (noCheckBox.isChecked() && !countCheckBox.isChecked()) return 3;
        return 2;
    }

    private void restoreSelection() {
        // Inverse of resolveFlag. Because flag 1 covers two states, a non-empty account restores
        // Yes with the text, and an empty one restores No with count.
        switch (accountFlag) {
            case 1:
                if (!TextUtils.isEmpty(aliAccount)) {
                    yesCheckBox.setChecked(true);
                    accountInput.setText(aliAccount);
                } else {
                    noCheckBox.setChecked(true);
                    countCheckBox.setChecked(true);
                }
                break;
            case 0:
            case 2:
                yesCheckBox.setChecked(true);
                accountInput.setText(aliAccount);
                break;
            case 3:
                // Ticking No also ticks count through onCheckedChanged, so count has to be
                // unticked after it, not before.
                noCheckBox.setChecked(true);
                countCheckBox.setChecked(false);
                break;
            default:
                yesCheckBox.setChecked(false);
                noCheckBox.setChecked(false);
                break;
        }
    }
}
