/*
 * Collects the fields for a new company through child screens, optionally uploads a picked logo,
 * then posts the company to the server and returns it to the caller. Each row click starts a
 * picker activity with its own request code, and onActivityResult copies the returned values into
 * fields and labels. createCompany checks the name and types, and if a new logo has not been
 * uploaded yet it stops and calls uploadLogo. The logo upload reports back through uploadHandler,
 * which stores the URL and calls createCompany again. The successful create response puts the
 * server id into the CompanyVo placed in the result intent.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.ChildCompayCategoryBean;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyCreateActivity extends BaseActivity implements View.OnClickListener {


    TextView headBackSign;
    TextView headTitle;
    TextView companyName;
    TextView companyType;
    TextView companyLogoTv;
    ImageView companyLogoIv;
    TextView createButton;
    TextView companyContact;
    TextView aliService;

    private String companyNameText = "";
    private String contactName = "";
    private String contactTel = "";
    private String contactEmail = "";

    public String logoUrl = "";

    /**
     * Categories chosen on the type screen; passed back to that screen so it opens with the
     * current choice, and replaced by whatever it returns.
     */
    private ArrayList<ChildCompayCategoryBean> tempSelectedCategoriesTmp = new ArrayList<>();

    private String logoPath;//图片本地路径
    private Bitmap logoBitmap;
    private String typeNames = "";
    private String typeIds = "";
    /*上一步的分类标签集合*/
    private List<String> categoryNames = new ArrayList<>();
    private List<Integer> categoryIds = new ArrayList<>();
    /**
     * Set only after a successful upload and cleared when a new photo is picked, so createCompany
     * knows whether the current logoPath still needs uploading.
     */
    private boolean logoUploaded;
    /**
     * Only values 1 and 3 add a "flag" parameter to the create request; 0 (the default) and any
     * other value send none.
     */
    private int aliFlag;//阿里云服务设置类型
    private String aliAccount;//阿里云账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_create_company);
        initLayout();
        initTitle();
    }


    @Override
    public void initLayout() {
        super.initLayout();
        headBackSign = (TextView) findViewById(IdRes.head_back_sign);
        headTitle = (TextView) findViewById(IdRes.head_title);
        companyName = (TextView) findViewById(IdRes.company_name);
        companyType = (TextView) findViewById(IdRes.company_type);
        companyLogoTv = (TextView) findViewById(IdRes.company_logo_tv);
        companyLogoIv = (ImageView) findViewById(IdRes.company_logo_iv);
        createButton = (TextView) findViewById(IdRes.tv_create);
        companyContact = (TextView) findViewById(IdRes.company_contact);
        aliService = (TextView) findViewById(IdRes.ali_service);

        // Both sections are shown unless the caller passes false for these extras; a hidden row
        // also cannot be clicked.
        boolean isShowAli = getIntent().getBooleanExtra("isShowAli", true);
        boolean isShowLogo = getIntent().getBooleanExtra("isShowLogo", true);

        findViewById(IdRes.company_logo_layout).setVisibility(isShowLogo ? View.VISIBLE : View.GONE);
        findViewById(IdRes.company_ali_layout).setVisibility(isShowAli ? View.VISIBLE : View.GONE);

        // All rows share this activity as listener, so onClick dispatches on the view id.
        int[] ids = new int[]{
                IdRes.company_ali_layout,IdRes.tv_create, IdRes.head_view_back,IdRes.company_name_layout, IdRes.company_type_layout,
                        IdRes.company_logo_layout, IdRes.company_contact_layout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void initTitle() {
        // Only the back sign is hidden; the head_view_back area keeps its click listener and still
        // closes the screen.
        headBackSign.setVisibility(View.INVISIBLE);
        headTitle.setText(StringRes2.company_create_title);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_view_back) {
            finish();
        } else if (id == IdRes.company_name_layout) {
            Intent nameIntent = new Intent(this, CompanyNameActivity.class);
            nameIntent.putExtra("name", companyNameText);
            startActivityForResult(nameIntent, 1);
        } else if (id == IdRes.company_type_layout) {
            Intent categoryIntent = new Intent(this, CompanyTypeActivity.class);
            categoryIntent.putExtra("tempSelected", tempSelectedCategoriesTmp);
            startActivityForResult(categoryIntent, 2);
        } else if (id == IdRes.company_logo_layout) {
            // The value 536 is the same one uploadHandler's case 536 handles, reading msg.obj
            // there as the picked file path.
            SelectPhotoUtils.pickPhotoWithCrop(this, 536, ScreenUtils.getScreenWidth(),ScreenUtils.getScreenWidth());
        } else if (id == IdRes.company_contact_layout) {
            Intent contactIntent = new Intent(this, CompanyContactInfoActivity.class);
            contactIntent.putExtra("name", contactName);
            contactIntent.putExtra("tel", contactTel);
            contactIntent.putExtra("email", contactEmail);
            startActivityForResult(contactIntent, 4);
        } else if (id == IdRes.tv_create) {
            createCompany();
        }else if(id == IdRes.company_ali_layout){
            Intent aliIntent = new Intent(this, AliServiceActivity.class);
            aliIntent.putExtra("flag", aliFlag);
            aliIntent.putExtra("aliAccount", aliAccount);
            // Request codes 1, 2, 4 and 5 each pair with one branch in onActivityResult.
            startActivityForResult(aliIntent, 5);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to SelectPhotoUtils together with uploadHandler, before the
        // request-code branches below run.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, CompanyCreateActivity.this, uploadHandler);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                companyNameText = data.getStringExtra("companyName");
                companyName.setText(companyNameText);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                tempSelectedCategoriesTmp = data.getParcelableArrayListExtra("selected");
                // The type strings and lists are cleared first because collectTypes appends to
                // them; without this a second pick would add to the old selection.
                typeIds = "";
                typeNames = "";
                categoryNames.clear();
                categoryIds.clear();
                collectTypes();

                // With two or more distinct names the label is formatted from the first name and
                // the count, e.g. names [A, B] give the company_create_type text with A and 2.
                if (categoryNames.size() > 1) {
                    String string = getString(StringRes2.company_create_type, categoryNames.get(0), categoryNames.size());
                    companyType.setText(string);
                } else
                    companyType.setText(categoryNames.get(0));
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK && data != null) {
                contactName = data.getStringExtra("contactName");
                contactTel = data.getStringExtra("contactTel");
                contactEmail = data.getStringExtra("contactEmail");
                companyContact.setText(contactName);
            }
        }else if(requestCode == 5){
            if(resultCode == RESULT_OK && data != null){
                aliFlag = data.getIntExtra("flag",0);
                aliAccount = data.getStringExtra("aliAccount");
                // A flag of 0 leaves the row label unchanged.
                if(aliFlag != 0)
                    aliService.setText(StringRes2.company_has_input);
            }
        }
    }

    /**
     * 收集当前存在的类型
     */
    private void collectTypes() {
        for (int i = 0; i < tempSelectedCategoriesTmp.size(); i++) {
            categoryIds.add(tempSelectedCategoriesTmp.get(i).getId());
            if (categoryNames.contains(tempSelectedCategoriesTmp.get(i).getCategoryName())) {
            } else
                categoryNames.add(tempSelectedCategoriesTmp.get(i).getCategoryName());
        }
        for (int i = 0; i < categoryNames.size(); i++) {
            // The last element is added without a trailing comma, so a single item gives just that
            // item.
            if (i == categoryNames.size() - 1)
                typeNames += categoryNames.get(i);
            else
                typeNames += categoryNames.get(i) + ",";
        }
        for (int i = 0; i < categoryIds.size(); i++) {
            if (i == categoryIds.size() - 1)
                typeIds += String.valueOf(categoryIds.get(i));
            else
                typeIds += String.valueOf(categoryIds.get(i)) + ",";
        }
    }

    /**
     * Runs on the thread that created the activity; reached both from the photo picker and from
     * the upload call started in uploadLogo.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // logo uploaded, continue creating
                case UploadReq.UPLOAD_SUCCESS:
                    Bundle data = (Bundle) msg.obj;
                    logoUrl += data.getString("imgUrl");
                    logoUploaded = true;
                    // Re-enters createCompany now that logoUploaded is true, so this time it goes
                    // on to the create request instead of uploading again.
                    createCompany();
                    break;
                // logo upload failed
                case 527:
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(CompanyCreateActivity.this, StringRes2.upload_image_failed);
                    break;
                // photo picked, show preview
                case 536:
                    logoPath = (String) msg.obj;
                    // A newly picked photo resets the upload state, so the next create uploads
                    // this file rather than reusing an earlier URL.
                    logoUploaded = false;
                    logoUrl = "";
                    // The preview is decoded to 77 dp square and then given 5 dp rounded corners;
                    // if either step returns null the placeholder text stays visible.
                    Bitmap bitmap = BitmapUtils.decodeBitmap(logoPath, DensityUtils.dip2px(CompanyCreateActivity.this, 77.0F), DensityUtils.dip2px(CompanyCreateActivity.this, 77.0F), true);
                    if (bitmap != null) {
                        logoBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, DensityUtils.dip2px(CompanyCreateActivity.this, 5.0F));
                        if (logoBitmap != null) {
                            companyLogoTv.setVisibility(View.GONE);
                            companyLogoIv.setVisibility(View.VISIBLE);
                            companyLogoIv.setImageBitmap(logoBitmap);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Validates in order (name, then types) and shows only the first failure. Called from the
     * create button and again from uploadHandler after a logo upload.
     */
    private void createCompany() {
        if (companyNameText == null || "".equals(companyNameText)) {
            ToastUtils.showToastResource(this, StringRes2.company_name_empty);
            dismissLoadingDialog();
        } else if (typeNames == null || "".equals(typeNames)) {
            ToastUtils.showToastResource(this, StringRes2.company_type_empty);
            dismissLoadingDialog();
        } else {
            final CompanyVo mCompany = new CompanyVo();
            // Uploads when a photo was picked, it has not been uploaded, and no URL is stored;
            // with no photo, or after an upload, it falls through and creates straight away.
            if (!(logoUploaded || TextUtils.isEmpty(logoPath)) && TextUtils.isEmpty(logoUrl)) {
                uploadLogo();
                return;
            }
            mCompany.setName(companyNameText);

            if (!"".equals(logoUrl)) {
                mCompany.setLogo(logoUrl);
            }
            mCompany.setUserName(contactName);
            mCompany.setPhone(contactTel);
            mCompany.setEmail(contactEmail);
            mCompany.setType(typeNames);
            mCompany.setSummary("");
            mCompany.setTypeIds(typeIds);
            mCompany.setUserCnt(1);


            Map<String, String> map = HttpParamsBuilder.defaultParams();
            map.put("name", companyNameText);
            map.put("type", typeNames);
            map.put("typeIds", typeIds);
            // The logo is sent only when an upload produced a URL; without a photo the request
            // carries no "logo" key.
            if (!"".equals(logoUrl)) {
                map.put("logo", logoUrl);
            }
            map.put("userName", contactName);
            map.put("phone", contactTel);
            map.put("email", contactEmail);
            map.put("summary", "");
            switch(aliFlag){
                case 1:
                    map.put("flag",String.valueOf(aliFlag));
                    if(!"".equals(aliAccount)){
                        map.put("aliyunAccount",aliAccount);
                    }
                    break;
                case 3:
                    map.put("flag",String.valueOf(aliFlag));
                    break;
            }
            // Disabled for the duration of the request and re-enabled in both callbacks, so one
            // tap sends one create request.
            createButton.setEnabled(false);
            http(CompanyApi.getInstance().createCompany(map), CompanyVo.class, new INewHttpResponse<CompanyVo>() {
                @Override
                public void onResponse(CompanyVo bean) {
                    Toast.makeText(CompanyCreateActivity.this, getString(StringRes2.company_create_success), Toast.LENGTH_SHORT).show();

                    createButton.setEnabled(true);
                    Intent intent = new Intent();
                    // The server's id is used for both id and companyId of the locally built
                    // CompanyVo returned to the caller.
                    mCompany.setId(bean.getId());
                    mCompany.setCompanyId(bean.getId());
                    mCompany.setName(companyNameText);
                    intent.putExtra("company", mCompany);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public boolean onErrorr(ApiResult result) {
                    createButton.setEnabled(true);
                    return super.onErrorr(result);
                }
            });
        }
    }

    /**
     * Takes two requests: first fetches a token, then uploads the file at logoPath with it, and
     * the upload result reaches uploadHandler.
     */
    private void uploadLogo() {
        http(UploadReq.getInstance().upload(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String token) {
                UploadReq.getInstance().upload(new File(logoPath), token, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult result) {
                // A failed token request is reported as message 527, so it ends in the same toast
                // and dialog dismissal as a failed upload.
                Message msg = new Message();
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                return true;
            }
        });
    }
}
