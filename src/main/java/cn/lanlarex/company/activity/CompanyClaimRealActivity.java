/*
 * Lets the user enter a claimant's name, ID number and mobile and attach an identity photo, on a
 * screen built on UploadImgActivity, with values prefilled from intent extras. initLayout binds
 * the views and then restores both the text and any earlier picked local image. onLocalImagePicked
 * decodes that image into a rounded preview bitmap held in a field. isInputValid gates the upload,
 * onImageUploaded hands the trimmed fields, the uploaded URL and the local path back with
 * RESULT_OK, and onDestroy recycles the bitmap. confirmExit compares the fields with the extras
 * and reports the result to the base class through setImgChanged.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.ToastUtils;

public class CompanyClaimRealActivity extends UploadImgActivity implements View.OnClickListener {

    TextView headTitle;
    TextView headRight;

    LinearLayout infoLayout;

    EditText nameEdit;
    EditText cardNumEdit;
    EditText mobileEdit;

    ImageView closeView;
    TextView uploadTv;

    LinearLayout sampleLayout;

    UWImageView photoView;

    /**
     * Rounded preview decoded from the picked image; it stays null until a decode succeeds, and
     * whether it is set decides what tapping the info area does.
     */
    private Bitmap bitmap;

    /**
     * Extras as received, kept unchanged so confirmExit can compare the edited fields against
     * them; each may be null.
     */
    private String userName;
    private String identityCode;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        infoLayout = (LinearLayout) findViewById(IdRes.company_claim_real_info);
        nameEdit = (EditText) findViewById(IdRes.company_claim_real_name);
        cardNumEdit = (EditText) findViewById(IdRes.company_claim_real_cart_num);
        mobileEdit = (EditText) findViewById(IdRes.company_claim_real_mobile);
        closeView = (ImageView) findViewById(IdRes.company_claim_real_close);
        uploadTv = (TextView) findViewById(IdRes.company_claim_real_upload_tv);
        sampleLayout = (LinearLayout) findViewById(IdRes.company_claim_real_sample_ll);
        photoView = (UWImageView) findViewById(IdRes.company_claim_real_img);
        findViewById(IdRes.company_claim_real_info).setOnClickListener(this);
        findViewById(IdRes.company_claim_real_close).setOnClickListener(this);
        findViewById(IdRes.company_claim_real_upload_tv).setOnClickListener(this);
        headTitle.setText(StringRes2.company_claim_real_title);
        headRight.setText(StringRes2.save);
        headRight.setTextColor(getResources().getColor(ColorRes.company_save));
        /**接受参数**/
        userName = getIntent().getStringExtra("userName");
        nameEdit.setText(userName);
        identityCode = getIntent().getStringExtra("identityCode");
        cardNumEdit.setText(identityCode);
        mobile = getIntent().getStringExtra("mobile");
        mobileEdit.setText(mobile);
        EditTextUtils.moveCursorToEnd(nameEdit);
        EditTextUtils.moveCursorToEnd(cardNumEdit);
        EditTextUtils.moveCursorToEnd(mobileEdit);
        // The same extra is stored as the local path and passed to onLocalImagePicked, so an image
        // chosen on an earlier visit shows again; with no extra the photo stays hidden because
        // that method returns on an empty path.
        setLocalImgPath(getIntent().getStringExtra("identityLocal"));
        onLocalImagePicked(getIntent().getStringExtra("identityLocal"));
    }

    @Override
    protected boolean isInputValid() {
        // Checks run in screen order and stop at the first failure, each with its own toast. For
        // the photo to count, both a decoded bitmap and a stored path are needed.
        if (null == bitmap || TextUtils.isEmpty(getLocalImgPath())) {
            ToastUtils.showToastResource(this, StringRes2.company_claim_real_tip);
            return false;
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.apply_name_empty);
            return false;
        } else if (TextUtils.isEmpty(cardNumEdit.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_claim_real_card_num_hint);
            return false;
        } else if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.apply_mobile_empty);
            return false;
        }
        return true;
    }

    @Override
    protected void onImageUploaded(String imgUrl) {
        Intent intent = new Intent();
        // Values are trimmed as in isInputValid; the local path is returned too, so the caller can
        // pass it back in as identityLocal.
        intent.putExtra("userName", nameEdit.getText().toString().trim());
        intent.putExtra("identityCode", cardNumEdit.getText().toString().trim());
        intent.putExtra("mobile", mobileEdit.getText().toString().trim());
        intent.putExtra("identityImage", imgUrl);
        intent.putExtra("identityLocal", getLocalImgPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onLocalImagePicked(String imgPath) {
        // The sample and reload views are hidden even for an empty path, before the early return.
        sampleLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imgPath)) return;
        // Decodes a downscaled copy bounded by 185dp and by the screen width less 40dp, not the
        // full file; a null result leaves the bitmap field and photo view as they were.
        Bitmap temp = BitmapUtils.decodeScaledBitmap(imgPath, DensityUtils.dip2px(this, 185.0F), ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 40.0F), true);
        if (null != temp) {
            // Corners get a 5dp radius, and the view is shown only if this step also returns a
            // bitmap.
            bitmap = BitmapUtils.toRoundCorner(temp, DensityUtils.dip2px(this, 5.0F));
            if (null != bitmap) {
                photoView.setVisibility(View.VISIBLE);
                photoView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_company_claim_real;
    }

    @Override
    protected int getReloadViewId() {
        return IdRes.company_reload;
    }

    @Override
    protected int getUploadButtonId() {
        return IdRes.head_right_layout;
    }

    @Override
    protected boolean interceptBack() {
        // While the sample panel is open, back only closes it; true consumes the press and false
        // leaves it to the normal back handling.
        if (sampleLayout.getVisibility() == View.VISIBLE) {
            sampleLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.company_claim_real_info) {
            onInfoClick();
        } else if (id == IdRes.company_claim_real_close) {
            hideSample();
        } else if (id == IdRes.company_claim_real_upload_tv) {
            pickPhoto();
        }
    }

    public void onInfoClick() {
        // With no photo yet, the tap opens the sample panel and hides the keyboard; otherwise it
        // shows the picked image.
        if (null == bitmap) {
            sampleLayout.setVisibility(View.VISIBLE);
            EditTextUtils.hideKeyboard(nameEdit, this);
        } else {
            showLocalImage();
        }
    }

    public void hideSample() {
        sampleLayout.setVisibility(View.GONE);
    }

    public void pickPhoto() {
        SelectPhotoUtils.pickPhoto(this, 536, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled after the base teardown and the field cleared, so the pixel memory is released
        // with the activity.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void confirmExit() {
        // Despite its name, hasChange is true when all three fields still equal the extras passed
        // in. A null extra against an empty field counts as equal.
        boolean hasChange = TextUtils.equals(userName == null ? "" : userName, nameEdit.getText().toString().trim())
                && TextUtils.equals(identityCode == null ? "" : identityCode, cardNumEdit.getText().toString().trim())
                && TextUtils.equals(mobile == null ? "" : mobile, mobileEdit.getText().toString().trim());
        // Any stored local image path counts as a change whatever the text. Example: fields equal
        // to the extras and no path give hasChange true and setImgChanged(false); the same fields
        // with a path give setImgChanged(true).
        if (!TextUtils.isEmpty(getLocalImgPath())) hasChange = false;
        setImgChanged(!hasChange);
        super.confirmExit();
    }
}
