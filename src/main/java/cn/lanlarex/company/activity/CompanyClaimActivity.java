/*
 * Collects the two parts of a company claim, real-name identity details and job details, each
 * entered on its own child screen, and submits them together. Results from request codes 100 and
 * 200 are stored in plain String fields and set realVerified or jobVerified. refreshStatus then
 * redraws both rows and the main button. The main button opens the first unfinished step and, once
 * both steps are done, sends the claim through CompanyApi and finishes with RESULT_OK. Stored
 * values, including local image paths, go back to a child screen when it is reopened so it can
 * show earlier input.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.www.utils.ToastUtils;

public class CompanyClaimActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;

    LinearLayout realInfoLayout;
    ImageView realImage;
    TextView realNameView;
    TextView realTermView;

    LinearLayout jobInfoLayout;
    ImageView jobImage;
    TextView jobNameView;
    TextView jobTermView;

    TextView startInputView;

    // 实名信息：姓名、证件id、手机号、证件照
    String realUserName;
    String identityCode;
    String mobile;
    String identityImage;
    String identityLocal;

    // 工作信息：公司名、部门、职位、工牌照片
    String companyName;
    String department;
    String position;
    String cardImage;
    String cardLocal;

    /**
     * Read from the "id" extra, 0 when absent, and sent as the claimed company's id.
     */
    private int companyId;
    /**
     * Set true when a step returns RESULT_OK and never reset here, so a completed step stays
     * complete even if it is reopened and then cancelled.
     */
    private boolean realVerified = false;
    private boolean jobVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_claim);
        companyId = getIntent().getIntExtra("id", 0);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        initHeadBar();

        titleView = (TextView) findViewById(IdRes.head_title);
        realInfoLayout = (LinearLayout) findViewById(IdRes.company_claim_real_info);
        jobInfoLayout = (LinearLayout) findViewById(IdRes.company_claim_job_info);
        startInputView = (TextView) findViewById(IdRes.company_claim_start_input);

        realImage = (ImageView) findViewById(IdRes.company_claim_real_img);
        realNameView = (TextView) findViewById(IdRes.company_claim_real_name);
        realTermView = (TextView) findViewById(IdRes.company_claim_real_term);
        jobImage = (ImageView) findViewById(IdRes.company_claim_job_img);
        jobNameView = (TextView) findViewById(IdRes.company_claim_job_name);
        jobTermView = (TextView) findViewById(IdRes.company_claim_job_term);

        titleView.setText(StringRes2.company_claim_title);
        findViewById(IdRes.company_claim_real_info).setOnClickListener(this);
        findViewById(IdRes.company_claim_job_info).setOnClickListener(this);
        findViewById(IdRes.company_claim_start_input).setOnClickListener(this);
    }

    /**
     * Called only after a step result, so until then the rows and button show their layout
     * defaults. The button text has three states: neither step done gives start, both done gives
     * apply, exactly one done gives continue.
     */
    private void refreshStatus(){
        realImage.setSelected(realVerified);
        realNameView.setTextColor(getResources().getColor(
                realVerified ? ColorRes.base_text_color_black : ColorRes.base_text_color_gray_light));
        realTermView.setText(realVerified ? StringRes2.company_completed : StringRes2.company_claim_real_info_hint);
        jobImage.setSelected(jobVerified);
        jobNameView.setTextColor(getResources().getColor(
                jobVerified ? ColorRes.base_text_color_black : ColorRes.base_text_color_gray_light));
        jobTermView.setText(jobVerified ? StringRes2.company_completed : StringRes2.company_claim_job_info_hint);
        if (!realVerified && !jobVerified){
            startInputView.setText(StringRes2.company_claim_start_input);
        }else if (realVerified && jobVerified){
            startInputView.setText(StringRes2.company_claim_apply);
        }else {
            startInputView.setText(StringRes2.company_claim_continue_input);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.company_claim_real_info) {
            openRealInfo();
        } else if (id == IdRes.company_claim_job_info) {
            openJobInfo();
        } else if (id == IdRes.company_claim_start_input) {
            submitOrNext();
        }
    }

    public void openRealInfo() {
        Intent it = new Intent(this, CompanyClaimRealActivity.class);
        // Earlier values are forwarded only once the step has completed, so a first visit opens an
        // empty form.
        if (realVerified){
            // 有数据的话传过去
            it.putExtra("userName", realUserName);
            it.putExtra("identityCode", identityCode);
            it.putExtra("mobile", mobile);
            it.putExtra("identityImage", identityImage);
            it.putExtra("identityLocal", identityLocal);
        }
        startActivityForResult(it, 100);
    }

    public void openJobInfo() {
        Intent it = new Intent(this, CompanyClaimJobActivity.class);
        if (jobVerified){
            // 有数据的话传过去
            it.putExtra("companyName", companyName);
            it.putExtra("department", department);
            it.putExtra("position", position);
            it.putExtra("cardImage", cardImage);
            it.putExtra("cardLocal", cardLocal);
        }
        startActivityForResult(it, 200);
    }

    public void submitOrNext(){
        // For example, with real info done but job info not, this opens the job screen; with both
        // done the claim is submitted.
        if (!realVerified){
            openRealInfo();
        }else if (!jobVerified){
            openJobInfo();
        }else {
            submit();
        }
    }

    private void submit(){
        // identityImage and cardImage are the URLs returned by the child screens, not the local
        // paths.
        int userId = UserVo.get(this).getId();
        http(CompanyApi.getInstance().claimCompany(userId, realUserName,
                identityCode, mobile, identityImage, cardImage, companyId,
                companyName, department, position, 3, 0), Object.class, new INewHttpResponse() {

            @Override
            public void onResponse(Object obj) {
                ToastUtils.showToastResource(CompanyClaimActivity.this, StringRes2.company_claim_success);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled step or missing data leaves earlier values and flags unchanged; a successful
        // return overwrites all five fields of that step.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                realUserName = data.getStringExtra("userName");
                identityCode = data.getStringExtra("identityCode");
                mobile = data.getStringExtra("mobile");
                identityImage = data.getStringExtra("identityImage");
                identityLocal = data.getStringExtra("identityLocal");
                realVerified = true;
                refreshStatus();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                companyName = data.getStringExtra("companyName");
                department = data.getStringExtra("department");
                position = data.getStringExtra("position");
                cardImage = data.getStringExtra("cardImage");
                cardLocal = data.getStringExtra("cardLocal");
                jobVerified = true;
                refreshStatus();
            }
        }
        // super runs after this class's own handling of codes 100 and 200.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
