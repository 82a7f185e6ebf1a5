/*
 * Shows a read-only summary of a company's authentication details: validity dates, masked credit
 * and identity codes, legal person, location and address. The company comes from the "CompanyVo"
 * extra or, when that is absent, is fetched with the "id" extra. initLayout both looks up the
 * views and fills them, so it runs again once the fetch succeeds.
 */
package cn.lanlarex.company.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;

public class CompanyAuthInfoActivity extends BaseActivity {

    TextView headTitle;
    TextView dateView;
    TextView creditCodeView;
    TextView legalPersonView;
    TextView legalNumberView;
    TextView locationView;
    TextView addressView;
    private UserCompanyVo userCompany;
    private CompanyVo company;
    private int companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.company_auth_info_layout);

        company = getIntent().getParcelableExtra("CompanyVo");
        // A missing "id" extra falls back to 0, which is then sent to the detail request if no
        // company was passed.
        companyId = getIntent().getIntExtra("id", 0);
        initLayout();
        headTitle.setText(StringRes2.company_auth_info);

        if (company == null) {
            loadCompany();
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = (TextView) findViewById(IdRes.head_title);
        dateView = (TextView) findViewById(IdRes.company_auth_date);
        creditCodeView = (TextView) findViewById(IdRes.company_auth_credit_code);
        legalPersonView = (TextView) findViewById(IdRes.company_auth_legal_person);
        legalNumberView = (TextView) findViewById(IdRes.company_auth_legal_person_number);
        locationView = (TextView) findViewById(IdRes.company_auth_location);
        addressView = (TextView) findViewById(IdRes.company_auth_address);
        // Before a company exists, only the view lookups run; the fields stay empty until
        // loadCompany calls this method again.
        if (company == null) {
            return;
        }
        // The credit code and the identity number both pass through maskPhone before they are
        // displayed.
        creditCodeView.setText(CompanyViewUtils.maskPhone(company.getCreditCode()));
        addressView.setText(company.getAddress());
        legalPersonView.setText(company.getLegalPerson());
        legalNumberView.setText(CompanyViewUtils.maskPhone(company.getIdentityCode()));
        locationView.setText(TextUtils.concat(company.getProvinceName(), " ", company.getCityName()));
        // The validity range shows the start and end times, each formatted with formatDate and
        // joined by a hyphen.
        dateView.setText(TextUtils.concat(
                CompanyViewUtils.formatDate(company.getAuthenticateStartTime()),
                "-",
                CompanyViewUtils.formatDate(company.getAuthenticateEndTime())
        ));
    }

    private void loadCompany() {
        http(CompanyApi.getInstance().getCompanyDetail(companyId), UserCompanyVo.class, new INewHttpResponse<UserCompanyVo>() {
            @Override
            public void onResponse(UserCompanyVo response) {
                // An empty response leaves the fields blank.
                if (response == null || response.getCompany() == null) {
                    return;
                }
                userCompany = response;
                company = userCompany.getCompany();
                initLayout();
            }
        });
    }
}
