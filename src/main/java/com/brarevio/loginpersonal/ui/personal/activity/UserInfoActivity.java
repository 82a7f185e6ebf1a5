/*
 * Shows the signed-in user's profile (head image, name, sex, constellation, email, interest and
 * skill tags, hometown, school) and lets each row be edited. Most rows open an editor screen with
 * request code 3, and when one returns RESULT_OK the profile is fetched again and redrawn. The
 * head image goes through a Handler: the crop result is posted with 534, which fetches an upload
 * token, uploads the file, then posts 526 on success or 527 on failure. Hometown is picked in a
 * three-wheel dialog built from province and city data read once from assets. userVo and
 * provinceList are shared, cached state that these flows read and replace.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import cn.lanlarex.businessbase.http.req.UploadReq;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.wheel.ThreeWheelDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.AssetUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ColorResources;
import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import com.brarevio.loginpersonal.ui.personal.bean.CityVo;
import com.brarevio.loginpersonal.ui.personal.bean.buy.ProvinceVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Serves as the click listener for every editable row; the head image Handler and the city-loading
 * task are both inner members so they can update the views directly.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = UserInfoActivity.class.getSimpleName();

    UWImageView headerImage;

    RelativeLayout photoLayout;

    TextView nameText;

    LinearLayout nameLayout;

    TextView sexText;

    LinearLayout sexLayout;

    TextView constellationText;

    LinearLayout constellationLayout;

    TextView emailText;

    LinearLayout emailLayout;

    TextView skillText;

    LinearLayout skillLayout;

    TextView interestText;

    LinearLayout interestLayout;

    TextView hometownText;

    LinearLayout hometownLayout;

    TextView schoolText;

    LinearLayout schoolLayout;

    TextView titleText;

    /**
     * Cached profile; null until it is read from UserManager's stored copy or returned by the
     * server, and replaced on every refresh.
     */
    private UserVo userVo;

    /**
     * Local path of the cropped head image, set when the 534 message arrives and read again when
     * the upload starts and when the new image is shown.
     */
    private String headImagePath;

    /**
     * Chooses which profile field a finished upload updates: 0 sends the file name as headImage,
     * any other value sends it as backgroundImg.
     */
    private int imageType = 0;

    /**
     * Set when an upload reports success and cleared by the first profile-update response, so the
     * success toast and the refresh run once per upload.
     */
    private boolean uploadFinished = false;

    /**
     * One-entry list used for both the province and city wheels when a country other than China is
     * chosen.
     */
    private List<String> foreignOptions;

    /**
     * Country wheel entries; index 0 is treated as China by onConfirm, onFirstColumnSelected and
     * onSecondColumnSelected, so the order must stay as built in onCreate.
     */
    private List<String> countryList;

    /**
     * Province and city tree parsed from the cities.json asset; stays null until CityTask has run,
     * and editHometown uses that to decide whether to load it.
     */
    private ArrayList<ProvinceVo> provinceList;

    /**
     * Looks up every view from the content layout, so it can only run after setContentView.
     */
    private void bindViews() {
        headerImage = (UWImageView) findViewById(IdRes.user_info_header_image);
        photoLayout = (RelativeLayout) findViewById(IdRes.user_photo_layout);
        nameText = (TextView) findViewById(IdRes.user_name);
        nameLayout = (LinearLayout) findViewById(IdRes.user_name_layout);
        sexText = (TextView) findViewById(IdRes.user_sex_text);
        sexLayout = (LinearLayout) findViewById(IdRes.user_sex_layout);
        constellationText = (TextView) findViewById(IdRes.user_constellation_text);
        constellationLayout = (LinearLayout) findViewById(IdRes.user_constellation_layout);
        emailText = (TextView) findViewById(IdRes.user_email);
        emailLayout = (LinearLayout) findViewById(IdRes.user_email_layout);
        skillText = (TextView) findViewById(IdRes.user_skill_text);
        skillLayout = (LinearLayout) findViewById(IdRes.user_skill_layout);
        interestText = (TextView) findViewById(IdRes.user_interest_text);
        interestLayout = (LinearLayout) findViewById(IdRes.user_interest_layout);
        hometownText = (TextView) findViewById(IdRes.user_hometown_text);
        hometownLayout = (LinearLayout) findViewById(IdRes.user_hometown_layout);
        schoolText = (TextView) findViewById(IdRes.user_school_text);
        schoolLayout = (LinearLayout) findViewById(IdRes.user_school_layout);
        titleText = (TextView) findViewById(IdRes.head_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_layout);
        // Views must be bound before listeners and text are set on them, or those calls would hit
        // null fields.
        bindViews();
        setClickListeners();
        // Both lists come from string resources, so they are built here once a Context is ready
        // rather than in field initializers.
        foreignOptions = Arrays.asList(getString(StringResources.other));
        countryList = Arrays.asList(getString(StringResources.china), getString(StringResources.other));
        initLayout();
        initData();
    }

    private void setClickListeners() {
        nameLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        constellationLayout.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        skillLayout.setOnClickListener(this);
        hometownLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
    }

    @Override
    public void initLayout() {
        titleText.setText(StringResources.user_info_title);
    }

    private void initData() {
        // If no profile is available yet, loadUserVo returns null, fillUserInfo does nothing, and
        // the screen is filled later when the refresh request answers.
        fillUserInfo(loadUserVo());

    }

    /**
     * Returns the cached profile if present, else UserManager's stored copy; when neither exists
     * it starts a server refresh and returns null, and that refresh fills the views when it
     * answers.
     */
    private UserVo loadUserVo() {
        if (userVo != null) {
            return userVo;
        }
        userVo = UserManager.getInstance().getUserInfo(this);
        if (userVo != null) {
            return userVo;
        }
        refreshUserInfo();
        return null;
    }

    /**
     * Null input is ignored. Plain text fields use setTextOrDefault, while tags, hometown and
     * school each have their own formatting.
     */
    private void fillUserInfo(UserVo user) {
        if (user == null) return;
        loadHeadImage(user.getHeadImageUrl());

        boolean testname = TextUtils.isEmpty(user.getRealname());
        boolean testSex = TextUtils.isEmpty(user.getStrSex());
        boolean testEmail = TextUtils.isEmpty(user.getEmail());
        boolean testConstellation = TextUtils.isEmpty(user.getStrConstellation());
        setTextOrDefault(nameText, testname, user.getRealname());
        setTextOrDefault(sexText, testSex, user.getStrSex());
        setTextOrDefault(emailText, testEmail, user.getEmail());
        setTextOrDefault(constellationText, testConstellation, user.getStrConstellation());
        showInterest(user);
        showSkill(user);
        showHometowns(user.getUserHometowns());
        showSchool(user.getUserUniversities());
    }

    /**
     * Caller decides emptiness; an empty value shows the "not set" string in the lighter 999
     * colour, any other value shows the data in the darker 333 colour.
     */
    private void setTextOrDefault(TextView tv, boolean isEmpty, String data) {
        if (isEmpty) {
            tv.setText(StringResources.user_info_no_set);
            tv.setTextColor(getResources().getColor(ColorResources.color_999));
        } else {
            tv.setText(data);
            tv.setTextColor(getResources().getColor(ColorResources.color_333));
        }
    }

    private void loadHeadImage(String headImageUrl) {
        // Requests the image resized to a defaultWidth square and uses the default head drawable
        // both as placeholder and on failure.
        UWImageLoader.displayImageCompat(this, headerImage, UWImageLoader.getResizedUrl(headImageUrl,UWImageLoader.defaultWidth,UWImageLoader.defaultWidth),
                DrawableIds.head_photo_default, DrawableIds.head_photo_default);
    }

    /**
     * Merges preset and self-added interest tags, skipping null lists. With three tags it shows
     * the first tag's name and the count "3" through the user_info_interest_text format; with one
     * tag only its name; with none the "not set" text.
     */
    private void showInterest(UserVo userVo) {
        ArrayList<UserTag> userTags = new ArrayList<>();
        if (userVo.getInterestTags() != null) {
            userTags.addAll(userVo.getInterestTags());
        }
        if (userVo.getSelfInterestTags() != null) {
            userTags.addAll(userVo.getSelfInterestTags());
        }
        if (userTags.size() > 1) {
            interestText.setTextColor(getResources().getColor(ColorResources.color_333));
            interestText.setText(getString(StringResources.user_info_interest_text, userTags.get(0).getTagName(), String.valueOf(userTags.size())));
        } else if (userTags.size() == 1) {
            interestText.setText(userTags.get(0).getTagName());
            interestText.setTextColor(getResources().getColor(ColorResources.color_333));
        } else {
            interestText.setText(getString(StringResources.user_info_no_set));
            interestText.setTextColor(getResources().getColor(ColorResources.color_999));
        }
    }

    /**
     * Same rules as showInterest, applied to preset and self-added skill tags with the
     * user_info_skill_text format.
     */
    private void showSkill(UserVo userVo) {
        ArrayList<UserTag> userTags = new ArrayList<>();
        if (userVo.getSkillTags() != null) {
            userTags.addAll(userVo.getSkillTags());
        }
        if (userVo.getSelfSkillTags() != null) {
            userTags.addAll(userVo.getSelfSkillTags());
        }
        if (userTags.size() > 1) {
            skillText.setTextColor(getResources().getColor(ColorResources.color_333));
            skillText.setText(getString(StringResources.user_info_skill_text, userTags.get(0).getTagName(), String.valueOf(userTags.size())));
        } else if (userTags.size() == 1) {
            skillText.setTextColor(getResources().getColor(ColorResources.color_333));
            skillText.setText(userTags.get(0).getTagName());
        } else {
            skillText.setText(getString(StringResources.user_info_no_set));
            skillText.setTextColor(getResources().getColor(ColorResources.color_999));
        }
    }

    private void showHometowns(ArrayList<UserHometownVo> hometown) {
        // Only the first hometown in the list is shown; a null or empty list is passed on as null
        // so showHometown prints "not set".
        showHometown(hometown == null || hometown.isEmpty() ? null : hometown.get(0));
    }

    /**
     * Null shows "not set" in the light colour. Country id 10086 shows a fixed literal; any other
     * id shows country, province and city joined by a middle dot, e.g. country·province·city.
     */
    private void showHometown(UserHometownVo hometown) {
        hometownText.setTextColor(getResources().getColor(hometown == null ? ColorResources.color_999
                : ColorResources.color_333));
        // country id 10086 stands for a hometown outside China
        hometownText.setText(hometown == null ? getString(StringResources.user_info_no_set)
                : hometown.getCountryId() == 10086 ? "其他"
                : String.format("%s·%s·%s", hometown.getCountryName(), hometown.getProvinceName(),
                hometown.getCityName()));
    }

    private void showSchool(ArrayList<UserUniversityVo> school) {
        // Only the first school's name is shown; when the list has more than one entry a fixed
        // suffix is appended. A null list gets the light colour and an empty string, an empty
        // non-null list gets the dark colour and an empty string.
        schoolText.setTextColor(getResources().getColor(school == null ? ColorResources.color_999 : ColorResources.color_333));
        schoolText.setText(school == null || school.isEmpty() ? "" : school.get(0).getUniversityName() + (
                school.size() == 1 ? "" : "等"));
    }

    private void requestUploadToken() {
        // First step of the upload: fetch a token from the server, then hand it and the cropped
        // file to uploadFile, with results reported to uploadHandler.
        http(UserManager.getInstance().getImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String option) {
                // headImagePath was set by the 534 message just before this request, so it points
                // at the file that was cropped.
                uploadFile(new File(headImagePath), option, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                // A failed token request is reported with the same 527 code as a failed upload, so
                // both paths close the loading dialog and show the failure toast.
                Message msg = new Message();
                // upload failed
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                return true;
            }
        });
    }

    /**
     * Uploads picFile under a random .jpg name using the given token and reports to handler: 526
     * with a Bundle holding the stored key when the response is OK, 527 otherwise or when setup
     * throws IOException.
     */
    public void uploadFile(final File picFile, final String token, final Handler handler) {
        final StringBuilder builder = new StringBuilder();
        // The base URL plus "upload" is passed to UploadReq.configuration together with the file
        // recorder.
        builder.append(HttpConstant.UW_BASE_URL).append("upload");
        HashMap<String, String> params = new HashMap<>();
        params.put("file", picFile.getPath());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("source", "app");
        // Progress is ignored and the cancellation signal always answers false, so an upload runs
        // until it completes or fails.
        UploadOptions uploadOptions = new UploadOptions(params, null,
                false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        try {
            String tmpDir = UploadReq.tempFolder();
            // A FileRecorder over the temporary folder lets the upload library keep resumable
            // progress for this upload.
            FileRecorder fr = new FileRecorder(tmpDir);
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, builder));
            UUID uuid = UUID.randomUUID();
            // A fresh UUID name for each upload keeps repeated uploads from overwriting one
            // another's key.
            String fileName = uuid.toString() + ".jpg";
            uploadManager.put(picFile, fileName, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    // The key is stored under both "filename" and "imgUrl"; the 526 handler reads
                    // "filename".
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", s);
                    bundle.putString("imgUrl", s);
                    Message message = handler.obtainMessage();
                    // upload finished
                    message.what = responseInfo.isOK() ? 526 : 527;
                    message.obj = bundle;
                    handler.sendMessage(message);
                }
            }, uploadOptions);
        } catch (IOException e) {
            e.printStackTrace();
            // Setup failure reports 527 so the loading dialog is dismissed just as for a failed
            // upload.
            handler.sendEmptyMessage(527);
        }
    }

    private void loadCities() {
        // Parses the city asset off the main thread; CityTask opens the picker once the parsed
        // data is ready.
        new CityTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Requires provinceList to be loaded and non-empty, because the initial wheels read
     * provinceList.get(0). The wheels start at China, all provinces, and the first province's
     * cities.
     */
    private void showCityPicker() {
        final ThreeWheelDialog dialog = new ThreeWheelDialog(this);
        dialog.setTitle(StringResources.user_hometown_text);
        dialog.setFirstData(countryList);
        dialog.setSecondData(provinceNames(provinceList));
        dialog.setThirdData(cityNames(provinceList.get(0).getCitys()));
        dialog.setOnConfirmListener(new ThreeWheelDialog.OnConfirmListener() {
            @Override
            public void onSelected(int column, int selected, String item) {
                // Only the country and province wheels change other wheels; choosing a city needs
                // no update.
                switch (column) {
                    case 0:
                        onFirstColumnSelected(selected);
                        break;
                    case 1:
                        onSecondColumnSelected(selected);
                        break;
                }
            }

            @Override
            public void onConfirm(int first, int second, int third) {
                hometownText.setText(first == 0 ?
                        String.format("%s·%s·%s", countryList.get(0), provinceList.get(second).getName(),
                                provinceList.get(second).getCitys().get(third).getName()) :
                        getString(StringResources.other));
                // 86 is China, 10086 marks any other country
                final int countryId = first == 0 ? 86 : 10086;
                final String countryName = first == 0 ? "中国" : "其他";
                // For a foreign country second and third are 0, so valid province and city objects
                // are still passed; saveHometown ignores them unless the id is 86.
                saveHometown(countryId, countryName, provinceList.get(second), provinceList.get(second).getCitys().get(third));
            }

            // China restores the province list and the first province's cities; any other country
            // sets both lower wheels to the single "other" entry.
            private void onFirstColumnSelected(int selected) {
                if (selected == 0) {
                    dialog.setSecondData(provinceNames(provinceList));
                    dialog.setThirdData(cityNames(provinceList.get(0).getCitys()));
                } else {
                    dialog.setSecondData(foreignOptions);
                    dialog.setThirdData(foreignOptions);
                }
            }

            // Reloads the city wheel for the chosen province only while the country wheel is on
            // China; otherwise the city wheel keeps the single "other" entry.
            private void onSecondColumnSelected(int selectedIndex) {
                List<String> data;
                if (dialog.getFirstSelected() == 0) {
                    data = cityNames(provinceList.get(selectedIndex).getCitys());
                    dialog.setThirdData(data);
                } else {
                    dialog.setThirdData(foreignOptions);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns null rather than an empty list for null or empty input; otherwise the names in list
     * order, matching wheel indexes to provinceList indexes.
     */
    private List<String> provinceNames(ArrayList<ProvinceVo> provinceList) {
        if (provinceList == null || provinceList.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (ProvinceVo p : provinceList) {
            names.add(p.getName());
        }
        return names;
    }

    /**
     * Same contract as provinceNames for a province's cities: null for null or empty input, else
     * names in order.
     */
    private List<String> cityNames(ArrayList<CityVo> cityList) {
        if (cityList == null || cityList.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        for (CityVo city : cityList) {
            names.add(city.getName());
        }
        return names;
    }

    /**
     * Replaces the profile's hometowns with one entry and sends the whole profile with
     * editHomeTown=1; on success the profile is fetched again to redraw the screen.
     */
    private void saveHometown(int countryId, String countryName, ProvinceVo province, CityVo city) {
        ArrayList<UserHometownVo> hometowns = userVo.getUserHometowns();
        // An existing list is cleared and reused, so the hometown list never holds more than this
        // one entry after the call.
        if(hometowns==null) {
            hometowns = new ArrayList<>();
        }else{
            hometowns.clear();
        }
        UserHometownVo hometown = new UserHometownVo();
        hometown.setUserId(userVo.getId());
        hometown.setCountryId(countryId);
        hometown.setCountryName(countryName);
        // Only China (86) records province and city; the codes go through Integer.valueOf, which
        // throws NumberFormatException if a code in the asset is not numeric.
        if(countryId == 86) {
            hometown.setProvinceId(Integer.valueOf(province.getCode()));
            hometown.setProvinceName(province.getName());
            hometown.setCityId(Integer.valueOf(city.getCode()));
            hometown.setCityName(city.getName());
        }
        hometowns.add(hometown);
        userVo.setUserHometowns(hometowns);
        Map<String, String> params = UserManager.buildUserParams(userVo,this);
        // Added on top of the full parameter map from buildUserParams.
        params.put("editHomeTown", "1");
        http(UserManager.getInstance().updateUserInfo(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                refreshUserInfo();
            }
        });
    }

    /**
     * Starts pick-and-crop with a square of screen width minus 10dp; the cropped path comes back
     * through onActivityResult to uploadHandler as message 534.
     */
    public void pickHeadImage() {
        // 534: the cropped head image is delivered to uploadHandler with this code
        SelectPhotoUtils.pickPhotoWithCrop(this, 534,
                ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 10.0F),
                ScreenUtils.getScreenWidth() - DensityUtils.dip2px(this, 10.0F));
    }

    public void editName() {
        // Each edit screen is started with request code 3 and, when the profile is loaded,
        // receives its current value; on RESULT_OK onActivityResult refreshes the profile.
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("from", UserInfoEditActivity.FROM_NAME);
        if (userVo != null) {
            intent.putExtra("value", userVo.getRealname());
        }
        startActivityForResult(intent, 3);
    }

    public void editSex() {
        // Passes the stored sex value from the profile rather than the text shown on screen.
        Intent sexIntent = new Intent(this, UserInfoSexActivity.class);
        if (userVo != null) {
            sexIntent.putExtra("sex", userVo.getSex());
        }
        startActivityForResult(sexIntent, 3);
    }

    public void editEmail() {
        // Uses UserInfoEditActivity's FROM_EMAIL marker even though the email editor is a
        // different activity.
        Intent intent = new Intent(this, UserInfoEditEmailActivity.class);
        intent.putExtra("from", UserInfoEditActivity.FROM_EMAIL);
        if (userVo != null) {
            intent.putExtra("value", userVo.getEmail());
        }
        startActivityForResult(intent, 3);
    }

    public void editConstellation() {
        // Passes the stored constellation value from the profile rather than the text shown on
        // screen.
        Intent constellationIntent = new Intent(this, UserInfoConstellationActivity.class);
        if (userVo != null) {
            constellationIntent.putExtra("constellation", userVo.getConstellation());
        }
        startActivityForResult(constellationIntent, 3);
    }

    public void editInterest() {
        Intent interestIntent = new Intent(this, UserInfoInterestActivity.class);
        if (userVo != null) {
            // Only the preset interest tags are passed; self-added tags, though displayed, are not
            // sent to the editor.
            interestIntent.putExtra("userTag", userVo.getInterestTags());
        }
        startActivityForResult(interestIntent, 3);
    }

    public void editSkill() {
        Intent skillIntent = new Intent(this, UserInfoSkillActivity.class);
        if (userVo != null) {
            // As with interests, only the preset skill tags are passed to the editor.
            skillIntent.putExtra("userTag", userVo.getSkillTags());
        }
        startActivityForResult(skillIntent, 3);
    }

    public void editHometown() {
        // The city data is parsed on first use only; later taps reuse provinceList and open the
        // picker right away.
        if (provinceList == null || provinceList.isEmpty()) {
            loadCities();
        } else {
            showCityPicker();
        }
    }

    public void editSchool() {
        Intent intent = new Intent();
        // Opens the school list through the route interceptor with request code 3, the code
        // onActivityResult refreshes the profile on.
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "SchoolList", intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SelectPhotoUtils first; when it is a photo result, the cropped path
        // is posted to uploadHandler as 534.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        // 3: any of the edit screens
        if (requestCode == 3 && resultCode == RESULT_OK) {
            refreshUserInfo();
        }
    }

    /**
     * Drives the head image flow: 534 (crop result) requests a token, the upload then posts 526
     * (update the profile with the new file name), and 527 covers a failed token request or upload.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages run on the Handler's thread in order: 534 starts a token request, 526
            // updates the profile, 527 ends a failed attempt.
            switch (msg.what) {
                // head image cropped, obj is the local file path
                case 534:
                    // A head-image crop always sets imageType to 0, so the later 526 message
                    // updates headImage.
                    imageType = 0;
                    headImagePath = (String) msg.obj;
                    // The loading dialog covers the token request and the upload; the 527 branch
                    // is where it is dismissed on failure.
                    showLoadingDialog();
                    requestUploadToken();
                    break;
                // upload finished, obj is a Bundle with the uploaded file name
                case 526:
                    // Marks this upload as not yet confirmed so the update response below can tell
                    // it is the first answer for it.
                    uploadFinished = true;
                    Bundle getm = (Bundle) msg.obj;
                    String imgUrl = getm.getString("filename");
                    if (imageType == 0) {
                        // Clears the Fresco caches so the new local file is decoded rather than an
                        // older cached image.
                        Fresco.getImagePipeline().clearCaches();
                        UWImageLoader.displayImageCompat(UserInfoActivity.this, headerImage, "file://"+headImagePath,
                                DrawableIds.head_photo_default, DrawableIds.head_photo_default);
                        // Sends only the default parameters plus the new file name, so just the
                        // head image field is changed.
                        Map<String, String> params = HttpParamsBuilder.defaultParams();
                        params.put("headImage", imgUrl);
                        UserManager.getInstance().updateUserInfo(params);
                        http(UserManager.getInstance().updateUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object o) {
                                // The flag makes the toast and refresh happen once even if more
                                // than one update response arrives for one upload.
                                if (uploadFinished) {
                                    uploadFinished = false;
                                    ToastUtils.showToastResource(UserInfoActivity.this, StringResources.upload_image_success);
                                    refreshUserInfo();
                                }
                            }
                        });
                    } else {
                        // Same flow as the head image branch, but the file name is sent as
                        // backgroundImg and the local preview is not changed.
                        Map<String, String> params = HttpParamsBuilder.defaultParams();
                        params.put("backgroundImg", imgUrl);
                        UserManager.getInstance().updateUserInfo(params);
                        http(UserManager.getInstance().updateUserInfo(params), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object o) {
                                if (uploadFinished) {
                                    uploadFinished = false;
                                    ToastUtils.showToastResource(UserInfoActivity.this, StringResources.upload_image_success);
                                    refreshUserInfo();
                                }
                            }
                        });
                    }
                    break;
                // upload failed
                case 527:
                    // Reached for a failed token request, an upload whose response is not OK, or
                    // an IOException during upload setup.
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(UserInfoActivity.this, StringResources.upload_image_failed);
                    break;
            }
        }
    };

    private void refreshUserInfo() {
        // Fetches the profile from the server, caches it in the field, saves it through
        // UserManager so loadUserVo can use it later, then redraws every row.
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                UserInfoActivity.this.userVo = userVo;
                UserManager.getInstance().saveUserInfo(userVo, UserInfoActivity.this);
                fillUserInfo(userVo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not in this chain does nothing.
        int i = v.getId();
        if (i == IdRes.user_name_layout) {
            editName();

        } else if (i == IdRes.user_photo_layout) {
            pickHeadImage();

        } else if (i == IdRes.user_sex_layout) {
            editSex();

        } else if (i == IdRes.user_email_layout) {
            editEmail();

        } else if (i == IdRes.user_constellation_layout) {
            editConstellation();

        } else if (i == IdRes.user_interest_layout) {
            editInterest();

        } else if (i == IdRes.user_skill_layout) {
            editSkill();

        } else if (i == IdRes.user_hometown_layout) {
            editHometown();

        } else if (i == IdRes.user_school_layout) {
            editSchool();

        }
    }

    /**
     * Reads and parses the city asset off the main thread, showing a loading dialog for the
     * duration, and opens the picker only if parsing produced data.
     */
    class CityTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            long start = System.currentTimeMillis();
            String json = AssetUtils.readAssetFile(UserInfoActivity.this, "cities.json");
            // Writes provinceList directly from the background thread; onPostExecute and
            // showCityPicker then read it on the main thread.
            provinceList = new GsonBuilder().serializeNulls().create()
                    .fromJson(json, new TypeToken<ArrayList<ProvinceVo>>() {
                    }.getType());
            long duration = System.currentTimeMillis() - start;
            Log.e("Tag", String.format("Read Cities from assets, During : %fs", duration / 1000f));
            // Result is true only for a non-null, non-empty list, the condition showCityPicker
            // depends on.
            return provinceList != null && !provinceList.isEmpty();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.e("Tag", "Read Cities from assets, result : " + result);
            dismissLoadingDialog();
            // On false the dialog is closed and nothing else happens, so the next tap on the
            // hometown row tries the load again.
            if(result){
                showCityPicker();
            }
        }
    }
}
