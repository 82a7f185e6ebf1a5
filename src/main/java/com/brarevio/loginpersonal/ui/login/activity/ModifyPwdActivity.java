/*
 * Runs the first step of password recovery. The user enters a phone number and fetches an image
 * captcha, then types the captcha to request an SMS code, or asks for a voice code through
 * VoiceTipDialog. Tapping next checks the code with AccountApi and, on success, opens
 * GetBackPwdNextActivity with the "from" extra and the mobile, then finishes. The get-code button
 * stays disabled while the phone field is empty, and the captcha image is shown from the handler
 * field. The chosen country code is read from the USER_INFO preferences, not from the returned
 * intent.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.utils.VoiceTipDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, VoiceTipDialog.ButtonClickListener {

    TextView nextView;
    EditText phoneEdit;
    EditText smsCodeEdit;
    TextView getCodeView;
    Button phoneClearButton;
    Button smsClearButton;
    private String mobile;
    private String smsCode;
    private SmsCountdownTimer countdown;
    private VoiceTipDialog voiceDialog;
    private EditText imageCodeEdit;
    private ImageView imageCodeView;
    private TextView imageVerifyButton;
    private Button imageCodeClearButton;

    private int getCodeCount = 0;

    /**
     * Both are overwritten in onCreate by getStringExtra, so either can become null when its extra
     * is absent; initLayout checks initialPhone with TextUtils.isEmpty, and from is forwarded
     * unchanged.
     */
    private String from = "";
    private String initialPhone = "";
    TextView countryCodeView;
    ImageView closeView;

    TextView voiceCodeView;
    View focusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_get_back_pwd);

        // Views must be bound before initWindow and initLayout, and the extras read before
        // initLayout, because initLayout pre-fills the phone field from initialPhone.
        bindViews();
        initWindow(false);

        from = getIntent().getStringExtra("from");
        initialPhone = getIntent().getStringExtra("phone");

        initLayout();
        bindClickListeners();

    }


    private void showVoiceDialog() {
        voiceDialog = new VoiceTipDialog(this);
        voiceDialog.setButtonClickListener(this);
        voiceDialog.show();
    }

    private void bindClickListeners() {
        countryCodeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);
        focusView.setOnClickListener(this);
        imageVerifyButton.setOnClickListener(this);
        imageCodeView.setOnClickListener(this);
    }

    private void bindViews() {
        nextView = (TextView) findViewById(IdRes.tv_next);
        phoneEdit = (EditText) findViewById(IdRes.et_tel_num);
        smsCodeEdit = (EditText) findViewById(IdRes.et_msg_num);
        getCodeView = (TextView) findViewById(IdRes.tv_get_msg_num);
        phoneClearButton = (Button) findViewById(IdRes.tel_clear);
        smsClearButton = (Button) findViewById(IdRes.smsCode_clear);
        closeView = (ImageView) findViewById(IdRes.iv_close);
        countryCodeView = (TextView) findViewById(IdRes.choose_country_code);
        voiceCodeView = (TextView) findViewById(IdRes.tv_get_voice_num);
        focusView = (View) findViewById(IdRes.et_focus);
        imageCodeEdit = (EditText) findViewById(IdRes.et_code_quick);
        imageCodeView = (ImageView) findViewById(IdRes.iamge_code);
        imageVerifyButton = (TextView) findViewById(IdRes.tv_get_image_verifi_code);
        imageCodeClearButton = (Button) findViewById(IdRes.login_code_clear);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        EditTextUtils.bindClearButton(smsCodeEdit, smsClearButton);
        EditTextUtils.bindClearButton(imageCodeEdit, imageCodeClearButton);

        //点击清除按钮, 清空文本框文字
        phoneClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEdit.setText("");
            }
        });

        //点击清除按钮, 清空文本框文字
        smsClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsCodeEdit.setText("");
            }
        });
        // Stays disabled until the phone field has text; the watcher below keeps it in step.
        getCodeView.setEnabled(false);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: clearing the field hides the clear button and disables get-code; typing
                // "1" shows the button and enables get-code.
                boolean isClear = editable == null || TextUtils.isEmpty(editable.toString());
                phoneClearButton.setVisibility(isClear ? View.GONE : View.VISIBLE);
                getCodeView.setEnabled(isClear ? false : true);
            }
        });

        countdown = new SmsCountdownTimer(getCodeView);

        // The watcher is added before this setText, so a pre-filled phone also enables get-code
        // and shows the clear button; the cursor is then moved to the end.
        if (!TextUtils.isEmpty(initialPhone)) {
            phoneEdit.setText(initialPhone);
            phoneEdit.setSelection(initialPhone.length());
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // This check stands outside the else-if chain below; because view ids differ, a
        // country-code click matches none of the later branches.
        if (i == IdRes.choose_country_code) {
            openCountryPicker();
        }
        if (i == IdRes.iv_close) {
            finish();
        } else if (i == IdRes.tv_get_msg_num) {
            getCodeCount++;
            requestSmsCode();
        } else if (i == IdRes.tv_next) {
            // The code is checked against the mobile as typed. Only on success is the next screen
            // started with that same mobile, and this one finished.
            mobile = phoneEdit.getText().toString();
            smsCode = smsCodeEdit.getText().toString();
            http(AccountApi.getInstance().checkSmsCode(mobile, smsCode,this),
                    Object.class, new INewHttpResponse() {
                        @Override
                        public void onResponse(Object response) {
                            Intent intent = new Intent(ModifyPwdActivity.this, GetBackPwdNextActivity.class);
                            intent.putExtra("from", from);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                            finish();
                        }
                    });
        } else if (i == IdRes.tv_get_voice_num) {
            showVoiceDialog();
        } else if (i == IdRes.et_focus) {
            focusSmsInput();
        } else if (i == IdRes.tv_get_image_verifi_code) {
            String phone = phoneEdit.getText().toString();
            // The phone is required because the captcha URL carries it; the button is swapped for
            // the image only after this check passes.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToastResource(this, StringResources.login_name_desc);
                return;
            }

            imageVerifyButton.setVisibility(View.GONE);
            imageCodeView.setVisibility(View.VISIBLE);
            downloadCaptcha();
        } else if (i == IdRes.iamge_code) {
            // Tapping the captcha image downloads a fresh one.
            downloadCaptcha();
        }
    }

    private void downloadCaptcha() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastResource(this, StringResources.login_name_desc);
            return;
        }
        // Example: phone "123" gives UW_AUTH_BASE_URL + "passport/captcha?mobile=123", with the
        // text appended as typed; handler is passed along to receive the image.
        String imageurl = HttpConstant.UW_AUTH_BASE_URL + "passport/captcha?mobile="+phone;
        downloadImage(imageurl, handler);
    }

    private void focusSmsInput() {
        // Making the field focusable in touch mode before requestFocus lets it take focus when
        // called from code. The keyboard is then shown and the window's soft input mode set to
        // keep it visible.
        smsCodeEdit.setFocusable(true);
        smsCodeEdit.setFocusableInTouchMode(true);
        smsCodeEdit.requestFocus();
        //获取焦点 光标出现
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(smsCodeEdit, InputMethodManager.SHOW_IMPLICIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private void requestSmsCode() {
        // The phone is trimmed before sending; an empty captcha entry stops here with a hint toast
        // and sends nothing.
        String mobile = phoneEdit.getText().toString().trim();
        String iv_verifyCode = imageCodeEdit.getText().toString();
        if (TextUtils.isEmpty(iv_verifyCode)) {
            ToastUtils.showToast(this, getString(StringResources.register_graphical_verify_code_hint));
            return;
        }
        http(AccountApi.getInstance().sendSmsCode(mobile, iv_verifyCode, true,this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // The countdown starts only after the server accepts the request, and focus then
                // moves to the SMS field.
                countdown.start();
                focusSmsInput();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // The server's error message is shown as a toast.
                ToastUtils.showToast(ModifyPwdActivity.this, error.getMessage());
                return true;
            }
        });
    }

    public void openCountryPicker() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        // 544 is the request code matched in onActivityResult.
        startActivityForResult(intent, 544);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, so a code with upper bits set still matches: 0x10220 &
        // 0xffff is 0x220, which is 544. The code is then read from USER_INFO_PHONE_CODE with
        // default "86", giving "+86".
        if ((requestCode & 0x0000ffff) == 544 && resultCode == RESULT_OK) {
            String code = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            countryCodeView.setText(TextUtils.concat("+", code));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Runs when the voice dialog is confirmed; the voice-code request uses the phone text as
        // typed and shows code_from_voice on success.
        mobile = phoneEdit.getText().toString();
        http(AccountApi.getInstance().sendVoiceCode(mobile,this),
                Object.class, new INewHttpResponse() {
                    @Override
                    public void onResponse(Object response) {
                        ToastUtils.showToastResource(ModifyPwdActivity.this, StringResources.code_from_voice);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ModifyPwdActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    imageCodeView.setImageBitmap(bitmap);
                    break;
            }

        }
    };
}
