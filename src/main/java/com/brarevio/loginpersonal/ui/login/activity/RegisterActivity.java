/*
 * Runs phone-number registration. The user first loads an image captcha for the typed number,
 * enters it to get an SMS code (or asks for a voice code through a dialog), and then submits
 * number, SMS code and password. A successful register call leads straight into a login with the
 * same credentials. That login stores the session in preferences, merges cart cookies, optionally
 * registers for push, loads the user profile and then opens PerfectInfoActivity. Every server call
 * goes through the inherited http helper with INewHttpResponse callbacks, and most clicks are
 * routed through onClick.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.hminterface.CountProvider;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.VoiceTipDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * Also serves as the CountProvider through getCount and as the VoiceTipDialog listener through
 * onConfirm and onCancel.
 */
public class RegisterActivity extends BaseActivity implements CountProvider, View.OnClickListener, VoiceTipDialog.ButtonClickListener {


    /**
     * These package-private view fields stay null until bindViews runs in onCreate, which is why
     * getCount looks up registerButton on its own.
     */
    EditText usernameEdit;
    Button usernameClearButton;
    EditText verifyCodeEdit;
    Button verifyCodeClearButton;
    TextView getVerifyText;
    EditText passwordEdit;
    Button passwordClearButton;
    TextView registerButton;
    TextView countryCodeText;
    ConstraintLayout rootLayout;

    private TextView switchLoginText;
    /**
     * Created in initLayout around getVerifyText, started only after an SMS request succeeds, and
     * cancelled in onDestroy.
     */
    private SmsCountdownTimer countdownTimer;
    /**
     * Read from the "redirect" extra; finishWithResult passes it to JBInterceptor when it is
     * non-empty.
     */
    private String redirectUrl;

    private EditText imageCodeEdit;
    private ImageView imageCodeView;
    private TextView imageCodeRefreshText;
    private Button imageCodeClearButton;

    private VoiceTipDialog voiceCodeDialog;

    private TextView userAgreementText;
    private CheckBox agreementCheckBox;
    private TextView privacyAgreementText;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * handleMessage runs there and may touch views. refreshImageCode passes it to downloadImage; a
     * message with what 2 must carry a Bitmap in obj, which becomes the captcha image, and what 1
     * only shows a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(RegisterActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    imageCodeView.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_register);
        // Order matters: bindViews fills the fields that initLayout reads, while setClickListeners
        // looks its views up by id itself.
        bindViews();
        setClickListeners();
        initLayout();

