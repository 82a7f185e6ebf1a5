/*
 * Edits one university entry (location, university, degree), either a new one or the entry at the
 * index passed in the intent, then posts the whole user profile with the updated list and hands
 * that list back to the caller. Location and university choices come from local DBFlow tables.
 * When the country table is empty, SchoolDbTask first parses a bundled JSON asset into country,
 * province and university rows, then opens the picker that was asked for. The load methods
 * overwrite the shared countries, provinces and universities lists, and the dialog confirm
 * listeners index into them by wheel position, so each list must match the names last shown.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.wheel.DepartWheelDialog;
import cn.lanlarex.businessbase.widget.wheel.SingleWheelDialog;
import cn.lanlarex.www.utils.AssetUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ArrayRes;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.personal.bean.CountryVo;
import com.brarevio.loginpersonal.ui.personal.bean.DataBean;
import com.brarevio.loginpersonal.ui.personal.bean.ProvinceVo;
import com.brarevio.loginpersonal.ui.personal.bean.UnivVo;
import com.brarevio.loginpersonal.ui.personal.db.CountryDbModel;
import com.brarevio.loginpersonal.ui.personal.db.ProvinceDbModel;
import com.brarevio.loginpersonal.ui.personal.db.UnivDbModel;
import com.brarevio.loginpersonal.ui.personal.db.TableHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Des:编辑院校信息
 * <p>
 */

