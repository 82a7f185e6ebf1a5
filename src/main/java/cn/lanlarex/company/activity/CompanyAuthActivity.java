/*
 * Drives a two-step company authentication flow. It shows whether the base-info and more-info
 * steps are finished, opens the matching editor activity for each, and at the end sends the
 * company data followed by an authentication request. The company arrives either as a parcelable
 * extra or is fetched by id, and refreshState then derives the step flags and enabled states from
 * its authenticate status. Each editor hands back an edited company through onActivityResult,
 * which replaces the held company, marks that step done and sets the unsaved flag. Leaving with
 * unsaved edits asks for confirmation, while the authentication response returns the company with
 * RESULT_OK.
 */
package cn.lanlarex.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.Map;

public class CompanyAuthActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitle;
    LinearLayout baseInfoLayout;
    LinearLayout moreInfoLayout;
    TextView startButton;
    ImageView baseImage;
    TextView baseName;
    TextView baseInfoStatus;
    ImageView moreImage;
    TextView moreName;
    TextView moreInfoStatus;

    /**
     * Current company being edited; it is replaced as a whole each time an editor returns a
     * result, so later reads see the returned copy.
     */
    private CompanyVo company;
    /**
     * Step completion flags, read by updateViews for the row styling and button label and by
     * onStartClicked to pick the next action.
     */
    private boolean baseInfoDone = false;
    private boolean moreInfoDone = false;
    /**
     * Set when an editor returns a result and cleared after the authentication response;
     * confirmExit prompts only while it is true.
     */
    private boolean hasUnsavedChanges = false;
    /**
     * logoChanged and licenseChanged record whether the last returned company carried a non-empty
     * logo or license image; submitCompanyInfo sends those keys only when the matching flag is
     * set.
     */
    private boolean logoChanged = false;
    private boolean licenseChanged = false;
    /**
     * True unless the company has isShowAliYun true and flag equal to 2. When false,
     * submitCompanyInfo also sends flag and aliyunAccount; it is passed to the base-info editor as
     * "hasAliYun".
     */
    private boolean aliYunPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_auth);
        initLayout();

        // A parcelable company skips the network. Otherwise the "id" extra is required, and the
        // company loads asynchronously, so the views keep their layout defaults until the response
        // arrives.
        company = getIntent().getParcelableExtra("CompanyVo");
        if (company == null) {
            int companyId = getIntent().getIntExtra("id", -1);
            if (companyId == -1) {
                throw null;
            }
            loadCompany(companyId);
        } else {
            refreshState();
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = (TextView) findViewById(IdRes.head_title);
        baseInfoLayout = (LinearLayout) findViewById(IdRes.company_auth_base_info);
        moreInfoLayout = (LinearLayout) findViewById(IdRes.company_auth_more_info);
        startButton = (TextView) findViewById(IdRes.company_auth_start);
        baseImage = (ImageView) findViewById(IdRes.company_auth_base_img);
        baseName = (TextView) findViewById(IdRes.company_auth_base_name);
        baseInfoStatus = (TextView) findViewById(IdRes.company_auth_base_info_status);
        moreImage = (ImageView) findViewById(IdRes.company_auth_more_img);
        moreName = (TextView) findViewById(IdRes.company_auth_more_name);
        moreInfoStatus = (TextView) findViewById(IdRes.company_auth_more_info_status);

        headTitle.setText(StringRes2.company_auth_label);
        findViewById(IdRes.company_auth_base_info).setOnClickListener(this);
        findViewById(IdRes.company_auth_more_info).setOnClickListener(this);
        findViewById(IdRes.company_auth_start).setOnClickListener(this);
    }

    private void refreshState() {
        // Example: isShowAliYun true with flag 2 gives false, while flag 3 or isShowAliYun false
        // gives true.
        aliYunPending = !company.isShowAliYun() || company.getFlag() != 2;
        // Statuses 1 to 4 treat both steps as done; only the default branch takes the flags from
        // the company's own completeness checks.
        moreInfoDone = true;
        baseInfoDone = true;
        switch (company.getAuthenticateStatus()) {
            // Status 1 locks only the start button, 2 and 3 lock the button and both rows, and 4
            // unlocks everything.
            case 1:
                startButton.setEnabled(false);
                baseInfoLayout.setEnabled(true);
                moreInfoLayout.setEnabled(true);
                break;
            case 2:
            case 3:
                startButton.setEnabled(false);
                baseInfoLayout.setEnabled(false);
                moreInfoLayout.setEnabled(false);
                break;
            case 4:
                startButton.setEnabled(true);
                baseInfoLayout.setEnabled(true);
                moreInfoLayout.setEnabled(true);
                break;
            default:
                startButton.setEnabled(true);
                baseInfoLayout.setEnabled(true);
                moreInfoLayout.setEnabled(true);
                baseInfoDone = company.isBaseInfoAllOk();
                moreInfoDone = company.isMoreInfoAllOk();
        }
        updateViews();
    }

    private void loadCompany(int companyId) {
        http(CompanyApi.getInstance().getCompanyDetail(companyId), UserCompanyVo.class, new INewHttpResponse<UserCompanyVo>() {
            @Override
            public void onResponse(UserCompanyVo response) {
                // A missing body or company leaves the previous state untouched and shows no
                // message.
                if (response == null || response.getCompany() == null) {
                    return;
                }
                company = response.getCompany();
                refreshState();
            }
        });
    }

    private void updateViews() {
        // A finished step shows a selected image, a light-gray name and the completed text; an
        // unfinished one uses black text.
        baseImage.setSelected(baseInfoDone);
        baseName.setTextColor(getResources().getColor(
                baseInfoDone ? ColorRes.base_text_color_gray_light : ColorRes.base_text_color_black));
        baseInfoStatus.setText(baseInfoDone ? StringRes2.company_completed : StringRes2.company_uncompleted);
        moreImage.setSelected(moreInfoDone);
        moreName.setTextColor(getResources().getColor(
                moreInfoDone ? ColorRes.base_text_color_gray_light : ColorRes.base_text_color_black));
        moreInfoStatus.setText(moreInfoDone ? StringRes2.company_completed : StringRes2.company_uncompleted);

        // The label names the first unfinished step, in the same order onStartClicked uses to
        // choose what to open.
        if (!baseInfoDone) {
            startButton.setText(StringRes2.company_auth_start);
        } else if (!moreInfoDone) {
            startButton.setText(StringRes2.company_auth_comtinue);
        } else {
            startButton.setText(StringRes2.company_auth_gogogo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.company_auth_base_info) {
            openBaseInfo();
        } else if (id == IdRes.company_auth_more_info) {
            openMoreInfo();
        } else if (id == IdRes.company_auth_start) {
            onStartClicked();
        }
    }

    public void openBaseInfo() {
        Intent intent = new Intent(this, CompanyBaseInfoActivity.class);
        intent.putExtra("company", company);
        intent.putExtra("hasAliYun", aliYunPending);
        // Request codes 100 and 200 are matched in onActivityResult to tell which editor returned.
        startActivityForResult(intent, 100);
    }

    public void openMoreInfo() {
        Intent intent = new Intent(this, CompanyAuthMoreActivity.class);
        intent.putExtra("company", company);
        startActivityForResult(intent, 200);
    }

    /**
     * Example: baseInfoDone true and moreInfoDone false opens the more-info editor; with both true
     * it submits instead of opening an editor.
     */
    public void onStartClicked() {
        if (!baseInfoDone) {
            openBaseInfo();
        } else if (!moreInfoDone) {
            openMoreInfo();
        } else {
            submitCompanyInfo();
        }
    }

    private void submitCompanyInfo() {
        // Starts from the shared default parameters, and the keys below are added on top of them.
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(company.getId()));
        params.put("name", company.getName());
        params.put("type", company.getType());
        params.put("typeIds", company.getTypeIds());
        params.put("userName", company.getUserName());
        params.put("phone", company.getPhone());
        params.put("email", company.getEmail());
        params.put("summary", company.getSummary());
        // flag and aliyunAccount are included only when aliYunPending is false. logo and
        // licenseImage are included only when a returned editor result carried a new one, so
        // unchanged images are not resent.
        if (!aliYunPending) {
            params.put("flag", String.valueOf(company.getFlag()));
            params.put("aliyunAccount", company.getAliyunAccount());
        }
        if (logoChanged) {
            params.put("logo", company.getLogo());
        }
        params.put("creditCode", company.getCreditCode());
        params.put("legalPerson", company.getLegalPerson());
        params.put("identityCode", company.getIdentityCode());
        params.put("provinceCode", company.getProvinceCode());
        params.put("provinceName", company.getProvinceName());
        params.put("city", company.getCity());
        params.put("cityName", company.getCityName());
        params.put("address", company.getAddress());
        if (licenseChanged) {
            params.put("licenseImage", company.getLicenseImage());
        }

        // The authentication request is sent from this response callback, so it always follows the
        // company update request.
        http(CompanyApi.getInstance().updateCompany(params), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                submitAuthentication();
            }
        });
    }

    private void submitAuthentication() {
        // The apply call sends the logged-in user's id together with the company id, flag and
        // aliyunAccount.
        int userId = UserVo.get(this).getId();
        http(CompanyApi.getInstance().applyCompany(
                userId,
                company.getId(),
                company.getFlag(),
                company.getAliyunAccount()
        ), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(CompanyAuthActivity.this, StringRes2.company_auth_upload);
                // The local copy is marked status 1 before it is returned, so the caller sees the
                // submitted state without another request.
                hasUnsavedChanges = false;
                company.setAuthenticateStatus(1);
                Intent intent = new Intent();
                intent.putExtra("CompanyVo", company);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor or a missing extra changes nothing here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            CompanyVo temp = data.getParcelableExtra("company");
            if (temp == null) {
                return;
            }
            // Keep the previous logo when no new one was uploaded
            if (logoChanged = !TextUtils.isEmpty(temp.getLogo())) {
                company = temp;
            } else {
                // With an empty returned logo, the old logo is copied onto the returned object,
                // which becomes company; the assignment in the condition has already set
                // logoChanged to false for submitCompanyInfo.
                String logoTemp = company.getLogo();
                company = temp;
                temp.setLogo(logoTemp);
            }
            // Returning from either editor enables the start button even where refreshState
            // disabled it, for example for status 1.
            baseInfoDone = true;
            hasUnsavedChanges = true;
            startButton.setEnabled(true);
            updateViews();
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            CompanyVo temp = data.getParcelableExtra("company");
            if (temp == null) {
                return;
            }
            // Keep the previous license image when no new one was uploaded
            if (licenseChanged = !TextUtils.isEmpty(temp.getLicenseImage())) {
                company = temp;
            } else {
                // Same handling as the logo branch: an empty returned license keeps the old image
                // and leaves licenseChanged false.
                String licenseImageTemp = company.getLicenseImage();
                company = temp;
                temp.setLicenseImage(licenseImageTemp);
            }
            moreInfoDone = true;
            hasUnsavedChanges = true;
            startButton.setEnabled(true);
            updateViews();
        }
        // super runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void confirmExit() {
        // Without edits from an editor the page closes directly; otherwise a dialog asks, and only
        // its positive button finishes.
        if (!hasUnsavedChanges) {
            finish();
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CompanyAuthActivity.this);
        alertDialog.setTitle(getString(StringRes2.notice_login_sign));
        alertDialog.setMessage(getString(StringRes2.company_info_unsaved));

        alertDialog.setNegativeButton(StringRes2.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(StringRes2.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header back view is wired here, so it and the hardware back key both go through
        // confirmExit.
        findViewById(IdRes.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the default finish does not skip the unsaved-changes
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
