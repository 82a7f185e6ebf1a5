/*
 * Shows a company's summary and lets an admin edit and save it. The company comes from the
 * UserCompanyVo extra; if that or its company is missing, onCreate returns before the views are
 * set up. Non-admins see the text disabled and no save button. Saving either hands the edited
 * CompanyVo straight back to a CompanyBaseInfoActivity caller, or first sends the summary to the
 * server and returns it on success.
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
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;

import java.util.Map;

public class CompanyDescActivity extends BaseActivity implements View.OnClickListener {
    TextView headTitle;
    TextView headRight;
    EditText descEdit;
    TextView descNum;
    LinearLayout headRightLayout;
    private CompanyVo company;
    private UserCompanyVo userCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_desc);

        userCompany = getIntent().getParcelableExtra("UserCompanyVo");
        // On this early return initLayout is skipped, so the view fields stay null.
        if (userCompany == null)
            return;
        company = userCompany.getCompany();

        if (company == null)
            return;

        initLayout();
    }


    @Override
    public void initLayout() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        descEdit = (EditText) findViewById(IdRes.company_desc);
        descNum = (TextView) findViewById(IdRes.company_desc_num);
        headRightLayout = (LinearLayout) findViewById(IdRes.head_right_layout);
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        findViewById(IdRes.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headTitle.setText(StringRes2.company_desc_label);
        headRight.setText(StringRes2.save);
        headRight.setTextColor(getResources().getColor(ColorRes.base_text_color_gray_light));
        // only admins (isAdmin == 1) may edit the description
        headRightLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        descNum.setText(getString(StringRes2.company_desc_edit_num, company.getSummary() == null ? 0 : company.getSummary().length()));
        // The summary is capped at 500 characters, which the counter next to it reflects.
        EditTextUtils.setMaxLength(descEdit, 500);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveState(s);
            }
        });
        // The watcher is added before this setText, so loading the existing summary also runs
        // updateSaveState and sets the counter and save button for it.
        descEdit.setText(company.getSummary());
        descEdit.setEnabled(userCompany.getIsAdmin() == 1);
        // Moves the cursor to the end of the loaded text.
        descEdit.setSelection(descEdit.getText().length());
        if (userCompany.getIsAdmin() == 1)
            EditTextUtils.showSoftInput(descEdit, this);
    }

    /**
     * Empty text disables both the save layout and its label and greys the label; any text enables
     * them. The counter is updated in both cases.
     */
    private void updateSaveState(Editable s) {
        if (s.length() > 0) {
            findViewById(IdRes.head_right_layout).setEnabled(true);
            headRight.setEnabled(true);
            headRight.setTextColor(getResources().getColor(ColorRes.company_save));
        } else {
            headRight.setEnabled(false);
            findViewById(IdRes.head_right_layout).setEnabled(false);
            headRight.setTextColor(getResources().getColor(ColorRes.base_text_color_gray_light));
        }
        descNum.setText(getString(StringRes2.company_desc_edit_num, s.length()));
    }


    public void save() {
        if (company == null) {
            finish();
            return;
        }
        String jumpFrom = getIntent().getStringExtra("from");
        // When opened from CompanyBaseInfoActivity nothing is sent to the server here; the edited
        // summary is only returned in the result intent.
        if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), jumpFrom))
        {
            company.setSummary(descEdit.getText().toString().trim());
            Intent intent = new Intent();
            intent.putExtra("CompanyVo",company);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            // The trimmed text is what is saved, so leading and trailing spaces are dropped.
            final String desc = descEdit.getText().toString().trim();
            Map<String, String> map = HttpParamsBuilder.defaultParams();
            company.setSummary(desc);
            map.put("summary", desc);
            map.put("id", String.valueOf(company.getId()));
            http(CompanyApi.getInstance().updateCompany(map), Object.class, new INewHttpResponse() {
                @Override
                public void onResponse(Object bean) {
                    Intent intent = new Intent();
                    intent.putExtra("CompanyVo", company);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public boolean onErrorr(ApiResult result) {
                    super.onErrorr(result);
                    // Error code -3 finishes the screen with -3 as the result code; checkError
                    // still runs for every error.
                    if(result.getCode() == -3){
                        setResult(-3);
                        finish();
                    }
                    checkError(result);
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save layout is registered with this listener, so every click here is a save.
        save();
    }
}
