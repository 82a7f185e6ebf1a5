package cn.lanlarex.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.CompanyAuthStatus;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.io.File;
import java.util.Map;

/**
 * Shows one company for the current user; most rows are admin-only, and every edit screen returns
 * here with request code 2562.
 */
public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    private UserCompanyVo userCompanyVo;
    private CompanyVo companyVo;
    TextView headTitle;
    TextView companyName;
    TextView companyType;
    UWImageView companyCoversImage;
    TextView companyContact;
    TextView companyDesc;
    TextView companyMember;
    TextView companyAuth;
    TextView companyAuthDesc;
    ImageView companyAuthImage;
    TextView companyExit;
    ImageView companyImage;
    ImageView companyImage1;
    ImageView companyImage2;
    ImageView companyImage5;
    TextView companyAdmin;
    TextView companyAuthText;
    UWImageView companyBgImage;
    ImageView companyBg2;
    LinearLayout companyContactLayout;
    LinearLayout companyDescLayout;
    LinearLayout companyAdminLayout;
    LinearLayout companyAuthLayout;
    LinearLayout companyMoreDetailLayout;
    LinearLayout orderListLayout;//办公订单
    LinearLayout companyAccountLayout;
    ImageView companyAccountImage;
    LinearLayout companyPermissionLayout;
    ImageView companyPermissionImage;


    private String logoPath, backgroundPath;
    private AlertDialog confirmDialog;

    public CompanyInfoActivity() {
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.company_info_layout);
        // May be null; initLayout then only sets the title and leaves every row blank.
        userCompanyVo = getIntent().getParcelableExtra("UserCompanyVo");
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = findViewById(IdRes.head_title);
        companyName = findViewById(IdRes.company_name);
        companyType = findViewById(IdRes.company_type);
        companyCoversImage = findViewById(IdRes.company_covers_image);
        companyContact = findViewById(IdRes.company_contact);
        companyDesc = findViewById(IdRes.company_desc);
        companyMember = findViewById(IdRes.company_member);
        companyAuth = findViewById(IdRes.company_auth);
        companyAuthDesc = findViewById(IdRes.company_auth_desc);
        companyAuthImage = findViewById(IdRes.company_auth_image);
        companyExit = findViewById(IdRes.company_exit);
        companyContactLayout = findViewById(IdRes.company_contact_layout);
        companyImage = findViewById(IdRes.company_image);
        companyImage1 = findViewById(IdRes.company_image1);
        companyImage2 = findViewById(IdRes.company_image2);
        companyImage5 = findViewById(IdRes.company_image5);
        companyDescLayout = findViewById(IdRes.company_desc_layout);
        companyAdmin = findViewById(IdRes.company_admin);
        companyAuthText = findViewById(IdRes.company_auth_text);
        companyBgImage = findViewById(IdRes.company_bg_image);
        companyBg2 = findViewById(IdRes.company_bg2);
        companyAdminLayout = findViewById(IdRes.company_admin_layout);
        companyAuthLayout = findViewById(IdRes.company_auth_layout);
        companyAccountImage = findViewById(IdRes.company_account_image);
        companyAccountLayout = findViewById(IdRes.company_account_layout);
        companyPermissionImage =findViewById(IdRes.company_permission_image);
        companyPermissionLayout =findViewById(IdRes.company_permission_layout);
        companyMoreDetailLayout = findViewById(IdRes.company_more_detail_layout);
        orderListLayout = findViewById(IdRes.order_list_layout);
        // These rows all share this activity's onClick; binding them again on a redraw only
        // replaces the same listener.
        for (int id : new int[]{
                IdRes.company_exit,
                IdRes.company_name_layout,
                IdRes.company_type_layout,
                IdRes.company_covers_layout,
                IdRes.company_contact_layout,
                IdRes.company_desc_layout,
                IdRes.company_admin_layout,
                IdRes.company_member_layout,
                IdRes.company_auth_layout,
                IdRes.company_bg_layout,
                IdRes.company_account_layout,
                IdRes.company_permission_layout,
                IdRes.company_more_detail_layout,
                IdRes.order_list_layout}
                ) {
            findViewById(id).setOnClickListener(this);
        }

        headTitle.setText(StringRes2.company_info);
        if (userCompanyVo == null) return;
        companyVo = userCompanyVo.getCompany();
        if (companyVo == null) return;
        companyName.setText(companyVo.getName());
        if (TextUtils.isEmpty(companyVo.getSummary())) {
            companyDesc.setText(StringRes2.company_info_desc_hint);
            // An empty summary shows a hint row, but only admins see it because only they can fill
            // it in.
            companyDescLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        } else {
            companyDescLayout.setVisibility(View.VISIBLE);
            companyDesc.setText(companyVo.getSummary());
        }
        // Logo and background are requested resized to 28dp square, matching the small thumbnails
        // in these rows.
        UWImageLoader.displayCornerImageCompat(this, companyCoversImage, UWImageLoader.getResizedUrl(companyVo.getLogo(), DensityUtils.dpToPx(this, 28.0F), DensityUtils.dpToPx(this, 28.0F)), 0, 0, 2.0F, 2.0F, 2.0F, 2.0F);
        UWImageLoader.displayCornerImageCompat(this, companyBgImage, UWImageLoader.getResizedUrl(companyVo.getBackgroundImage(), DensityUtils.dpToPx(this, 28.0F), DensityUtils.dpToPx(this, 28.0F)), 0, 0, 2.0F, 2.0F, 2.0F, 2.0F);
        companyContact.setText(TextUtils.isEmpty(companyVo.getUserName()) ? getString(StringRes2.company_info_desc_hint) : companyVo.getUserName());
        companyAdminLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        companyAuthLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        companyContactLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        // The more-detail row shows only when both canClaim and canApply are 0.
        companyMoreDetailLayout.setVisibility(userCompanyVo.getCanClaim() != 0 ? View.GONE : userCompanyVo.getCanApply() != 0 ? View.GONE : View.VISIBLE);

        // Status 3 hides this arrow for admins, matching onClick, which blocks renaming at status
        // 3.
        companyImage.setVisibility(userCompanyVo.getIsAdmin() == 1 ? companyVo.getAuthenticateStatus() == 3 ? View.GONE : View.VISIBLE : View.GONE);
        companyImage1.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        companyImage2.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);

        companyBg2.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        // Status 2 is the in-progress state (see onClick), where tapping the auth row does
        // nothing, so its arrow is hidden.
        companyImage5.setVisibility(userCompanyVo.getCompany().getAuthenticateStatus() == 2 ? View.GONE : View.VISIBLE);

        companyAccountLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        companyPermissionLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        orderListLayout.setVisibility(userCompanyVo.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);


        companyAdmin.setText(getString(StringRes2.format_people_text, String.valueOf(userCompanyVo.getCompanyManagerCnt())));
        companyMember.setText(getString(StringRes2.format_people_text, String.valueOf(companyVo.getUserCnt())));
        if (companyVo.getType() != null) {
            // The type is a comma-separated list; "A,B,C" shows the first type and the count 3. An
            // empty string splits to one empty element and shows as blank.
            String types[] = companyVo.getType().split(",");
            if (types.length > 1) {
                companyType.setText(getString(StringRes2.company_create_type, types[0], types.length));
            } else if (types.length == 1) {
                companyType.setText(types[0]);
            }
        }
        // Status 0 uses its own label; every other status is mapped through CompanyAuthStatus.
        companyAuth.setText(userCompanyVo.getCompany().getAuthenticateStatus() == 0 ? getString(StringRes2.company_auth_not) : getString(CompanyAuthStatus.getStatusLabel(companyVo.getAuthenticateStatus())));
        companyAuthDesc.setVisibility(userCompanyVo.getCompany().getAuthenticateStatus() == 3 || userCompanyVo.getIsAdmin() != 1 ? View.GONE : View.VISIBLE);
        companyAuthText.setText(userCompanyVo.getCompany().getAuthenticateStatus() != 3 ? StringRes2.company_auth_label : StringRes2.company_auth_label2);
        // The exit row is hidden when canApply is 1.
        companyExit.setVisibility(userCompanyVo.getCanApply() == 1 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // Rows stay clickable even when no company was passed in, so every click is ignored in
        // that case.
        if (userCompanyVo == null) return;
        if (view.getId() == IdRes.company_exit) {//退出公司
            showExitDialog();
        } else if (view.getId() == IdRes.company_name_layout) {//修改公司名称
            if (userCompanyVo == null || companyVo == null) return;
            if (userCompanyVo.getIsAdmin() == 1 && companyVo.getAuthenticateStatus() != 3) {
                Intent intent = new Intent(this, CompanyNameActivity.class);
                intent.putExtra("CompanyVo", userCompanyVo.getCompany());
                startActivityForResult(intent, 2562);
            }
        } else if (view.getId() == IdRes.company_type_layout) {//编辑公司类型
            if (userCompanyVo.getIsAdmin() != 1) return;
            Intent intent = new Intent(this, CompanyTypeActivity.class);
            intent.putExtra("CompanyVo", userCompanyVo.getCompany());
            startActivityForResult(intent, 2562);
        } else if (view.getId() == IdRes.company_covers_layout) {//修改公司logo
            if (userCompanyVo.getIsAdmin() != 1) return;
            SelectPhotoUtils.pickFromGallery(this, getString(StringRes2.company_logo_title), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        } else if (view.getId() == IdRes.company_contact_layout) {//公司联系方式
            if (userCompanyVo.getIsAdmin() != 1) return;
            Intent intent = new Intent(this, CompanyContactInfoActivity.class);
            intent.putExtra("CompanyVo", userCompanyVo.getCompany());
             startActivityForResult(intent, 2562);
        } else if (view.getId() == IdRes.company_desc_layout) {//公司描述
            Intent intent = new Intent(this, CompanyDescActivity.class);
            intent.putExtra("UserCompanyVo", userCompanyVo);
            startActivityForResult(intent, 2562);
        } else if (view.getId() == IdRes.company_more_detail_layout) {
            // The company id is appended directly to the portrait page URL.
            JBInterceptor.getInstance().interceptUri(this, HttpConstant.urlWithBase(HttpConstant.COMPANY_PORTRAIT) + companyVo.getId());
        } else if (view.getId() == IdRes.company_admin_layout) {//设置公司管理员
            Intent intent = new Intent(this, CompanySetManagerActivity.class);
            intent.putExtra("UserCompanyVo", userCompanyVo);
            startActivityForResult(intent, 2562);
        } else if (view.getId() == IdRes.company_member_layout) {//公司成员管理
            if (companyVo.getUserCnt() == 0) return;
            if (userCompanyVo.getIsAdmin() == 1) {
                Intent intent = new Intent(this, CompanyMemberListActivity.class);
                intent.putExtra("UserCompanyVo", userCompanyVo);
                startActivityForResult(intent, 2562);
            } else {
                Intent intent = new Intent(this, CompanySingleMemberListActivity.class);
                intent.putExtra("UserCompanyVo", userCompanyVo);
                startActivityForResult(intent, 2562);
            }
        } else if (view.getId() == IdRes.company_auth_layout) {//公司认证信息
            // Status 3 opens a read-only view with no result expected; any status other than 2 or
            // 3 opens the auth form, whose result refreshes this screen.
            if (userCompanyVo.getCompany().getAuthenticateStatus() == 3) {
                Intent intent = new Intent(this, CompanyAuthInfoActivity.class);
                intent.putExtra("CompanyVo", companyVo);
                startActivity(intent);
            } else if (userCompanyVo.getCompany().getAuthenticateStatus() == 2) {//认证中

            } else {
                Intent intent = new Intent(this, CompanyAuthActivity.class);
                intent.putExtra("CompanyVo", companyVo);
                startActivityForResult(intent, 2562);
            }
        } else if (view.getId() == IdRes.company_bg_layout) {//修改背景图
            if (userCompanyVo.getIsAdmin() != 1) return;
            SelectPhotoUtils.pickFromGallery(this, getString(StringRes2.company_bg_title), 535, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        } else if (view.getId() == IdRes.company_account_layout) {//办公账号
            JBInterceptor.getInstance().interceptUri(this, HttpConstant.urlWithBase(HttpConstant.COMPANY_ACCOUNT) + companyVo.getId());
        } else if (view.getId() == IdRes.company_permission_layout){//权限设置
            Intent intent = new Intent(this, CompanyPermissionActivity.class);
            intent.putExtra("UserCompanyVo", userCompanyVo);
            startActivity(intent);
        }else if (view.getId() == IdRes.order_list_layout) { //办公订单
            Intent intent = new Intent();
            intent.putExtra("companyId",userCompanyVo.getCompany().getId());
            JBInterceptor.getInstance().nativeImp(this,JBInterceptor.getInstance().getSchema()+"DeskLongOrderList",intent);
        }

    }

    /**
     * On success, hands the caller type 2561, unlike the 2562 used for edits, so it can tell that
     * the user left the company.
     */
    private void exitCompany() {
        http(CompanyApi.getInstance().quitCompany(userCompanyVo.getCompany().getId()), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                ToastUtils.showToastResource(CompanyInfoActivity.this, StringRes2.company_exit_toast);
                Intent intent = new Intent();
                intent.putExtra("type", 2561);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is offered to the photo picker first; it reports picked files through
        // messageHandler.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, intent, CompanyInfoActivity.this, messageHandler);
        if (requestCode == 2562 && resultCode == RESULT_OK) {
            // Edit screens may return a CompanyVo, a UserCompanyVo, a member count or none of
            // these; any missing extra keeps the current value.
            CompanyVo tempCompanyVo = intent.getParcelableExtra("CompanyVo");
            if (tempCompanyVo != null)
                companyVo = tempCompanyVo;
            UserCompanyVo tempUserCompanyVo = intent.getParcelableExtra("UserCompanyVo");
            if (tempUserCompanyVo != null)
                userCompanyVo = tempUserCompanyVo;
            // Without a "size" extra, the member count stays as it was.
            int size = intent.getIntExtra("size", companyVo.getUserCnt());
            companyVo.setUserCnt(size);
            Intent data = new Intent();
            data.putExtra("type", 2562);
            data.putExtra("CompanyVo", companyVo);
            // Sets the caller's result on every edit so it can refresh its list when this screen
            // closes.
            setResult(RESULT_OK, data);
            // Puts the edited company back inside userCompanyVo, because initLayout reads the auth
            // status through userCompanyVo.getCompany().
            userCompanyVo.setCompany(companyVo);
            initLayout();
        }
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 534 and 535 carry a picked logo or background path; 526 and 527 report upload
            // success or failure.
            switch (msg.what) {
                case 534:
                    logoPath = (String) msg.obj;
                    uploadImage(logoPath);
                    break;
                case 535:
                    backgroundPath = (String) msg.obj;
                    uploadImage(backgroundPath);
                    break;
                case UploadReq.UPLOAD_SUCCESS:
                    Bundle bundle = (Bundle) msg.obj;
                    String filename = bundle.getString("filename");
                    // Which image was uploaded is inferred from logoPath. An empty logoPath means
                    // a background, so logoPath must be clear while a background upload is in
                    // flight.
                    applyUploadedImage(filename, TextUtils.isEmpty(logoPath));
                    break;
                case 527:
                    backgroundPath = null;
                    logoPath = null;
                    ToastUtils.showToastResource(CompanyInfoActivity.this, StringRes2.upload_image_failed);
                    break;
                default:
            }
        }

        // Stores the uploaded file name on the company and saves it to the server; "empty" means
        // the background image, not the logo.
        private void applyUploadedImage(String filename, final boolean empty) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The local file is evicted from Fresco's caches so the new picture is shown, not a
            // stale copy of a file at the same path.
            imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + (empty ? backgroundPath : logoPath)));
            imagePipeline.evictFromDiskCache(Uri.parse("file:///" + (empty ? backgroundPath : logoPath)));
            if (empty) {
                // The local model holds the full URL with the image host prefix, while the server
                // receives only the bare file name.
                companyVo.setBackgroundImage(HttpConstant.imgUrl + filename);
            } else {
                companyVo.setLogo(HttpConstant.imgUrl + filename);
            }
            Map<String, String> params = HttpParamsBuilder.defaultParams();
            if (empty) {
                params.put("backgroundImage", filename);
            } else {
                params.put("logo", filename);
            }
            params.put("id", String.valueOf(companyVo.getId()));
            http(CompanyApi.getInstance().updateCompany(params), Object.class, new INewHttpResponse() {
                @Override
                public boolean onErrorr(ApiResult error) {
                    super.onErrorr(error);
                    backgroundPath = null;
                    logoPath = null;
                    // Code -3 makes this screen drop its admin view locally and redraw without
                    // admin rows.
                    if (error.getCode() == -3) {
                        revokeAdmin();
                    }
                    return true;
                }

                @Override
                public void onResponse(Object o) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2562);
                    intent.putExtra("CompanyVo", companyVo);
                    setResult(RESULT_OK, intent);
                    ToastUtils.showToastResource(CompanyInfoActivity.this, StringRes2.upload_image_success);
                    // Shows the local file instead of the uploaded URL, so there is no second
                    // download.
                    UWImageLoader.loadImageCompat(CompanyInfoActivity.this, empty ? companyBgImage : companyCoversImage, "file:///" + (empty ? backgroundPath : logoPath));
                    // Both paths are cleared so the next 526 message decides between logo and
                    // background afresh.
                    backgroundPath = null;
                    logoPath = null;
                }
            });


        }
    };

    /**
     * Uploads in two steps: the first request returns a string, which is then passed with the file
     * to the actual upload. Its outcome comes back to messageHandler as 526 or 527.
     */
    private void uploadImage(final String path) {
        http(UploadReq.getInstance().upload(), String.class, new INewHttpResponse<String>() {

            @Override
            public boolean onErrorr(ApiResult error) {
                Message message = new Message();
                // A failure in the first step uses the same failure code as the upload itself, so
                // the user sees one toast either way.
                message.what = 527;
                messageHandler.sendMessage(message);
                return true;
            }

            @Override
            public void onResponse(String s) {
                UploadReq.getInstance().upload(new File(path), s, messageHandler);

            }
        });

    }

    /**
     * Changes only the local copy of the admin flag; nothing is sent to the server.
     */
    private void revokeAdmin() {
        if (userCompanyVo == null) return;
        userCompanyVo.setIsAdmin(0);
        initLayout();
    }

    /**
     * The exit request is sent only after confirmation; Cancel and dismissing the dialog both
     * re-enable the exit button.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringRes2.company_exit_title));
        builder.setPositiveButton(StringRes2.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitCompany();
            }
        });
        builder.setNegativeButton(StringRes2.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                companyExit.setEnabled(true);
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                companyExit.setEnabled(true);
            }
        });
        builder.create().show();
    }

}
