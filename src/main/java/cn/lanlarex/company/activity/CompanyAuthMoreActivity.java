/*
 * Edits the "more info" part of a company, built on an image-upload base activity: credit code,
 * legal person and number, province and city, address and a license image. initLayout reads the
 * required company extra and fills the inputs. isInputValid, onImageUploaded, onLocalImagePicked
 * and the layout and id getters are overrides supplied to that base; onImageUploaded writes the
 * inputs back into the company and returns it with RESULT_OK. Province and city data are fetched
 * on the first location click and cached for the wheel dialog. On exit, confirmExit compares the
 * inputs with the loaded company and reports to the base whether anything changed.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CityVo;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.ProvinceVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.businessbase.widget.wheel.DoubleWheelDialog;
import cn.lanlarex.businessbase.widget.wheel.GeoDialog;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyAuthMoreActivity extends UploadImgActivity implements View.OnClickListener {

    TextView headTitle;
    TextView saveButton;
    EditText creditCodeInput;
    EditText legalPersonInput;
    EditText legalNumberInput;
    TextView locationView;
    EditText addressInput;
    LinearLayout samplesLayout;
    UWImageView licenseImageView;
    /**
     * Rounded preview of a locally picked license image; it is kept so onDestroy can recycle it
     * and so showLicenseSample knows a local image exists.
     */
    private Bitmap licenseBitmap;
    private CompanyVo company;

    /**
     * Province list with nested cities, fetched once and reused by later location clicks; it stays
     * null if the fetch fails or returns nothing.
     */
    private ArrayList<ProvinceVo> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = (TextView) findViewById(IdRes.head_title);
        saveButton = (TextView) findViewById(IdRes.head_right);
        creditCodeInput = (EditText) findViewById(IdRes.company_auth_more_code);
        legalPersonInput = (EditText) findViewById(IdRes.company_auth_more_legal_person);
        legalNumberInput = (EditText) findViewById(IdRes.company_auth_legal_number);
        locationView = (TextView) findViewById(IdRes.company_auth_more_location);
        addressInput = (EditText) findViewById(IdRes.company_auth_more_address);
        samplesLayout = (LinearLayout) findViewById(IdRes.company_auth_more_sample_ll);
        licenseImageView = (UWImageView) findViewById(IdRes.company_auth_more_img);

        findViewById(IdRes.company_auth_more_info).setOnClickListener(this);
        findViewById(IdRes.company_auth_more_close).setOnClickListener(this);
        findViewById(IdRes.company_auth_more_upload_tv).setOnClickListener(this);
        findViewById(IdRes.company_reload_tv).setOnClickListener(this);
        findViewById(IdRes.company_auth_more_location).setOnClickListener(this);

        headTitle.setText(StringRes2.company_auth_more_title);
        saveButton.setText(StringRes2.save);
        saveButton.setTextColor(getResources().getColor(ColorRes.company_save));

        // The company extra is required here, and everything below, as well as the validation,
        // reads from it.
        company = getIntent().getParcelableExtra("company");
        if (company == null) {
            throw null;
        }
        // An existing license image is handed to the base as the remote URL and shown as a
        // preview; without one, the preview keeps its layout state.
        if (!TextUtils.isEmpty(company.getLicenseImage())) {
            setRemoteImgUrl(company.getLicenseImage());
            licenseImageView.setVisibility(View.VISIBLE);
            // A stored path that already contains HttpConstant.imgUrl is used as is, while a
            // relative path gets that prefix; the image is then requested at 142 by 185 dp.
            String url = (company.getLicenseImage().contains(HttpConstant.imgUrl)
                    ? company.getLicenseImage()
                    : TextUtils.concat(HttpConstant.imgUrl, company.getLicenseImage()).toString());
            UWImageLoader.loadImage(licenseImageView, UWImageLoader.getResizedUrl(url, DensityUtils.dpToPx(this, 142), DensityUtils.dpToPx(this, 185)));
        }

        creditCodeInput.setText(company.getCreditCode());
        legalPersonInput.setText(company.getLegalPerson());
        legalNumberInput.setText(company.getIdentityCode());
        // The location text stays empty when both names are empty, and an empty location then
        // fails the location check in isInputValid.
        locationView.setText(TextUtils.isEmpty(company.getProvinceName()) && TextUtils.isEmpty(company.getCityName())
                ? null : String.format("%s %s", company.getProvinceName(), company.getCityName()));
        addressInput.setText(company.getAddress());

        EditTextUtils.moveCursorToEnd(creditCodeInput);
        EditTextUtils.moveCursorToEnd(legalPersonInput);
        EditTextUtils.moveCursorToEnd(legalNumberInput);
        EditTextUtils.moveCursorToEnd(addressInput);
    }

    @Override
    protected boolean isInputValid() {
        // Checks run in this order and stop at the first failure, each with its own toast: license
        // image, credit code, legal person, legal number, location, address.
        if (TextUtils.isEmpty(getLocalImgPath()) && TextUtils.isEmpty(company.getLicenseImage())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_more_tip);
            return false;
        }
        if (TextUtils.isEmpty(creditCodeInput.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_credit_code_hint);
            return false;
        } else {
            // Only uppercase letters and digits pass, so "91AB12" passes and "91ab12" fails.
            // Because of the star an empty string would also match, so the emptiness test above is
            // what rejects it.
            Pattern pattern = Pattern.compile("[A-Z0-9]*");
            Matcher matcher = pattern.matcher(creditCodeInput.getText().toString().trim());
            if (!matcher.matches()) {
                ToastUtils.showToastResource(this, StringRes2.company_auth_credit_code_hint2);
                return false;
            }
        }
        if (TextUtils.isEmpty(legalPersonInput.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_legal_person_hint);
            return false;
        }
        if (TextUtils.isEmpty(legalNumberInput.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_legal_person_number_hint);
            return false;
        }
        if (TextUtils.isEmpty(locationView.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_location_hint);
            return false;
        }
        if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
            ToastUtils.showToastResource(this, StringRes2.company_auth_address_hint);
            return false;
        }
        return true;
    }

    @Override
    protected void onImageUploaded(String imgUrl) {
        // Inputs are trimmed before they are copied into the company that goes back to the caller.
        company.setCreditCode(creditCodeInput.getText().toString().trim());
        company.setLegalPerson(legalPersonInput.getText().toString().trim());
        company.setIdentityCode(legalNumberInput.getText().toString().trim());
        company.setAddress(addressInput.getText().toString().trim());
        // The location is overwritten only after a pick was confirmed in the location dialog.
        if (provinces != null && locationPicked) {
            ProvinceVo provinceVo = provinces.get(provinceIndex);
            CityVo cityVo = provinceVo.getCities().get(cityIndex);
            company.setProvinceCode(provinceVo.getGeoCode());
            company.setProvinceName(provinceVo.getName());
            company.setCity(cityVo.getGeoCode());
            company.setCityName(cityVo.getName());
        }
        // An empty remote URL becomes null; CompanyAuthActivity then keeps its previous license
        // image and leaves licenseChanged false.
        company.setLicenseImage(TextUtils.isEmpty(getRemoteImgUrl()) ? null : getRemoteImgUrl());
        Intent intent = new Intent();
        intent.putExtra("company", company);
        // The caller checks RESULT_OK with request code 200.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onLocalImagePicked(String imgPath) {
        // The sample overlay and the reload view are hidden even if decoding then fails, and in
        // that case the previous preview stays.
        samplesLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        // The picked image is decoded scaled to the view size and given 5 dp rounded corners
        // before it is displayed.
        Bitmap temp = BitmapUtils.decodeScaledBitmap(imgPath, DensityUtils.dpToPx(this, 185),
                DensityUtils.dpToPx(this, 142), true);
        if (temp == null) {
            return;
        }
        licenseBitmap = BitmapUtils.toRoundCorner(temp, DensityUtils.dpToPx(this, 5));
        if (licenseBitmap == null) {
            return;
        }
        licenseImageView.setVisibility(View.VISIBLE);
        licenseImageView.setImageBitmap(licenseBitmap);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_company_auth_more;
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
        // Returns true when it handled the press by closing the sample overlay, and false to leave
        // the press to the base.
        if (samplesLayout.getVisibility() == View.VISIBLE) {
            samplesLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.company_auth_more_info) {
            showLicenseSample();
        } else if (id == IdRes.company_auth_more_close) {
            hideSample();
        } else if (id == IdRes.company_auth_more_upload_tv || id == IdRes.company_reload_tv) {
            pickLicenseImage();
        } else if (id == IdRes.company_auth_more_location) {
            showGeoPicker();
        }
    }

    public void showLicenseSample() {
        // If there is any image, local or remote, showImageUrl opens the company's stored URL;
        // with neither, the sample overlay appears and the keyboard is hidden.
        if (licenseBitmap != null || !TextUtils.isEmpty(company.getLicenseImage())) {
            showImageUrl(company.getLicenseImage());
        } else {
            samplesLayout.setVisibility(View.VISIBLE);
            EditTextUtils.hideSoftInput(legalPersonInput, this);
        }
    }

    public void hideSample() {
        samplesLayout.setVisibility(View.GONE);
    }

    public void pickLicenseImage() {
        SelectPhotoUtils.pickPhoto(this, 536, false);
    }

    public void showGeoPicker() {
        // A cached list opens the dialog at once; otherwise the list is fetched first and the
        // dialog is shown from the callback.
        if (provinces != null && !provinces.isEmpty()) {
            showGeoDialog();
            return;
        }

        Type type = new TypeToken<ArrayList<ProvinceVo>>() {
        }.getType();
        http(CompanyApi.getInstance().getProvinceCity(), type, new INewHttpResponse<ArrayList<ProvinceVo>>() {
            @Override
            public void onResponse(ArrayList<ProvinceVo> response) {
                if (response == null || response.size() == 0) {
                    return;
                }
                provinces = response;
                showGeoDialog();
            }
        });
    }

    /**
     * Selection from the last confirmed dialog pick, as indices into provinces and its city list;
     * locationPicked stays false until the first confirm.
     */
    private int provinceIndex;
    private int cityIndex;
    private boolean locationPicked;

    private void showGeoDialog() {
        GeoDialog dialog = new GeoDialog(this);
        dialog.setTitle(StringRes2.shop_edit_address_select_city);
        dialog.setData(provinces);

        dialog.setOnConfirmListener(new DoubleWheelDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int firstSelected, int secondSelected) {
                // The indices and the location text change only here, on confirm, so the last
                // confirmed pick is what onImageUploaded writes.
                provinceIndex = firstSelected;
                cityIndex = secondSelected;
                locationPicked = true;
                ProvinceVo province = provinces.get(firstSelected);
                String provinceName = province.getName();
                String cityName = province.getCities().get(secondSelected).getName();
                locationView.setText(String.format("%s %s", provinceName, cityName));
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled and cleared once the activity is destroyed.
        if (licenseBitmap != null) {
            licenseBitmap.recycle();
            licenseBitmap = null;
        }
    }

    /**
     * Builds a snapshot of the current inputs for comparison only. When no pick was confirmed, the
     * indices are still 0 and point at the first province and city, which is why confirmExit
     * checks locationPicked.
     */
    private CompanyVo buildCompanyFromInputs() {
        CompanyVo temp = new CompanyVo();
        temp.setCreditCode(creditCodeInput.getText().toString().trim());
        temp.setLegalPerson(legalPersonInput.getText().toString().trim());
        temp.setIdentityCode(legalNumberInput.getText().toString().trim());
        temp.setAddress(addressInput.getText().toString().trim());
        if (provinces != null) {
            temp.setProvinceCode(provinces.get(provinceIndex).getGeoCode());
            temp.setCity(provinces.get(provinceIndex).getCities().get(cityIndex).getGeoCode());
        }
        temp.setLicenseImage(TextUtils.isEmpty(getRemoteImgUrl()) ? null : getRemoteImgUrl());
        return temp;
    }

    // Marks the page as changed when any input differs from the loaded company
    @Override
    protected void confirmExit() {
        CompanyVo temp = buildCompanyFromInputs();
        boolean unchanged = TextUtils.equals(company.getCreditCode(), temp.getCreditCode())
                && TextUtils.equals(company.getLegalPerson(), temp.getLegalPerson())
                && TextUtils.equals(company.getIdentityCode(), temp.getIdentityCode())
                && TextUtils.equals(company.getAddress(), temp.getAddress());
        // Location counts as changed only when a confirmed pick differs from the loaded company.
        if (locationPicked
                && (!TextUtils.equals(company.getProvinceCode(), temp.getProvinceCode())
                || !TextUtils.equals(company.getCity(), temp.getCity()))) {
            unchanged = false;
        }
        // A locally picked image counts as a change even when every text input matches.
        if (!TextUtils.isEmpty(getLocalImgPath())) {
            unchanged = false;
        }
        // The base receives the opposite of unchanged before its own confirmExit runs; for
        // example, an edited address gives setImgChanged(true).
        setImgChanged(!unchanged);
        super.confirmExit();
    }
}
