/*
 * Edits a company's basic profile (logo, name, type, contact, description and an Aliyun account
 * setting). The profile is one CompanyVo that arrives as the "company" intent extra and is sent
 * back under the same key. Each row opens a child screen with its own request code.
 * onActivityResult then either replaces companyVo with the child's copy or patches fields of it,
 * refreshes the matching view and flags a change through setImgChanged(true). The head_right
 * "save" text is the upload button handed to the UploadImgActivity superclass, which leads to
 * isInputValid and onImageUploaded. A picked logo is only previewed locally until that upload.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class CompanyBaseInfoActivity extends UploadImgActivity implements View.OnClickListener {
    TextView headTitleView;
    TextView headRightView;
    UWImageView logoView;
    TextView nameView;
    TextView typeView;
    TextView contactView;
    TextView descView;
    TextView aliStatusView;
    LinearLayout descLayout;
    LinearLayout aliLayout;

    /**
     * Rounded preview of a locally picked logo; this activity owns it and recycles it in
     * onDestroy.
     */
    private Bitmap logoBitmap;
    /**
     * Working copy of the company being edited; child-screen results are folded into it, and it is
     * the object returned to the caller; initLayout guarantees it is non-null on entry.
     */
    private CompanyVo companyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        headTitleView = (TextView) findViewById(IdRes.head_title);
        headRightView = (TextView) findViewById(IdRes.head_right);
        nameView = (TextView) findViewById(IdRes.company_name);
        typeView = (TextView) findViewById(IdRes.company_type);
        logoView = (UWImageView) findViewById(IdRes.group_covers_image);
        contactView = (TextView) findViewById(IdRes.company_contact);
        descView = (TextView) findViewById(IdRes.company_desc);
        descLayout = (LinearLayout) findViewById(IdRes.company_desc_layout);
        aliLayout = (LinearLayout) findViewById(IdRes.company_ali_layout);
        aliStatusView = (TextView) findViewById(IdRes.company_ali_status);

        findViewById(IdRes.company_covers_layout).setOnClickListener(this);
        findViewById(IdRes.company_type_layout).setOnClickListener(this);
        findViewById(IdRes.company_desc_layout).setOnClickListener(this);
        findViewById(IdRes.company_contact_layout).setOnClickListener(this);
        findViewById(IdRes.company_ali_layout).setOnClickListener(this);
        findViewById(IdRes.company_name_layout).setOnClickListener(this);

        headTitleView.setText(StringRes2.company_base_title);
        headRightView.setText(StringRes2.save);
        headRightView.setTextColor(getResources().getColor(ColorRes.company_save));

        // The caller must supply the company under "company"; without it the screen fails at once
        // with a NullPointerException rather than showing empty fields.
        companyVo = getIntent().getParcelableExtra("company");
        if (companyVo == null){
            throw new NullPointerException();
        }

        if (!TextUtils.isEmpty(companyVo.getLogo())){
            // An existing remote logo is loaded through a URL resized to 25 dp square with 2 dp
            // corners, the same size and radius used for a local pick in onLocalImagePicked; with
            // no logo the view keeps its layout default.
            UWImageLoader.displayCornerImageCompat(this, logoView, UWImageLoader.getResizedUrl(
                    companyVo.getLogo(), DensityUtils.dp2px(this, 25), DensityUtils.dp2px(this, 25)),
                    DrawableRes.uw_default_image_bg, DrawableRes.uw_default_image_bg,
                    DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                    DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2));
        }
        nameView.setText(companyVo.getName());
        showCompanyType();
        contactView.setText(companyVo.getUserName());
        descView.setText(companyVo.getSummary());

        // 设置阿里云状态
        boolean hasAliYun = getIntent().getBooleanExtra("hasAliYun", false);
        // hasAliYun true hides the Aliyun row; the extra defaults to false, so the row shows when
        // it is absent.
        aliLayout.setVisibility(hasAliYun ? View.GONE : View.VISIBLE);
        // Flag 2 leaves the status text at its layout default and any other flag shows it as
        // entered; with flag 2, isInputValid also blocks saving when the company shows Aliyun.
        if (companyVo.getFlag() != 2) {
            aliStatusView.setText(StringRes2.company_has_input);
        }
    }

    /**
     * Type is a comma-separated list: "a,b,c" splits into three parts and shows the
     * company_create_type format with "a" and 3, while "a" alone shows "a". A null type leaves the
     * text unchanged, and "," splits into zero parts so nothing is set either.
     */
    private void showCompanyType() {
        if (companyVo.getType() != null) {
            String[] types = companyVo.getType().split(",");
            if (types.length > 1) {
                typeView.setText(getString(StringRes2.company_create_type, types[0], types.length));
            } else if (types.length == 1) {
                typeView.setText(types[0]);
            }
        }
    }

    @Override
    protected boolean isInputValid() {
        if (TextUtils.isEmpty(getLocalImgPath()) && TextUtils.isEmpty(companyVo.getLogo())) {
            ToastUtils.showToastResource(this, StringRes2.company_logo_empty);
            return false;
        }

        if (TextUtils.isEmpty(nameView.getText().toString())) {
            ToastUtils.showToastResource(this, StringRes2.company_name_empty);
            return false;
        }

        if (TextUtils.isEmpty(typeView.getText().toString())) {
            ToastUtils.showToastResource(this, StringRes2.company_type_empty);
            return false;
        }

        if (TextUtils.isEmpty(companyVo.getUserName())) {
            ToastUtils.showToastResource(this, StringRes2.company_contact_name_hint);
            return false;
        }

        if (TextUtils.isEmpty(companyVo.getPhone())) {
            ToastUtils.showToastResource(this, StringRes2.company_contact_tel_hint);
            return false;
        }

        if (TextUtils.isEmpty(companyVo.getEmail())) {
            ToastUtils.showToastResource(this, StringRes2.company_contact_email_hint);
            return false;
        }

        if (TextUtils.isEmpty(companyVo.getSummary())) {
            ToastUtils.showToastResource(this, StringRes2.company_desc_hint);
            return false;
        }

        if (companyVo.isShowAliYun() && companyVo.getFlag() == 2) {
            ToastUtils.showToastResource(this, StringRes2.ali_account_no_choice);
            return false;
        }

        return true;
    }

    @Override
    protected void onImageUploaded(String imgUrl) {
        companyVo.setLogo(TextUtils.isEmpty(getRemoteImgUrl()) ? null : getRemoteImgUrl());
        Intent data = new Intent();
        data.putExtra("company", companyVo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onLocalImagePicked(String imgPath) {
        // An empty path leaves the current preview as it is.
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        // Decoded down to 25 dp bounds and rounded at 2 dp, matching the remote logo; if either
        // step returns null the previous preview stays.
        Bitmap temp = BitmapUtils.decodeScaledBitmap(imgPath, DensityUtils.dp2px(this, 25),
                DensityUtils.dp2px(this, 25), true);
        if (temp != null) {
            logoBitmap = BitmapUtils.toRoundCorner(temp, DensityUtils.dp2px(this, 2));
            if (logoBitmap != null) {
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageBitmap(logoBitmap);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.company_base_info_layout;
    }

    @Override
    protected int getReloadViewId() {
        // Returns 0, where CompanyClaimJobActivity supplies a real reload view id.
        return 0;
    }

    @Override
    protected int getUploadButtonId() {
        // The head_right "save" text is the control the superclass treats as the upload trigger.
        return IdRes.head_right;
    }

    @Override
    protected boolean interceptBack() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.company_covers_layout) {
            pickLogo();
        } else if (id == IdRes.company_type_layout) {
            openCompanyType();
        } else if (id == IdRes.company_desc_layout) {
            openDesc();
        } else if (id == IdRes.company_contact_layout) {
            openContact();
        } else if (id == IdRes.company_ali_layout) {
            openAli();
        } else if (id == IdRes.company_name_layout) {
            openName();
        }

    }

    public void pickLogo() {
        // Request code 536 has no branch in this class's onActivityResult; its result reaches only
        // the superclass call at the top of that method.
        SelectPhotoUtils.pickPhoto(this, 536, false);
    }

    /**
     * The name and type screens receive the whole companyVo under "CompanyVo" plus this class name
     * as "from", and they answer with a full CompanyVo under the same key.
     */
    public void openCompanyType() {
        Intent intent = new Intent(this, CompanyTypeActivity.class);
        intent.putExtra("CompanyVo", companyVo);
        intent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(intent, 2569);
    }

    public void openDesc() {
        Intent descIntent = new Intent(this, CompanyDescActivity.class);
        // The description screen takes a UserCompanyVo wrapper instead, with isAdmin set to 1.
        UserCompanyVo userCompanyVo = new UserCompanyVo();
        userCompanyVo.setIsAdmin(1);
        userCompanyVo.setCompany(companyVo);
        descIntent.putExtra("UserCompanyVo", userCompanyVo);
        descIntent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(descIntent, 2571);
    }

    public void openContact() {
        Intent contactIntent = new Intent(this, CompanyContactInfoActivity.class);
        // Contact editing works on three plain strings rather than on companyVo, so request 2570's
        // result is copied back field by field.
        contactIntent.putExtra("name", companyVo.getUserName());
        contactIntent.putExtra("tel", companyVo.getPhone());
        contactIntent.putExtra("email", companyVo.getEmail());
        startActivityForResult(contactIntent, 2570);
    }

    public void openAli() {
        Intent intentAli = new Intent(this, AliServiceActivity.class);
        intentAli.putExtra("flag", companyVo.getFlag());
        intentAli.putExtra("aliAccount", companyVo.getAliyunAccount());
        startActivityForResult(intentAli, 2567);
    }

    public void openName() {
        Intent intent = new Intent(this, CompanyNameActivity.class);
        intent.putExtra("CompanyVo", companyVo);
        intent.putExtra("from", CompanyBaseInfoActivity.class.getName());
        startActivityForResult(intent, 2568);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, and any request code not listed below is left to it; a cancelled
        // result or null data changes nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2568) {
            if (resultCode == RESULT_OK && data != null) {
                setImgChanged(true);
                // Codes 2568, 2569 and 2571 replace companyVo outright with the returned object;
                // 2570 and 2567 patch fields of the current copy instead.
                companyVo = data.getParcelableExtra("CompanyVo");
                nameView.setText(companyVo.getName());
            }
        } else if (requestCode == 2569) {
            if (resultCode == RESULT_OK && data != null) {
                setImgChanged(true);
                companyVo = data.getParcelableExtra("CompanyVo");
                showCompanyType();
            }
        } else if (requestCode == 2570) {
            if (resultCode == RESULT_OK && data != null) {
                setImgChanged(true);
                companyVo.setUserName(data.getStringExtra("contactName"));
                companyVo.setPhone(data.getStringExtra("contactTel"));
                companyVo.setEmail(data.getStringExtra("contactEmail"));
                contactView.setText(companyVo.getUserName());
            }
        } else if (requestCode == 2571) {
            if (resultCode == RESULT_OK && data != null) {
                setImgChanged(true);
                companyVo = data.getParcelableExtra("CompanyVo");
                descView.setText(companyVo.getSummary());
            }
        } else if (requestCode == 2567){
            if (resultCode == RESULT_OK && data != null) {
                setImgChanged(true);
                // A missing flag defaults to 1, and the status text is set to entered whatever
                // flag comes back.
                companyVo.setFlag(data.getIntExtra("flag", 1));
                companyVo.setAliyunAccount(data.getStringExtra("aliAccount"));
                aliStatusView.setText(StringRes2.company_has_input);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the preview's pixel memory now; the field is cleared so the recycled
        // bitmap is not reached again.
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
    }
}
