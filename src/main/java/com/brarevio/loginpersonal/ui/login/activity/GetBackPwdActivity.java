/*
 * First step of password recovery: the user enters a phone number or email, a picture captcha and
 * an SMS code, and the code is checked on the server before moving on. Typing in phoneInput
 * enables the SMS button. requestMsgCode needs the captcha text, sends it with the number, and on
 * success starts the countdown and focuses the code field. tv_next copies the inputs into phone
 * and msgCode, then verifyMsgCode opens GetBackPwdNextActivity with the "from" and "mobile" extras
 * and finishes. The captcha bitmap arrives through messageHandler, the country code is read back
 * from SPUtils after ChooseCountryActivity returns, and a voice dialog offers a spoken code
 * instead of an SMS.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.RelativeLayout;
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

/**
 * 找回密码第1页
 */

public class GetBackPwdActivity extends BaseActivity implements View.OnClickListener, VoiceTipDialog.ButtonClickListener {

    //下一步
    TextView nextView;

    //手机号或邮箱
    EditText phoneInput;

    //短信验证码
    EditText msgCodeInput;

    //获取短信验证码文字
    TextView getMsgCodeView;

    //标题
    TextView titleView;

    //手机或者邮箱的消除按钮
    Button telClearButton;

    //短信验证码消除按钮
    Button smsClearButton;

    //国家代码
    TextView countryCodeView;

    //控制获取短信验证码倒计时的类
    private SmsCountdownTimer countdownTimer;

    /**
     * Set when tv_next is tapped or the voice dialog is confirmed. verifyMsgCode's callback reads
     * it later to fill the "mobile" extra, so it holds the value from whichever of those events
     * came last.
     */
    private String phone;

    /**
     * Code text captured on the tv_next tap; verifyMsgCode sends it.
     */
    private String msgCode;

    //语音验证的弹窗
    private VoiceTipDialog voiceDialog;

    //语音验证码的文字
    TextView voiceCodeView;

    //关闭button
    private ImageView closeView;

    //短信验证码的容器
    private RelativeLayout msgNumLayout;

    //图片验证码输入框
    private EditText imageCodeInput;

    //验证码
    private ImageView imageCodeView;

    //加载图片
    private TextView getImageCodeView;

    //图片验证码清空
    private Button imageCodeClearButton;
    // 用于接收焦点
    private View focusView;

    private int clickCount = 0;

    /**
     * Both come from the launching Intent. getStringExtra returns null when an extra is absent,
     * and that replaces these empty-string defaults. fromPage is passed on unchanged to the next
     * step, and presetPhone prefills phoneInput.
     */
    private String fromPage = "";
    private String presetPhone = "";

    //网络失败或者网络超时的标志
    private static final int FAIL = 0x00000001;
    //图片显示的标志
    private static final int SUCCESS = 0x00000002;

    //显示图片验证码
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created during activity construction on the main thread, so both
            // cases may touch views. SUCCESS expects msg.obj to be a Bitmap, and any other what
            // value is ignored.
            switch (msg.what) {
                case FAIL:
                    Toast.makeText(GetBackPwdActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    imageCodeView.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_get_back_pwd);
        initViews();
        // Extras are read before initLayout, because initLayout uses presetPhone to prefill the
        // number field.
        fromPage = getIntent().getStringExtra("from");
        presetPhone = getIntent().getStringExtra("phone");
        initLayout();
        bindClickListeners();
        EditTextUtils.configureInput(phoneInput);
        EditTextUtils.configureInput(msgCodeInput);
        EditTextUtils.configureInput(imageCodeInput);
    }

    private void showVoiceDialog() {
        voiceDialog = new VoiceTipDialog(this);
        voiceDialog.setButtonClickListener(this);
        voiceDialog.show();
    }

    private void bindClickListeners() {
        countryCodeView.setOnClickListener(this);
        getMsgCodeView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        voiceCodeView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        msgNumLayout.setOnClickListener(this);
        focusView.setOnClickListener(this);
        getImageCodeView.setOnClickListener(this);
        imageCodeView.setOnClickListener(this);
    }

