/*
 * Runs the SMS-code login page. The user enters a phone number, loads an image captcha, types the
 * captcha to request an SMS code (or asks for a voice code through a dialog), then submits the
 * number with the received code. doAlways binds the views first and then calls initLayout.
 * initLayout adds watchers that keep the clear buttons, the send-code link and the login button
 * look in step with the fields, and copies each phone edit into LoginActivity, where the number is
 * shared with the password page. Network work goes through the host activity's http and
 * downloadImage helpers, with the captcha bitmap returned through imageHandler. A
 * SmsCountdownTimer on the send-code link starts after a successful send and is cancelled in
 * onDestroyView.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.activity.PrivacyAgreementActivity;
import com.brarevio.loginpersonal.ui.login.utils.VoiceTipDialog;
import com.brarevio.loginpersonal.ui.login.widget.SmsCountdownTimer;

public class LoginPhoneQuickFragment extends BaseFragment implements View.OnClickListener,VoiceTipDialog.ButtonClickListener {


    private TextView loginAccountText;
    private TextView loginButton;
    /**
     * phoneClear and usernameClear are both looked up from login_username_clear, so they refer to
     * the same button. It gets its click handler from usernameClear and its visibility from the
     * phone watcher.
     */
    private Button usernameClear,phoneClear,passwordClear;

    LoginActivity activity;

    private TextView verificationCodeText;
    private TextView voiceText;
    private LinearLayout voiceLayout;
    private TextView areaCodeText;
    /**
     * pwdEdit holds the SMS code that login() submits; codeEdit below holds the image captcha
     * text.
     */
    private EditText pwdEdit,phoneEdit;

    /**
     * Created in initLayout around the send-code link and null until then, which is why
     * onDestroyView checks it.
     */
    private SmsCountdownTimer codeTimer;
    /**
     * A new dialog is made on each voice tap; this fragment receives its confirm and cancel
     * callbacks.
     */
    private VoiceTipDialog voiceDialog;


    private TextView userAgreementText;
    private CheckBox agreementCheck;
    private TextView privacyAgreementText;

    /**
     * login_code_clear appears twice; setting the same listener on it again has no further effect.
     * Each id must exist in the layout, because bindClickListeners uses the findViewById result
     * without a null check.
     */
    int[] clickableIds={
            IdRes.tv_area_code_quick,
            IdRes.tv_login_quick,
            IdRes.tv_verification_code,
            IdRes.tv_voice_quick,
            IdRes.tv_login_account,
            IdRes.back_image,
            IdRes.et_focus,
            IdRes.login_code_clear,
            IdRes.iamge_code,
            IdRes.tv_get_image_verifi_code,
            IdRes.login_code_clear,
            IdRes.user_agreement,
            IdRes.privacy_agreement
    };
    /**
     * codeEdit takes the captcha text that sendSmsCode sends with the number. codeImage shows the
     * captcha, and imageCodeText is the link that first reveals it.
     */
    private EditText codeEdit;
    private Button codeClear;
    private ImageView codeImage;
    private TextView imageCodeText;
    /**
     * Looks views up through getView(), so it must run after onCreateView has returned the layout.
     * doAlways calls it before initLayout and before any field is read.
     */
    private void bindViews() {
        usernameClear=(Button)getView().findViewById(IdRes.login_username_clear);
        areaCodeText=(TextView) getView().findViewById(IdRes.tv_area_code_quick);
        phoneEdit=(EditText) getView().findViewById(IdRes.et_phone_number_quick);
        pwdEdit=(EditText) getView().findViewById(IdRes.et_pwd_quick);
        verificationCodeText=(TextView) getView().findViewById(IdRes.tv_verification_code);
        loginButton=(TextView) getView().findViewById(IdRes.tv_login_quick);
        voiceLayout=(LinearLayout) getView().findViewById(IdRes.ll_voice_quick);
        voiceText=(TextView) getView().findViewById(IdRes.tv_voice_quick);
        loginAccountText =(TextView) getView().findViewById(IdRes.tv_login_account);
        passwordClear=(Button)getView().findViewById(IdRes.login_password_clear);
        phoneClear=(Button)getView().findViewById(IdRes.login_username_clear);
        codeEdit=(EditText)getView().findViewById(IdRes.et_code_quick);
        codeClear=(Button)getView().findViewById(IdRes.login_code_clear);
        codeImage=(ImageView)getView().findViewById(IdRes.iamge_code);
        imageCodeText=(TextView)getView().findViewById(IdRes.tv_get_image_verifi_code);
        userAgreementText=(TextView) getView().findViewById(IdRes.user_agreement);
        agreementCheck=(CheckBox)getView().findViewById(IdRes.agreement_radio);
        privacyAgreementText=getView().findViewById(IdRes.privacy_agreement);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutResources.layout_login_phone_quick_fragment,container,false);
        return view;
    }

    @Override
    public void onFirstCreate() {
        // The field serves the toasts, the SPUtils reads, and the http and login calls below.
        activity=(LoginActivity) getActivity();
        // Uses phoneEdit, codeEdit and the clear buttons, so these must already be bound by
        // bindViews when this runs; otherwise null views are passed to EditTextUtils.
        EditTextUtils.bindClearButton(phoneEdit, phoneClear);
        EditTextUtils.bindClearButton(pwdEdit, passwordClear);

        EditTextUtils.bindClearButton(codeEdit, codeClear);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && phoneEdit != null) {
            // the views may not be bound yet
            phoneEdit.setText(((LoginActivity) getParentActivity()).getPhoneNumber());
            // Puts the cursor after the restored number; for example, an 11-digit number places it
            // at index 11.
            phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhoneNumber().length());

        }
    }




    /**
     * Here it focuses the SMS code field. sendSmsCode calls it after a successful send, so the
     * user can type the code at once.
     */
    private void focusPassword() {
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pwdEdit, InputMethodManager.SHOW_IMPLICIT);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void doAlways(){
        // initLayout must follow bindViews, because it sets listeners on the bound fields.
        bindViews();
        initLayout();
        // The saved mobile number is used only when the activity holds none yet; an empty saved
        // value leaves the number empty.
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhoneNumber())) {
            String mobile = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_MOBILE", "");
            ((LoginActivity) getParentActivity()).setPhoneNumber(mobile);
        }
        // The phone watcher from initLayout already exists at this point, so this setText runs it.
        // A restored non-empty number gives the enabled login look, shows the clear button and
        // enables the send-code link, and the same number is written back to the activity.
        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhoneNumber());
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhoneNumber().length());
        // When no code is stored it shows "+86"; a stored "44" shows as "+44".
        String code = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        areaCodeText.setText(TextUtils.concat("+", code));
        EditTextUtils.setupInput(phoneEdit);
        EditTextUtils.setupInput(pwdEdit);
        EditTextUtils.setupInput(codeEdit);

        bindClickListeners();
    }
    /**
     * Relies on getView() being non-null, so it can only run after the layout exists.
     */
    private void bindClickListeners() {
        for (int id : clickableIds){
            getView().findViewById(id).setOnClickListener(this);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

        // Only views listed in clickableIds reach this dispatch.
        int id = view.getId();

        if(id == IdRes.tv_area_code_quick){
            openCountryPicker();
        }
        else if(id == IdRes.tv_verification_code){
            requestSmsCode();
        }
        else if(id == IdRes.tv_login_quick){
            login();
        }
        else if(id == IdRes.tv_voice_quick){
            showVoiceDialog();
        }
        else if(id == IdRes.tv_login_account){
            ((LoginActivity)getParentActivity()).getViewPager().setCurrentItem(1);
        }
        else if(id == IdRes.back_image){
            getActivity().finish();
        }
        else if(id == IdRes.et_focus){
            focusPassword();
        }
        else if (id==IdRes.iamge_code){
            loadImageCode();
        }
        else if (id==IdRes.login_code_clear){
            codeEdit.setText("");
        }
        else if (id==IdRes.tv_get_image_verifi_code){
            // The first captcha needs a number, because the captcha URL carries it. The link then
            // hides and the image takes its place, and later taps on the image load a fresh
            // captcha.
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToastResource(activity, StringResources.login_name_desc);
                return;
            }
            imageCodeText.setVisibility(View.GONE);
            codeImage.setVisibility(View.VISIBLE);
            loadImageCode();
        }
        else if (id ==IdRes.privacy_agreement){
            startActivity(new Intent(getContext(), PrivacyAgreementActivity.class).putExtra("type",2));
        }else if (id==IdRes.user_agreement){
            startActivity(new Intent(getContext(), PrivacyAgreementActivity.class).putExtra("type",1));
        }


    }

    private void showVoiceDialog() {
        // onConfirm leads to requestVoiceCode; onCancel does nothing.
        voiceDialog=new VoiceTipDialog(getParentActivity());
        voiceDialog.setButtonClickListener(this);
        voiceDialog.show();
    }
    /**
     * request voice code
     */
    private void requestVoiceCode() {
        // Sends the number as typed, without the trim that sendSmsCode applies. Only success is
        // handled here, with a toast saying the code comes by voice.
        getParentActivity().http(AccountApi.getInstance().sendVoiceCode(phoneEdit.getText().toString(),getParentActivity()), Object.class, new INewHttpResponse<Object>(){
            @Override
            public void onResponse(Object bean) {
                ToastUtils.showToastResource(getParentActivity(), StringResources.code_from_voice);
            }
        });
    }

    private void loadImageCode(){
        // loadImageCode repeats the empty check because it is also reached from taps on the image
        // itself.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastResource(getParentActivity(), StringResources.login_name_desc);
            return;
        }
        // The number is URL-encoded with Uri.encode before it goes into the query, so, for
        // example, "138 0000" becomes "138%200000". The bitmap arrives later through imageHandler,
        // not as a return value.
        String imageurl=HttpConstant.UW_AUTH_BASE_URL + "passport/captcha?mobile="+Uri.encode(phone);
         getParentActivity().downloadImage(imageurl,imageHandler);
    }
    /**
     * Receives the outcome of downloadImage. what 1 shows a short error toast, what 2 carries the
     * Bitmap in obj, and any other value is ignored. The no-argument Handler binds to the looper
     * of the thread that builds the fragment, so these steps run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler imageHandler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Toast.makeText(getContext(),"请求超时",Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    codeImage.setImageBitmap((Bitmap) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * request sms code
     */
    public void requestSmsCode() {


        // A public entry that only delegates to sendSmsCode.
        sendSmsCode();

    }


    @Override
    public void initLayout() {
        // Called from doAlways after bindViews. The login button starts with the disabled look and
        // the send-code link starts disabled; the phone watcher changes both once a number is
        // present.
        super.initLayout();

        passwordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null SMS code hides its clear button.
                boolean disable=s == null || TextUtils.isEmpty(s.toString());
                passwordClear.setVisibility(disable?View.GONE:View.VISIBLE);

            }
        });

        usernameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });

        loginButton.setBackgroundResource(DrawableIds.shape_button_disable);

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // imageCodeText is enabled only while captcha text is present; the send-code link
                // follows the phone field instead.
                boolean disable=s == null || TextUtils.isEmpty(s.toString());

                codeClear.setVisibility(disable?View.GONE:View.VISIBLE);

                imageCodeText.setEnabled(!disable);
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each phone edit updates three things at once: the login button look, the clear
                // button and whether the send-code link can be tapped. Clearing the last digit,
                // for example, greys the button, hides the clear button and disables the link.
                if(s.length()>0){
                    loginButton.setBackgroundResource(DrawableIds.selector_button_bg);
                }else{
                    loginButton.setBackgroundResource(DrawableIds.shape_button_disable);
                }

                boolean disable=s == null || TextUtils.isEmpty(s.toString());

                phoneClear.setVisibility(disable?View.GONE:View.VISIBLE);
                verificationCodeText.setEnabled(!disable);

                ((LoginActivity)getParentActivity()).setPhoneNumber(s.toString());

            }
        });

        verificationCodeText.setEnabled(false);
        // The timer is built around the send-code link; sendSmsCode starts it after a successful
        // send.
        codeTimer = new SmsCountdownTimer(verificationCodeText);
    }


    /**
     * send sms code
     */
    private void sendSmsCode(){


        // The number is trimmed here but is not checked for emptiness; only the captcha text is
        // required before the request.
        String mobile = phoneEdit.getText().toString().trim();
        String iv_verifyCode = codeEdit.getText().toString();

        if(TextUtils.isEmpty(iv_verifyCode)){
            ToastUtils.showToast(activity, this.getString(StringResources.register_graphical_verify_code_hint));
            return;
        }



        // On success a toast confirms, the countdown starts and focus moves to the code field. On
        // error the server's message is shown and true is returned.
        activity.http(AccountApi.getInstance().sendSmsCodeWithImage(mobile,iv_verifyCode, getParentActivity()), Object.class, new INewHttpResponse<Object>(){
            @Override
            public void onResponse(Object bean) {
                ToastUtils.showToastResource(activity, StringResources.send_message_success);
                // start the countdown before a new code may be requested
                codeTimer.start();
                focusPassword();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                ToastUtils.showToast(activity, error.getMessage());
                return true;
            }
        });
    }

    private void openCountryPicker(){
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        // Uses the same request code, 544, as the password page; onActivityResult below handles
        // it.
        startActivityForResult(intent, 544);
    }
    /**
     * login with sms code
     */
    private void login(){
        // The checks run in order: a non-empty number, a non-empty SMS code, then a ticked
        // agreement box. The first failure shows its toast and returns, so only a full form
        // reaches loginWithSmsCode.
        String mobile = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastResource(activity, StringResources.login_name_desc);
            return;
        }
        String psw = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToastResource(activity, StringResources.login_verify_code_hint);
            return;
        }
        if (!agreementCheck.isChecked()){
            ToastUtils.showToast(activity,"请先阅读《用户服务协议》及《隐私政策》");
            return;
        }
        activity.loginWithSmsCode(mobile, psw, true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only the lower 16 bits carry this fragment's request code
        if ((0xffff & requestCode) == 544 && resultCode == Activity.RESULT_OK) {
            // Re-reads the stored code so the label reflects the country just picked.
            String code = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            areaCodeText.setText(TextUtils.concat("+", code));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initLayout created the timer.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * Dismissing the voice dialog needs no action.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Confirming the voice dialog requests a voice code for the number currently in the field.
     */
    @Override
    public void onConfirm() {
        requestVoiceCode();
    }
}
