/*
 * Edits a company's contact name, phone and email in one of two modes, chosen by whether a
 * CompanyVo extra is present. Without it, the fields are prefilled from the name, tel and email
 * extras, and saving just returns the trimmed values under contactName, contactTel and
 * contactEmail. With it, saving writes the values into the CompanyVo, sends them through
 * CompanyApi.updateCompany and returns the object with type 2562 on success. In both modes, text
 * watchers enable the save button only while all three trimmed fields are non-empty, and the email
 * must match a pattern before anything is saved.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyContactInfoActivity extends BaseActivity implements View.OnClickListener {
    TextView headTitle;
    TextView headRight;
    LinearLayout headRightLayout;

    EditText nameEdit;
    EditText telEdit;
    EditText emailEdit;

    /**
     * These start as empty strings, but initLayout may set them to null from a missing extra; on
     * save they are replaced by the trimmed field text.
     */
    private String contactName = "";
    private String contactTel = "";
    private String contactEmail = "";

    private CompanyVo companyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_contact_info);
        // Read before initLayout, which uses it to choose where the initial values come from.
        companyVo = getIntent().getParcelableExtra("CompanyVo");
        initLayout();
        initHeader();
        // Watchers are attached after initLayout fills the fields and initHeader disables save, so
        // prefilled text does not enable the button; its state is first recomputed on the first
        // edit.
        addTextWatchers();
        EditTextUtils.showKeyboard(nameEdit, this);
    }

    @Override
    public void initLayout() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        headRightLayout = (LinearLayout) findViewById(IdRes.head_right_layout);
        nameEdit = (EditText) findViewById(IdRes.company_contact_name);
        telEdit = (EditText) findViewById(IdRes.company_contact_tel);
        emailEdit = (EditText) findViewById(IdRes.company_contact_email);
        findViewById(IdRes.head_view_back).setOnClickListener(this);
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        if (null != companyVo) {
            contactName = companyVo.getUserName();
            contactTel = companyVo.getPhone();
            contactEmail = companyVo.getEmail();
        } else {
            contactName = getIntent().getStringExtra("name");
            contactTel = getIntent().getStringExtra("tel");
            contactEmail = getIntent().getStringExtra("email");
        }
        // TextUtils.isEmpty covers both null and empty, so missing data leaves a field blank; the
        // selection puts the cursor after the prefilled text.
        if (!TextUtils.isEmpty(contactName)) {
            nameEdit.setText(contactName);
            nameEdit.setSelection(contactName.length());
        }
        if (!TextUtils.isEmpty(contactTel)) {
            telEdit.setText(contactTel);
            telEdit.setSelection(contactTel.length());
        }

        if (!TextUtils.isEmpty(contactEmail)) {
            emailEdit.setText(contactEmail);
            emailEdit.setSelection(contactEmail.length());
        }
    }

    private void addTextWatchers() {

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers apply the same rule to trimmed lengths, reading the other two
                // fields directly. Example: a name of only two spaces trims to length 0, so save
                // stays disabled even with phone and email filled.
                int nameStr = s.toString().trim().length();
                int telStr = telEdit.getText().toString().trim().length();
                int emailStr = emailEdit.getText().toString().trim().length();
                if (nameStr > 0 && telStr > 0 && emailStr > 0) {
                    headRight.setEnabled(true);
                    headRightLayout.setClickable(true);
                } else {
                    headRight.setEnabled(false);
                    headRightLayout.setClickable(false);
                }
            }
        });
        telEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int telStr = s.toString().trim().length();
                int nameStr = nameEdit.getText().toString().trim().length();
                int emailStr = emailEdit.getText().toString().trim().length();
                if (telStr > 0 && nameStr > 0 && emailStr > 0) {
                    headRight.setEnabled(true);
                    headRightLayout.setClickable(true);
                } else {
                    headRight.setEnabled(false);
                    headRightLayout.setClickable(false);
                }
            }
        });
        emailEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int emailStr = s.toString().trim().length();
                int nameStr = nameEdit.getText().toString().trim().length();
                int telStr = telEdit.getText().toString().trim().length();
                if (telStr > 0 && nameStr > 0 && emailStr > 0) {
                    headRight.setEnabled(true);
                    headRightLayout.setClickable(true);
                } else {
                    headRight.setEnabled(false);
                    headRightLayout.setClickable(false);
                }
            }
        });
    }

    private void initHeader() {
        headTitle.setText(StringRes2.company_contact_info);
        headRight.setText(StringRes2.save);
        // Save starts disabled both as a view and as a click target; only the watchers turn it
        // back on.
        headRight.setEnabled(false);
        headRightLayout.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.head_view_back) {
            finish();
        } else if (viewId == IdRes.head_right_layout) {
            contactName = nameEdit.getText().toString().trim();
            contactTel = telEdit.getText().toString().trim();
            contactEmail = emailEdit.getText().toString().trim();
            // The email is checked only on save, after non-empty text has already enabled the
            // button; a failing address shows a toast and keeps the screen open.
            if (!isValidEmail(contactEmail)) {
                ToastUtils.showToast(this, getString(StringRes2.email_err));
                return;
            }
            // Without a CompanyVo nothing is sent to the server here; the values are only handed
            // back in the result.
            if (null == companyVo) {
                Intent intent = new Intent();
                intent.putExtra("contactName", contactName);
                intent.putExtra("contactTel", contactTel);
                intent.putExtra("contactEmail", contactEmail);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The object is updated before the request, so the instance returned in onResponse
                // carries the new values.
                companyVo.setUserName(contactName);
                companyVo.setPhone(contactTel);
                companyVo.setEmail(contactEmail);
                Map<String, String> map = HttpParamsBuilder.defaultParams();
                map.put("userName", contactName);
                map.put("phone", contactTel);
                map.put("email", contactEmail);
                // The request holds the default parameters plus the three fields and the company
                // id as a string.
                map.put("id", String.valueOf(companyVo.getId()));
                submitUpdate(map);

            }
        }
    }

    private boolean isValidEmail(String str) {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher mc = pattern.matcher(str);
        return mc.matches();
    }

    public void submitUpdate(Map<String, String> map) {
        // The response body is parsed as a plain Object and not used; success alone sets the
        // result, shows a toast and closes the screen.
        http(CompanyApi.getInstance().updateCompany(map), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object object) {
                Intent intent = new Intent();
                intent.putExtra("type", 2562);
                intent.putExtra("CompanyVo", companyVo);
                setResult(RESULT_OK, intent);
                ToastUtils.showToastResource(CompanyContactInfoActivity.this, StringRes2.shop_cart_edit);
                finish();
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                super.onErrorr(apiResult);
                // Error code -3 sets -3 as the result code and finishes; checkError still runs
                // afterwards, and the method returns true for every error.
                if (apiResult.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                checkError(apiResult);
                return true;
            }
        });

    }

}