public class SchoolEditActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitle;
    TextView headRight;
    TextView cityText;
    TextView nameText;
    TextView degreeText;
    LinearLayout headRightLayout;
    LinearLayout cityLayout;
    LinearLayout nameLayout;
    LinearLayout degreeLayout;

    /**
     * Rows from the last database load; dialog listeners read them by wheel index, so each list
     * stays in the same order as the names given to its dialog.
     */
    private List<CountryDbModel> countries;
    private List<ProvinceDbModel> provinces;
    private List<UnivDbModel> universities;
    /**
     * Current choices. selectedProvince is null when the chosen country has no provinces, and
     * selectedUniv is null until a university is picked or after the location changes.
     */
    private CountryDbModel selectedCountry;
    private ProvinceDbModel selectedProvince;
    private UnivDbModel selectedUniv;
    /**
     * Degree id is the 1-based wheel index from showDegreePicker, or the stored value when
     * editing.
     */
    private int degreeId;
    private String degreeName;

    /**
     * List passed in by the caller; position is the index of the entry being edited, or -1 to add
     * a new one.
     */
    private ArrayList<UserUniversityVo> universityList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_school_edit);
        // The database must be initialised before any picker runs a Select query.
        FlowManager.init(ApplicationConfig.getInstance().getContext());
        bindViews();
        bindClickListeners();
        universityList = getIntent().getParcelableArrayListExtra("UserUniversityVoList");
        // A missing "position" extra gives -1, which puts the screen in add mode.
        position = getIntent().getIntExtra("position", -1);
        initLayout();
        initData();
    }

    private void bindClickListeners() {
        headRightLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        degreeLayout.setOnClickListener(this);
    }

    private void bindViews() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        headRight = (TextView) findViewById(IdRes.head_right);
        cityText = (TextView) findViewById(IdRes.school_in_city);
        nameText = (TextView) findViewById(IdRes.school_name);
        degreeText = (TextView) findViewById(IdRes.school_degree);
        headRightLayout = (LinearLayout) findViewById(IdRes.head_right_layout);
        cityLayout = (LinearLayout) findViewById(IdRes.school_in_city_layout);
        nameLayout = (LinearLayout) findViewById(IdRes.school_name_layout);
        degreeLayout = (LinearLayout) findViewById(IdRes.school_degree_layout);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle.setText(StringResources.school_add_title);
        headRight.setText(StringResources.save);
    }

    private void initData() {
        // Only edit mode prefills; universityList must then be non-null and hold this index, or
        // get throws.
        if (position >= 0) {
            fillFromUniversity(universityList.get(position));
        }
    }

    /**
     * Builds selection models from the saved entry rather than from the database, so only their id
     * and name fields are set. The province is left null when the stored city name is empty, which
     * later makes the university query filter on country alone.
     */
    private void fillFromUniversity(UserUniversityVo university) {
        if (university == null) return;

        selectedCountry = new CountryDbModel();
        selectedCountry.country_id = university.getUniversityCountryId();
        selectedCountry.name = university.getUniversityCountryName();

        if (!TextUtils.isEmpty(university.getUniversityCityName())) {
            selectedProvince = new ProvinceDbModel();
            selectedProvince.province_id = university.getUniversityCityId();
            selectedProvince.name = university.getUniversityCityName();
        }

        selectedUniv = new UnivDbModel();
        selectedUniv.univ_id = university.getUniversityId();
        selectedUniv.name = university.getUniversityName();

        degreeId = university.getDegreeId();
        degreeName = university.getDegreeName();

        refreshCityText();
        refreshUniversityText();
        refreshDegreeText();
    }

    private void refreshCityText() {
        // With country "A" and province "B" this shows "A B"; with no province it shows only "A".
        // selectedCountry must already be set.
        cityText.setText(selectedProvince == null ? selectedCountry.name : String.format("%s %s", selectedCountry.name, selectedProvince.name));
    }

    private void refreshUniversityText() {
        nameText.setText(selectedUniv.name);
    }

    private void refreshDegreeText() {
        degreeText.setText(degreeName);
    }


    private void showCountryPicker() {
        final DepartWheelDialog dialog = new DepartWheelDialog(this);
        dialog.setTitle(StringResources.school_in_city);
        dialog.setFirstData(loadCountryNames());
        // loadCountryNames on the previous line fills countries, so it must run before
        // countries.get(0) is read here.
        dialog.setSecondData(loadProvinceNames(countries.get(0).country_id));
        dialog.setOnConfirmListener(new DepartWheelDialog.OnDepartSelectedListener() {
            @Override
            public void onFirstSelected(int first, String label) {
                // Reloading replaces the provinces field, so at confirm time it holds the
                // provinces of the last country scrolled to.
                dialog.setSecondData(loadProvinceNames(countries.get(first).country_id));
            }

            @Override
            public void onSecondSelected(int second, String label) {
            }

            @Override
            public void onConfirm(int first, int second) {
                selectedCountry = countries.get(first);
                // If the country has no provinces, loadProvinceNames returned null and the wheel's
                // second index is ignored.
                selectedProvince = provinces == null || provinces.isEmpty() ? null : provinces.get(second);
                refreshCityText();
                // A new location may not contain the old university, so that choice is cleared.
                resetUniversity();
            }
        });
        dialog.show();
    }

    private void showUniversityPicker() {
        final ArrayList<String> data = loadUniversityNames(
                selectedCountry.country_id,
                selectedProvince == null ? -1 : selectedProvince.province_id);
        // When no university matches the location, only a toast is shown and no dialog opens.
        if (data == null || data.isEmpty()) {
            ToastUtils.showToastResource(this, StringResources.school_no_data);
            return;
        }
        final SingleWheelDialog dialog = new SingleWheelDialog(this);
        dialog.setTitle(StringResources.school_in_city);
        dialog.setData(data);
        dialog.setOnConfirmListener(new SingleWheelDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int position, String label) {
                // universities was filled by loadUniversityNames above, in the same order as data,
                // so the wheel index picks the matching row.
                selectedUniv = universities.get(position);
                refreshUniversityText();
            }
        });
        dialog.show();
    }

    private void showDegreePicker() {
        SingleWheelDialog dialog = new SingleWheelDialog(this);
        dialog.setTitle(StringResources.school_degree);
        dialog.setData(Arrays.asList(getResources().getStringArray(ArrayRes.school_degree_list)));
        dialog.setOnConfirmListener(new SingleWheelDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int position, String label) {
                // Wheel index 0 maps to degree id 1; for example, the third entry gives id 3.
                degreeId = position + 1;
                degreeName = label;
                refreshDegreeText();
            }
        });
        dialog.show();
    }

    private ArrayList<String> loadCountryNames() {
        // Replaces the countries field; returns null instead of an empty list when the table has
        // no rows.
        countries = new Select()
                .from(CountryDbModel.class)
                .queryList();
        if (countries == null || countries.isEmpty()) return null;

        ArrayList<String> data = new ArrayList<>();
        for (CountryDbModel country : countries) {
            data.add(country.name);
        }
        return data;
    }

    private ArrayList<String> loadProvinceNames(int country_id) {
        Condition countryCondition = Condition.column("country_id");
        // The id is compared as a string. Each call overwrites provinces, so the most recent call
        // wins.
        countryCondition.is(String.valueOf(country_id));
        provinces = new Select()
                .from(ProvinceDbModel.class)
                .where(countryCondition)
                .queryList();
        if (provinces == null || provinces.isEmpty()) return null;

        ArrayList<String> data = new ArrayList<>();
        for (ProvinceDbModel province : provinces) {
            data.add(province.name);
        }
        return data;
    }

    private ArrayList<String> loadUniversityNames(int country_id, int province_id) {
        universities = queryUniversities(country_id, province_id);
        if (universities == null || universities.isEmpty()) return null;

        ArrayList<String> data = new ArrayList<>();
        for (UnivDbModel university : universities) {
            data.add(university.name);
        }
        return data;
    }

    private List<UnivDbModel> queryUniversities(int country_id, int province_id) {
        Condition countryCondition = Condition.column("country_id");
        countryCondition.is(String.valueOf(country_id));
        // Negative province id means country only; otherwise both columns must match. Imported
        // universities without a province carry province_id 0.
        if (province_id < 0) {
            return new Select()
                    .from(UnivDbModel.class)
                    .where(countryCondition)
                    .queryList();
        } else {
            Condition provinceCondition = Condition.column("province_id");
            provinceCondition.is(String.valueOf(province_id));
            return new Select()
                    .from(UnivDbModel.class)
                    .where(countryCondition)
                    .and(provinceCondition)
                    .queryList();
        }
    }

    /**
     * 重置所选学校信息
     */
    private void resetUniversity() {
        // With selectedUniv null, onSaveClick refuses to save until a new university is picked.
        universities = null;
        selectedUniv = null;
        nameText.setText("");
    }


    // Imports the bundled school data into the database, then opens the requested picker
    private void loadSchoolDataAsync(int word) {
        // Each call runs the task on a new cached thread pool. A word of 0 opens the country
        // picker afterwards; any other value opens the university picker.
        new SchoolDbTask(word).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Merges the selection into the list, puts that list on the cached user info and posts the
     * profile with the editUniversity flag. The result intent and finish happen only inside
     * onResponse.
     */
    private void saveUniversity() {
        fillUserUniversity();

        UserVo mUserVo = UserManager.getInstance().getUserInfo(this);

        mUserVo.setUserUniversities(universityList);
        Map<String, String> bodyParams = UserManager.buildUserParams(mUserVo, this);
        bodyParams.put("editUniversity", "1");

        http(UserManager.getInstance().postUserInfo(bodyParams), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object o) {
                ToastUtils.showToastResource(SchoolEditActivity.this, StringResources.file_utils_save);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("UserUniversityVoList", universityList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * In edit mode the existing entry is changed in place before the request is sent. In add mode
     * a new entry is appended, and the list is created first if the caller passed none.
     */
    private void fillUserUniversity() {
        UserUniversityVo university;
        if (position < 0) {
            university = new UserUniversityVo();
        } else {
            university = universityList.get(position);
        }
        university.setUniversityCountryId(selectedCountry.country_id);
        university.setUniversityCountryName(selectedCountry.name);
        if (selectedProvince != null) {
            university.setUniversityCityId(selectedProvince.province_id);
            university.setUniversityCityName(selectedProvince.name);
        } else {
            // No province is stored as city id 0 with a null name, which matches how the import
            // tags universities that have no province.
            university.setUniversityCityId(0);
            university.setUniversityCityName(null);
        }
        university.setUniversityId(selectedUniv.univ_id);
        university.setUniversityName(selectedUniv.name);
        university.setDegreeId(degreeId);
        university.setDegreeName(degreeName);

        if (position < 0) {
            if (universityList == null) {
                universityList = new ArrayList<>();
            }
            universityList.add(university);
        }
    }

    public void onSaveClick() {
        // A university can only be chosen after a country, so checking the university and the
        // degree covers every field.
        if (selectedUniv == null) {
            ToastUtils.showToastResource(this, StringResources.school_name_empty);
            return;
        }
        if (TextUtils.isEmpty(degreeName)) {
            ToastUtils.showToastResource(this, StringResources.school_degree_empty);
            return;
        }
        saveUniversity();
    }

    public void onCityClick() {
        // The import runs only when the country table is empty; onUniversityClick uses the same
        // country-table check.
        if (TableHelper.hasData(CountryDbModel.class)) {
            showCountryPicker();
        } else {
            loadSchoolDataAsync(0);
        }
    }

    public void onUniversityClick() {
        if (selectedCountry == null) {
            ToastUtils.showToastResource(this, StringResources.school_country_first);
            return;
        }
        if (TableHelper.hasData(CountryDbModel.class)) {
            showUniversityPicker();
        } else {
            loadSchoolDataAsync(1);
        }
    }

    public void onDegreeClick() {
        showDegreePicker();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_right_layout) {
            onSaveClick();
        } else if (id == IdRes.school_in_city_layout) {
            onCityClick();
        } else if (id == IdRes.school_name_layout) {
            onUniversityClick();
        } else if (id == IdRes.school_degree_layout) {
            onDegreeClick();
        }
    }

    /**
     * Fills the three tables from the bundled asset off the main thread, then opens the picker
     * chosen by mToword.
     */
    class SchoolDbTask extends AsyncTask<Void, Void, Boolean> {

        private int mToword;

        SchoolDbTask(int wait) {
            mToword = wait;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            long start = System.currentTimeMillis();

            // Reads the whole asset as one string and parses it with Gson into the DataBean tree.
            String data = AssetUtils.readText(SchoolEditActivity.this, "allUnivList.json");
            Gson gson = new GsonBuilder().serializeNulls().create();
            DataBean dataBean = gson.fromJson(data, DataBean.class);

            // Missing or unparsable data returns false, so onPostExecute opens no picker.
            if (dataBean == null || dataBean.getData() == null) {
                return false;
            }

            ArrayList<CountryDbModel> countryList = new ArrayList<>();
            ArrayList<ProvinceDbModel> provinceList = new ArrayList<>();
            ArrayList<UnivDbModel> univList = new ArrayList<>();
            // Each country yields one country row plus its province and university rows, all
            // flattened into three lists.
            for (CountryVo countryItem : dataBean.getData()) {
                countryList.add(buildCountryModelByBean(countryItem));
                provinceList.addAll(buildProvinceModeList(countryItem));
                univList.addAll(buildUnivModelList(countryItem));
            }

            ArrayList<BaseModel> models = new ArrayList<>();
            models.addAll(countryList);
            models.addAll(provinceList);
            models.addAll(univList);
            // Countries, provinces and universities are saved together, and onExecute runs the
            // transaction directly on this background thread.
            new SaveModelTransaction<BaseModel>(ProcessModelInfo.<BaseModel>withModels(models)).onExecute();

            long duration = System.currentTimeMillis() - start;
            // Logs the elapsed time in seconds; for example, 2500 ms prints "During : 2.500000s".
            Log.e("Tag", String.format("During : %fs", duration / 1000.0F));

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The loading dialog opened in onPreExecute is closed whether the import succeeded or
            // not.
            dismissLoadingDialog();
            if (!result) return;
            if (mToword == 0) {
                showCountryPicker();
            } else {
                showUniversityPicker();
            }
        }

        private List<ProvinceDbModel> buildProvinceModeList(CountryVo countryItem) {
            // Returns an empty list rather than null so the caller's addAll works.
            if (countryItem == null || countryItem.getProvs() == null) return new ArrayList<>();
            List<ProvinceDbModel> provinces = new ArrayList<>();
            for (ProvinceVo province : countryItem.getProvs()) {
                provinces.add(buildProvinceModelByBean(countryItem.getId(), province));
            }
            return provinces;
        }

        private List<UnivDbModel> buildUnivModelList(CountryVo countryItem) {
            if (countryItem == null || (countryItem.getProvs() == null && countryItem.getUnivs() == null)) return null;
            List<UnivDbModel> results = new ArrayList<>();
            // Provinces take precedence: when a country has any, its universities come only from
            // them. Otherwise the country-level universities are stored with province_id 0.
            if (countryItem.getProvs() != null && !countryItem.getProvs().isEmpty()) {
                for (ProvinceVo provinceItem : countryItem.getProvs()) {
                    results.addAll(buildUnivModelList(countryItem.getId(), provinceItem));
                }
            } else if (countryItem.getUnivs() != null) {
                for (UnivVo univItem : countryItem.getUnivs()) {
                    results.add(buildUnivModelByBean(countryItem.getId(), 0, univItem));
                }
            }
            return results;
        }

        /**
         * Tags each university in the province with both the country id and the province id.
         */
        private List<UnivDbModel> buildUnivModelList(int country_id, ProvinceVo provinceItem) {
            if (provinceItem == null || provinceItem.getUnivs() == null) return new ArrayList<>();
            List<UnivDbModel> univs = new ArrayList<>();
            for (UnivVo univ : provinceItem.getUnivs()) {
                univs.add(buildUnivModelByBean(country_id, provinceItem.getId(), univ));
            }
            return univs;
        }

        @NonNull
        private CountryDbModel buildCountryModelByBean(CountryVo country) {
            CountryDbModel countryModel = new CountryDbModel();
            countryModel.country_id = country.getId();
            countryModel.name = country.getName();
            return countryModel;
        }

        @NonNull
        private ProvinceDbModel buildProvinceModelByBean(int country_id, ProvinceVo province) {
            ProvinceDbModel provinceModel = new ProvinceDbModel();
            provinceModel.country_id = country_id;
            provinceModel.province_id = province.getId();
            provinceModel.name = province.getName();
            return provinceModel;
        }

        @NonNull
        private UnivDbModel buildUnivModelByBean(int country_id, int province_id, UnivVo univ) {
            UnivDbModel univModel = new UnivDbModel();
            univModel.country_id = country_id;
            univModel.province_id = province_id;
            univModel.univ_id = univ.getId();
            univModel.name = univ.getName();
            return univModel;
        }

    }

}