        EditTextUtils.initEditText(usernameEdit);
        EditTextUtils.initEditText(verifyCodeEdit);
        EditTextUtils.initEditText(passwordEdit);
        EditTextUtils.initEditText(imageCodeEdit);
    }

    /**
     * Every id here must exist in the layout, because setClickListeners calls setOnClickListener
     * directly on the result of findViewById; onClick then dispatches on these same ids.
     */
    int[] clickableIds = {IdRes.register_get_verify, IdRes.register, IdRes.login_uw_protocol,
            IdRes.choose_country_code, IdRes.iv_close, IdRes.tv_switch, IdRes.tv_voice, IdRes.et_focus,
            IdRes.tv_get_image_verifi_code, IdRes.iamge_code,
            IdRes.user_agreement, IdRes.privacy_agreement};

    private void setClickListeners() {
        for (int id : clickableIds)
            findViewById(id).setOnClickListener(this);
    }

    private void bindViews() {
        usernameEdit = findViewById(IdRes.register_username);
        usernameClearButton = findViewById(IdRes.register_username_clear);
        verifyCodeEdit = findViewById(IdRes.register_verify_code);
        verifyCodeClearButton = findViewById(IdRes.register_verify_code_clear);
        getVerifyText = findViewById(IdRes.register_get_verify);
        passwordEdit = findViewById(IdRes.register_password);
        passwordClearButton = findViewById(IdRes.register_password_clear);
        registerButton = findViewById(IdRes.register);
        countryCodeText = findViewById(IdRes.choose_country_code);
        rootLayout = findViewById(IdRes.rl);
        switchLoginText = findViewById(IdRes.tv_switch);
        imageCodeEdit = findViewById(IdRes.et_code_quick);
        imageCodeView = findViewById(IdRes.iamge_code);
        imageCodeRefreshText = findViewById(IdRes.tv_get_image_verifi_code);
        imageCodeClearButton = findViewById(IdRes.login_code_clear);
        userAgreementText = findViewById(IdRes.user_agreement);
        agreementCheckBox = findViewById(IdRes.agreement_radio);
        privacyAgreementText = findViewById(IdRes.privacy_agreement);
    }


    @Override
    public void initLayout() {
        // The username field is wired separately below because its watcher also drives the SMS
        // button and the register background.
        EditTextUtils.bindClearButton(verifyCodeEdit, verifyCodeClearButton);
        EditTextUtils.bindClearButton(passwordEdit, passwordClearButton);
        EditTextUtils.bindClearButton(imageCodeEdit, imageCodeClearButton);
        redirectUrl = getIntent().getStringExtra("redirect");

        // The button starts with the disabled look. The watcher only swaps the background and the
        // button stays clickable, so submitRegister runs its own checks.
        registerButton.setBackgroundResource(DrawableIds.shape_button_disable);

        switchLoginText.setText(getString(StringResources.login_text));
        usernameClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameEdit.setText("");
            }
        });
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty username hides its clear button and disables getVerifyText. For
                // example, typing "1" shows the clear button, enables the SMS link and gives the
                // register button the selector background.
                boolean isEmpty = s == null || TextUtils.isEmpty(s.toString());
                usernameClearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                getVerifyText.setEnabled(!isEmpty);
                if (s.length() > 0) {
                    registerButton.setBackgroundResource(DrawableIds.selector_button_bg);
                } else {
                    registerButton.setBackgroundResource(DrawableIds.shape_button_disable);
                }
            }
        });
        // This must run before the phone prefill below. setText fires the watcher, which
        // re-enables getVerifyText for a non-empty number; if the order were reversed, this line
        // would disable it again.
        getVerifyText.setEnabled(false);
        countdownTimer = new SmsCountdownTimer(getVerifyText);

        // Prefills the number from the "phone" extra and places the cursor after its last
        // character.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            usernameEdit.setText(getIntent().getStringExtra("phone"));
            usernameEdit.setSelection(getIntent().getStringExtra("phone").length());
        }
    }

    public void onGetVerifyClick() {
        sendSmsCode();
    }

    private void sendSmsCode() {
        // The phone is trimmed, but the captcha text is sent exactly as typed. Only the captcha is
        // checked here, because getVerifyText stays disabled while the username is empty.
        final String phone = usernameEdit.getText().toString().trim();
        String verName = imageCodeEdit.getText().toString();
        if (TextUtils.isEmpty(verName)) {
            ToastUtils.showToast(this, getString(StringResources.register_graphical_verify_code_hint));
            return;
        }

        // On success the countdown starts and the SMS field takes focus with the keyboard shown;
        // on error the server's message is shown as a toast.
        http(AccountApi.getInstance().sendSmsCode(phone, verName, false, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                countdownTimer.start();
                ToastUtils.showToastResource(RegisterActivity.this, StringResources.send_message_success);
                showKeyboard();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                ToastUtils.showToast(RegisterActivity.this, error.getMessage());
                return true;
            }
        });
    }

    /**
     * The checks run in a fixed order and the first failure toasts and returns: phone, captcha,
     * SMS code, password length, then the agreement box. The password must be 6 to 18 characters:
     * "12345" fails, "123456" passes, and 19 characters fail. Unlike sendSmsCode, the phone is not
     * trimmed here, and the captcha text is checked but not sent with register.
     */
    public void submitRegister() {
        final String phone = usernameEdit.getText().toString();
        String verify = verifyCodeEdit.getText().toString();
        final String psw = passwordEdit.getText().toString();
        String image_verify = imageCodeEdit.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, getString(StringResources.register_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(image_verify)) {
            ToastUtils.showToast(this, getString(StringResources.register_graphical_verify_code_hint));
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.showToast(this, getString(StringResources.register_sms_verify_code_hint));
            return;
        }
        if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 18) {
            ToastUtils.showToast(this, getString(StringResources.register_set_psw_hint));
            return;
        }
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showToast(this, "请先阅读《用户服务协议》及《隐私政策》");
            return;
        }


        // Success passes simpleLogin as false, so this path ends in goPerfectInfo rather than
        // finishWithResult.
        http(AccountApi.getInstance().register(phone, psw, verify, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                loginAfterRegister(phone, psw, false);
            }
        });
    }

    /**
     * It repeats the emptiness checks on its own arguments because it is public and can be reached
     * outside submitRegister.
     */
    public void loginAfterRegister(String mobile, String password, final boolean simpleLogin) {

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastResource(this, StringResources.login_name_desc);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastResource(this, StringResources.login_psw_hint);
            return;
        }

        http(AccountApi.getInstance().login(mobile, password, this), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {
            @Override
            public void onResponse(LoginRespVo response) {

                // Session values go into the USER_INFO preference group. The stored mobile is the
                // number the user entered, not a value from the response.
                SPUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_UID", response.getUserId());
                SPUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_COMPLETE", response.getComplete());
                SPUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_TOKEN", response.getToken());
                SPUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_MOBILE", mobile);
                SPUtils.put(RegisterActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);

                //合并购物车 cookie
                String cartCookie = CartCookieManager.getInstance().getCratCookie0("cart");
                // Both "cart" values must be read before removeCookie0 runs below. Their merge
                // replaces "cart", and the cartSelect value read here is saved under both
                // "cartSelect" and "cartHttp".
                String cartCookie1 = CartCookieManager.getInstance().getCartCookie("cart");
                String cartSelectCookie = CartCookieManager.getInstance().getCratCookie0("cartSelect");
                String cartHttpCookie = CartCookieManager.getInstance().merge(cartCookie, cartCookie1);
                CartCookieManager.getInstance().saveCookie("cart", cartHttpCookie);
                CartCookieManager.getInstance().saveCookie("cartSelect", cartSelectCookie);
                CartCookieManager.getInstance().saveCookie("cartHttp", cartSelectCookie);

                // Clearing happens last, after each value has been read and saved.
                CartCookieManager.getInstance().removeCookie0("cart");
                CartCookieManager.getInstance().removeCookie0("cartSelect");

                // The preference defaults to true, so push registration runs unless false was
                // stored earlier.
                Boolean isPush = (Boolean) SPUtils.get(RegisterActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                if (isPush)
                    UserManager.getInstance().registerXiaomiPush(RegisterActivity.this);
                // The profile load comes last; fetchUserInfo continues to onLoginSuccess even when
                // that call fails.
                fetchUserInfo(simpleLogin);
            }
        });
    }

    public void openUserProtocol() {
        Intent intent1 = new Intent(this, Loginuwprotocolctivity.class);
        startActivity(intent1);
    }

    @Override
    public int getCount() {
        // Returns the window y coordinate of the register button's bottom edge. For example, a top
        // at 640 and a height of 96 give 736. It finds the view itself if called before bindViews.
        int[] pos = new int[2];
        if (registerButton == null) registerButton = findViewById(IdRes.register);
        registerButton.getLocationInWindow(pos);
        return pos[1] + registerButton.getHeight();
    }

    private void showVoiceCodeDialog() {
        // Creates a new dialog on each call; its confirm button leads to onConfirm below.
        voiceCodeDialog = new VoiceTipDialog(this);
        voiceCodeDialog.setButtonClickListener(this);
        voiceCodeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer updates getVerifyText after the activity is
        // destroyed.
        if (countdownTimer != null) countdownTimer.cancel();
    }

    public void chooseCountry() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        // The same request code is checked in onActivityResult.
        startActivityForResult(intent, 0x220);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code with extra upper bits still matches
        // 0x220. The chosen code comes from preferences, not from data; if none is stored, the
        // label becomes "+86".
        if ((0xffff & requestCode) == 0x220 && resultCode == RESULT_OK) {
            String code = (String) SPUtils.get(this, "USER_INFO",
                    "USER_INFO_PHONE_CODE", "86");
            countryCodeText.setText(TextUtils.concat("+", code));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.register_get_verify) {
            onGetVerifyClick();
        } else if (id == IdRes.register) {
            submitRegister();
        } else if (id == IdRes.login_uw_protocol) {
            openUserProtocol();
        } else if (id == IdRes.choose_country_code) {
            chooseCountry();
        } else if (id == IdRes.iv_close) {
            finish();
        } else if (id == IdRes.tv_switch) {
            // CLEAR_TOP combined with finish hands over to LoginActivity, passing the typed number
            // as "phone", the same extra that initLayout reads.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("phone", usernameEdit.getText().toString());
            startActivity(intent);
            finish();
        } else if (id == IdRes.tv_voice) {
            showVoiceCodeDialog();
        } else if (id == IdRes.et_focus) {
            showKeyboard();
        } else if (id == IdRes.iamge_code) {//点击图形验证码
            refreshImageCode();
        } else if (id == IdRes.tv_get_image_verifi_code) {
            // The phone is checked before the prompt is hidden, so the captcha view stays hidden
            // until a number exists. refreshImageCode checks again because tapping the image also
            // calls it.
            String phone = usernameEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToastResource(this, StringResources.login_name_desc);
                return;
            }
            imageCodeRefreshText.setVisibility(View.GONE);
            imageCodeView.setVisibility(View.VISIBLE);
            refreshImageCode();
        } else if (id == IdRes.privacy_agreement) {
            startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("type", 2));
        } else if (id == IdRes.user_agreement) {
            startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("type", 1));
        }
    }

    private void refreshImageCode() {
        String phone = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastResource(this, StringResources.login_name_desc);
            return;
        }
        // The captcha is requested for the typed number. Uri.encode escapes reserved characters,
        // so "+86 138" becomes "%2B86%20138". The image arrives through messageHandler.
        String imageurl = HttpConstant.UW_AUTH_BASE_URL + "passport/captcha?mobile=" + Uri.encode(phone);
        downloadImage(imageurl, messageHandler);

    }

    private void showKeyboard() {
        // The focus flags are set first because requestFocus does nothing on a view that is not
        // focusable. The window mode then keeps the keyboard visible beyond the implicit show
        // request.
        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(verifyCodeEdit, InputMethodManager.SHOW_IMPLICIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void fetchUserInfo(final boolean simpleLogin) {
        // A successful profile is saved through UserManager. Both callbacks end in onLoginSuccess,
        // so a failing profile request does not stop the login.
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                UserManager.getInstance().saveUserInfo(response, RegisterActivity.this);
                onLoginSuccess(simpleLogin);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                onLoginSuccess(simpleLogin);
                return true;
            }
        });
    }

    private void onLoginSuccess(boolean simpleLogin) {
        ToastUtils.showToastResource(RegisterActivity.this, StringResources.login_success);
        // False opens PerfectInfoActivity; true returns RESULT_OK to the caller through
        // finishWithResult.
        if (!simpleLogin) {
            goPerfectInfo();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // The redirect is handed off before setResult and finish.
        if (!TextUtils.isEmpty(redirectUrl))
            JBInterceptor.getInstance().interceptUri(this, redirectUrl);
        setResult(RESULT_OK);
        finish();
    }

    private void goPerfectInfo() {
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        // Finishing here removes the registration form, so going back from PerfectInfoActivity
        // does not return to it.
        intent.putExtra("isBack", true);
        startActivity(intent);
        finish();
    }

    /**
     * Cancelling the voice dialog triggers no request.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The voice code is requested for the number as typed, untrimmed; success only shows a
        // toast.
        String mobile = usernameEdit.getText().toString();
        http(AccountApi.getInstance().sendVoiceCode(mobile, RegisterActivity.this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(RegisterActivity.this, StringResources.code_from_voice);
            }
        });
    }
}
