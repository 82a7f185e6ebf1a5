/*
 * Form for the job part of a company claim: company name, department, position and a photo of a
 * work card. Initial values, including a previously picked card image path, come from intent
 * extras, so reopening the form shows earlier input. The UploadImgActivity superclass drives
 * saving: its upload button is head_right_layout, and it leads to isInputValid and then
 * onImageUploaded. onImageUploaded returns the trimmed text, the uploaded image URL and the local
 * path with RESULT_OK. A sample card view guides the first pick and is hidden by its close button,
 * by back, or by picking an image.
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
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class CompanyClaimJobActivity extends UploadImgActivity implements View.OnClickListener {
    TextView titleView;
    TextView rightView;

    LinearLayout jobInfoLayout;
    EditText nameEdit;
    EditText departmentEdit;
    EditText positionEdit;

    UWImageView cardImageView;
    /**
     * Rounded preview of the card photo; isInputValid and onCardAreaClick test whether it exists,
     * and it is recycled in onDestroy.
     */
    private Bitmap cardBitmap;

    // 传入的初始信息
    private String companyName;
    private String department;
    private String position;

    ImageView closeImage;
    TextView uploadTextView;
    LinearLayout sampleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView = (TextView) findViewById(IdRes.head_title);
        rightView = (TextView) findViewById(IdRes.head_right);
        jobInfoLayout = (LinearLayout) findViewById(IdRes.company_claim_job_info);
        nameEdit = (EditText) findViewById(IdRes.company_claim_job_name);
        departmentEdit = (EditText) findViewById(IdRes.company_claim_job_department);
        positionEdit = (EditText) findViewById(IdRes.company_claim_job_position);
        closeImage = (ImageView) findViewById(IdRes.company_claim_job_close);
        uploadTextView = (TextView) findViewById(IdRes.company_claim_job_upload_tv);
        sampleLayout = (LinearLayout) findViewById(IdRes.company_claim_job_sample_ll);
        cardImageView = (UWImageView) findViewById(IdRes.company_claim_job_img);

        findViewById(IdRes.company_claim_job_info).setOnClickListener(this);
        findViewById(IdRes.company_claim_job_close).setOnClickListener(this);
        findViewById(IdRes.company_claim_job_upload_tv).setOnClickListener(this);

        titleView.setText(StringRes2.company_info);
        rightView.setText(StringRes2.save);
        rightView.setTextColor(getResources().getColor(ColorRes.company_save));

        companyName = getIntent().getStringExtra("companyName");
        department = getIntent().getStringExtra("department");
        position = getIntent().getStringExtra("position");
        nameEdit.setText(companyName);
        departmentEdit.setText(department);
        positionEdit.setText(position);

        EditTextUtils.moveCursorToEnd(nameEdit);
        EditTextUtils.moveCursorToEnd(departmentEdit);
        EditTextUtils.moveCursorToEnd(positionEdit);

        // 得到传过来的cardLocal
        setLocalImgPath(getIntent().getStringExtra("cardLocal"));
        onLocalImagePicked(getIntent().getStringExtra("cardLocal"));
    }

    @Override
    protected boolean isInputValid() {
        // A decoded preview and a local path are both required, so a path whose file no longer
        // decodes fails here. Text fields are checked after trimming, so input of only spaces
        // counts as empty.
        if (cardBitmap == null || TextUtils.isEmpty(getLocalImgPath())){
            ToastUtils.showToastResource(this, StringRes2.company_claim_job_tip);
            return false;
        }else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())){
            ToastUtils.showToastResource(this, StringRes2.company_job_name_empty);
            return false;
        }else if (TextUtils.isEmpty(departmentEdit.getText().toString().trim())){
            ToastUtils.showToastResource(this, StringRes2.company_department_empty);
            return false;
        }else if (TextUtils.isEmpty(positionEdit.getText().toString().trim())){
            ToastUtils.showToastResource(this, StringRes2.company_position_empty);
            return false;
        }

        return true;
    }

    @Override
    protected void onImageUploaded(String imgUrl) {
        // Values are trimmed the same way as in isInputValid; imgUrl becomes cardImage for
        // submission, while cardLocal keeps the on-device path for the next visit.
        Intent it = new Intent();
        it.putExtra("companyName", nameEdit.getText().toString().trim());
        it.putExtra("department", departmentEdit.getText().toString().trim());
        it.putExtra("position", positionEdit.getText().toString().trim());
        it.putExtra("cardImage", imgUrl);
        it.putExtra("cardLocal", getLocalImgPath());
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    protected void onLocalImagePicked(String imgPath) {
        // The sample and reload views are hidden before the empty-path check, so even a null path
        // clears them.
        sampleLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imgPath)){
            return;
        }

        // Scaled to fit 185 dp by the screen width minus 40 dp; for example, a screen width of 720
        // at density 2 gives 720 − 80 = 640. Corners are rounded at 5 dp, and a null result keeps
        // the previous preview.
        Bitmap temp = BitmapUtils.decodeScaledBitmap(imgPath, DensityUtils.dp2px(this, 185),
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 40),true);
        if (temp != null) {
            cardBitmap = BitmapUtils.toRoundCorner(temp, DensityUtils.dp2px(this, 5));
            if (cardBitmap != null){
                cardImageView.setVisibility(View.VISIBLE);
                cardImageView.setImageBitmap(cardBitmap);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_company_claim_job;
    }

    @Override
    protected int getReloadViewId() {
        return IdRes.company_reload;
    }

    @Override
    protected int getUploadButtonId() {
        // Saving is triggered by the whole head_right_layout, not just the text inside it.
        return IdRes.head_right_layout;
    }

    @Override
    protected boolean interceptBack() {
        // Back first closes a visible sample view and is consumed; only when the sample is hidden
        // does back reach the normal handling.
        if (sampleLayout.getVisibility() == View.VISIBLE){
            sampleLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.company_claim_job_info) {
            onCardAreaClick();
        } else if (id == IdRes.company_claim_job_close) {
            hideSample();
        } else if (id == IdRes.company_claim_job_upload_tv) {
            pickCardPhoto();
        }
    }

    public void onCardAreaClick() {
        // With no card yet, tapping the area shows the sample and hides the keyboard through
        // nameEdit; with a card it shows the local image through the superclass.
        if (cardBitmap == null) {
            sampleLayout.setVisibility(View.VISIBLE);
            EditTextUtils.hideSoftInput(nameEdit, this);
        } else {
            showLocalImage();
        }
    }

    public void hideSample() {
        sampleLayout.setVisibility(View.GONE);
    }

    public void pickCardPhoto(){
        // Uses request code 536; this class has no onActivityResult of its own.
        SelectPhotoUtils.pickPhoto(this, 536, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview's pixel memory and clears the field so the recycled bitmap is not
        // reached again.
        if (cardBitmap != null) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
    }

    @Override
    protected void confirmExit() {
        // The form counts as changed when any trimmed field differs from its initial value or a
        // local image path is set. An absent extra counts as an empty field, so an untouched
        // first visit does not count as changed. A restored cardLocal always counts as
        // changed too.
        setImgChanged(TextUtils.equals(companyName == null ? "" : companyName, nameEdit.getText().toString().trim())
                && TextUtils.equals(department == null ? "" : department, departmentEdit.getText().toString().trim())
                && TextUtils.equals(position == null ? "" : position, positionEdit.getText().toString().trim())
                && TextUtils.isEmpty(getLocalImgPath()) ? false : true);
        // setImgChanged has to run before this call so the superclass sees the decision made
        // above.
        super.confirmExit();
    }
}