    private void initViews() {
        nextView = (TextView) findViewById(IdRes.tv_next);
        phoneInput = (EditText) findViewById(IdRes.et_tel_num);
        msgCodeInput = (EditText) findViewById(IdRes.et_msg_num);
        getMsgCodeView = (TextView) findViewById(IdRes.tv_get_msg_num);
        telClearButton = (Button) findViewById(IdRes.tel_clear);
        smsClearButton = (Button) findViewById(IdRes.smsCode_clear);
        countryCodeView = (TextView) findViewById(IdRes.choose_country_code);
        voiceCodeView = (TextView) findViewById(IdRes.tv_get_voice_num);
        closeView = (ImageView) findViewById(IdRes.iv_close);
        msgNumLayout = (RelativeLayout) findViewById(IdRes.msg_num_layout);
        focusView = findViewById(IdRes.et_focus);
        titleView = (TextView) findViewById(IdRes.pwd_back_text);
        imageCodeInput = (EditText) findViewById(IdRes.et_code_quick);
        imageCodeView = (ImageView) findViewById(IdRes.iamge_code);
        getImageCodeView = (TextView) findViewById(IdRes.tv_get_image_verifi_code);
        imageCodeClearButton = (Button) findViewById(IdRes.login_code_clear);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView.setText(getString(StringResources.getBackPwd));

        //清空按钮和输入框的关系
        EditTextUtils.bindClearButton(msgCodeInput, smsClearButton);
        EditTextUtils.bindClearButton(imageCodeInput, imageCodeClearButton);
        telClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        smsClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgCodeInput.setText("");
            }
        });

        //获取短信验证码按钮的初始状态
        getMsgCodeView.setEnabled(false);

        //获取短信验证码倒计时的状态
        countdownTimer = new SmsCountdownTimer(getMsgCodeView);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text hides the clear button and disables the SMS request, and any
                // character re-enables both. The SMS button starts out disabled, as set above.
                boolean empty = s == null || TextUtils.isEmpty(s.toString());
                telClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                getMsgCodeView.setEnabled(!empty);
            }
        });

        // The text is set after the watcher is registered, so afterTextChanged fires. A preset
        // number therefore shows the clear button and enables the SMS button at once, and
        // setSelection puts the cursor at its end.
        if (!TextUtils.isEmpty(presetPhone)) {
            phoneInput.setText(presetPhone);
            phoneInput.setSelection(presetPhone.length());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.choose_country_code) {
            openChooseCountry();
        }
        if (i == IdRes.iv_close) {
            finish();
        } else if (i == IdRes.tv_get_msg_num) {
            clickCount++;
            requestMsgCode();
        } else if (i == IdRes.tv_next) {
            // The inputs are copied into fields here because verifyMsgCode and its callback read
            // phone and msgCode, not the views.
            phone = phoneInput.getText().toString();
            msgCode = msgCodeInput.getText().toString();
            verifyMsgCode();
        } else if (i == IdRes.tv_get_voice_num) {
            showVoiceDialog();
        } else if (i == IdRes.iv_close) {
            finish();
        } else if (i == IdRes.msg_num_layout) {
            showKeyboardForMsgCode();
        } else if (i == IdRes.et_focus) {
            showKeyboardForMsgCode();
        } else if (i == IdRes.tv_get_image_verifi_code) {
            // A number is required because the captcha URL is keyed on it. When one is present,
            // the placeholder text is swapped for the image view, and later taps on the image
            // reload the captcha.
            String phone = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToastResource(this, StringResources.login_name_desc);
                return;
            }
            getImageCodeView.setVisibility(View.GONE);
            imageCodeView.setVisibility(View.VISIBLE);
            loadImageCode();
        } else if (i == IdRes.iamge_code) {
            loadImageCode();
        }
    }

    private void loadImageCode() {
        String imageurl;
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastResource(this, StringResources.login_name_desc);
            return;
        }
        // Uri.encode percent-escapes the number or address, so "+1 555" is sent as "%2B1%20555"
        // and not as a literal plus and space.
        imageurl = HttpConstant.UW_AUTH_BASE_URL + "passport/captcha?mobile=" + Uri.encode(phone);

        // messageHandler is passed along. It shows a toast on a FAIL message and displays the
        // Bitmap carried by a SUCCESS message.
        downloadImage(imageurl, messageHandler);
    }

    private void showKeyboardForMsgCode() {
        // The focusable flags are set first so that requestFocus can succeed even if the field was
        // not focusable before.
        msgCodeInput.setFocusable(true);
        msgCodeInput.setFocusableInTouchMode(true);
        msgCodeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput opens the keyboard for the field. The window mode below then asks for
        // the keyboard to stay visible.
        imm.showSoftInput(msgCodeInput, InputMethodManager.SHOW_IMPLICIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void verifyMsgCode() {
        // Object.class is passed as the result type and the body is never read; only reaching
        // onResponse matters.
        http(AccountApi.getInstance().checkSmsCode(phone, msgCode, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // On success the number travels on as "mobile" and this screen finishes, so
                // pressing Back from the next step does not return here.
                Intent intent = new Intent(GetBackPwdActivity.this, GetBackPwdNextActivity.class);
                intent.putExtra("from", fromPage);
                intent.putExtra("mobile", phone);
                startActivity(intent);
                finish();
            }
        });
    }

    private void requestMsgCode() {
        // Only the captcha text is checked here. The SMS button is disabled by the watcher while
        // phoneInput is empty, so a tap on the button cannot arrive with an empty number.
        String mobile = phoneInput.getText().toString().trim();

        String iv_verifyCode = imageCodeInput.getText().toString();

        if (TextUtils.isEmpty(iv_verifyCode)) {
            ToastUtils.showToast(this, getString(StringResources.register_graphical_verify_code_hint));
            return;
        }

        // On success the countdown starts on getMsgCodeView and the keyboard opens on the code
        // field. On error the server's message is shown as a toast and true is returned to the
        // http helper; the countdown does not start.
        http(AccountApi.getInstance().sendSmsCode(mobile, iv_verifyCode, true, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                countdownTimer.start();
                showKeyboardForMsgCode();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                ToastUtils.showToast(GetBackPwdActivity.this, error.getMessage());
                return true;
            }
        });
    }

    public void openChooseCountry() {
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        // 0x220 is the request code that onActivityResult matches.
        startActivityForResult(intent, 0x220);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits of requestCode are compared, so a code that carries extra bits
        // above them still matches 0x220. The chosen code is read from SPUtils, falls back to "86"
        // when none is stored, and is shown with a plus sign, such as "+86".
        if ((requestCode & 0xffff) == 0x220 && resultCode == RESULT_OK) {
            String code = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            countryCodeView.setText(TextUtils.concat("+", code));
        }
    }

    //点击取消语音反馈
    @Override
    public void onCancel() {
    }

    //点击确定语音反馈
    @Override
    public void onConfirm() {
        // Reads the current number into phone, as tv_next does, before the voice-code request. A
        // successful request shows the code_from_voice string.
        phone = phoneInput.getText().toString();

        http(AccountApi.getInstance().sendVoiceCode(phone, this), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(GetBackPwdActivity.this, StringResources.code_from_voice);
            }
        });
    }
}
