/*
 * Runs the password login page: it binds the layout's views, keeps the phone number in step with
 * the host LoginActivity, and sends taps to login, registration, password recovery, the
 * country-code picker and the agreement pages. The phone number is shared state held by the
 * activity. This page reads it at setup and whenever it becomes visible, and writes it back on
 * every edit, so the SMS-code page sees the same number. The area code label is read through
 * SPUtils under USER_INFO, with "86" as the fallback, both at setup and after the picker returns.
 * Once the local checks pass, login is handed to LoginActivity.loginWithPassword.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.activity.PrivacyAgreementActivity;
import com.brarevio.loginpersonal.ui.login.activity.RegisterActivity;

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {


    private Button usernameClear;
    private Button passwordClear;

    LoginActivity activity;
    private TextView areaCodeText;
    private EditText phoneEdit;
    private RelativeLayout pwdLayout;
    private TextView forgetPwdText;
    private EditText pwdEdit;
    private TextView loginAccountText;
    private TextView userAgreementText;
    private CheckBox agreementCheck;
    private TextView privacyAgreementText;

    /**
     * Each id here gets this fragment as its click listener in bindClickListeners, and onClick
     * branches on the same ids. An id listed here without a branch does nothing when tapped. Each
     * id must exist in the layout, because the findViewById result is used without a null check.
     */
    int[] clickableIds = {
            IdRes.tv_area_code_account,
            IdRes.tv_forget_pwd,
            IdRes.tv_login_account,
            IdRes.tv_login_phone,
            IdRes.tv_switch,
            IdRes.back_image,
            IdRes.rl_pwd_account,
            IdRes.et_focus,
            IdRes.user_agreement,
            IdRes.privacy_agreement
    };


    /**
     * Called from onCreateView on the freshly inflated root, so these fields are filled as soon as
     * the view exists; the later lifecycle methods use them without null checks.
     */
    private void bindViews(View view) {
        passwordClear=(Button)view.findViewById(IdRes.login_password_clear);
        usernameClear=(Button)view.findViewById(IdRes.login_username_clear);
        

        areaCodeText=(TextView)view.findViewById(IdRes.tv_area_code_account);
        phoneEdit=(EditText)view.findViewById(IdRes.et_phone_number_account);
        pwdLayout=(RelativeLayout)view.findViewById(IdRes.rl_pwd_account);
        forgetPwdText=(TextView)view.findViewById(IdRes.tv_forget_pwd);
        // The later lookups use the generic findViewById, which infers the view type from the
        // field, so they need no explicit cast.
        pwdEdit=view.findViewById(IdRes.et_pwd_account);
        loginAccountText=(TextView)view.findViewById(IdRes.tv_login_account);
        userAgreementText=view.findViewById(IdRes.user_agreement);
        agreementCheck=view.findViewById(IdRes.agreement_radio);
        privacyAgreementText=view.findViewById(IdRes.privacy_agreement);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutResources.layout_login_account_fragment,container,false);
        bindViews(view);

        return view;
    }

    @Override
    public void onFirstCreate() {
        // The host is cast to LoginActivity, so this page works only inside that activity; the
        // field serves the SPUtils reads, the toasts and the login call.
        activity = (LoginActivity) getParentActivity();
        // Links each clear button to its field through EditTextUtils; the click handlers that
        // actually empty the fields are set in doAlways.
        EditTextUtils.bindClearButton(phoneEdit, usernameClear);
        EditTextUtils.bindClearButton(pwdEdit, passwordClear);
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

    @Override
    protected void doAlways(){
        // The order below matters. The stored number is copied into the activity before the button
        // look and the field text are derived from it. The text is set before the watcher is
        // attached, so that first setText does not run afterTextChanged.
        super.doAlways();
        usernameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        passwordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
            }
        });
        // Falls back to the mobile number saved under USER_INFO only when the activity holds none
        // yet, so a number the activity already has wins over the saved one. An empty saved value
        // leaves the number empty.
        if (TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhoneNumber())) {
            String mobile = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_MOBILE", "");
            ((LoginActivity) getParentActivity()).setPhoneNumber(mobile);
        }
        // The button starts with the disabled look unless a number is already filled in. The
        // watcher added below keeps the look in step with later edits.
        loginAccountText.setBackgroundResource(TextUtils.isEmpty(((LoginActivity) getParentActivity()).getPhoneNumber())
                ? DrawableIds.shape_button_disable : DrawableIds.selector_button_bg);
        phoneEdit.setText(((LoginActivity) getParentActivity()).getPhoneNumber());
        phoneEdit.setSelection(((LoginActivity) getParentActivity()).getPhoneNumber().length());

        // Every edit updates the login button look and writes the text back to the activity;
        // setUserVisibleHint on the SMS-code page reads that value.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    loginAccountText.setBackgroundResource(DrawableIds.selector_button_bg);
                }else{
                    loginAccountText.setBackgroundResource(DrawableIds.shape_button_disable);
                }
                ((LoginActivity)getParentActivity()).setPhoneNumber(s.toString());
            }


        });
        // When no code is stored it shows "+86"; a stored "44" would show as "+44".
        String code = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
        areaCodeText.setText(TextUtils.concat("+", code));
        bindClickListeners();
        EditTextUtils.setupInput(phoneEdit);
        EditTextUtils.setupInput(pwdEdit);
    }


    /**
     * Relies on getView() being non-null, so it can only run after onCreateView has returned the
     * layout.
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

        if(id == IdRes.tv_area_code_account){
            openCountryPicker();
        }
        else if(id == IdRes.tv_forget_pwd){
            openForgetPassword();
        }
        else if(id == IdRes.tv_login_account){
            login();
        }

        else if(id == IdRes.tv_login_phone){
            ((LoginActivity)getParentActivity()).getViewPager().setCurrentItem(0);
        }
        else if(id == IdRes.tv_switch){
            // Passes the current number as the "phone" extra and then finishes the login activity,
            // so the back key from registration does not return to this screen.
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("phone", ((LoginActivity) getActivity()).getPhoneNumber());
            getActivity().startActivity(intent);
            getActivity().finish();
        }
        else if(id == IdRes.back_image){
            getActivity().finish();
        }
        else if(id == IdRes.rl_pwd_account||id ==  IdRes.et_focus){
            focusPassword();
        }
        else if (id ==IdRes.privacy_agreement){
            // The agreement page is selected by the "type" extra: 2 for the privacy link and 1 for
            // the user agreement link.
            startActivity(new Intent(getContext(), PrivacyAgreementActivity.class).putExtra("type",2));
        }else if (id==IdRes.user_agreement){
            startActivity(new Intent(getContext(), PrivacyAgreementActivity.class).putExtra("type",1));
        }

    }

    /**
     * Makes the password field focusable, focuses it and asks for the keyboard. The window's soft
     * input mode is also set to always visible, so the keyboard is shown whenever the window gains
     * focus.
     */
    private void focusPassword() {
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pwdEdit, InputMethodManager.SHOW_IMPLICIT);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The checks run in order: a non-empty number, a non-empty password, then a ticked agreement
     * box. The first failure shows its toast and returns, so only a fully filled form reaches
     * loginWithPassword. The number is sent as typed, untrimmed and without the area code.
     */
    private void login() {
        String mobile = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastResource(activity, StringResources.login_name_desc);
            return;
        }
        String psw = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToastResource(activity, StringResources.register_set_psw_hint);
            return;
        }
        if (!agreementCheck.isChecked()){
            ToastUtils.showToast(activity,"请先阅读《用户服务协议》及《隐私政策》");
            return;
        }
        activity.loginWithPassword(mobile, psw, true);

    }
    private void openForgetPassword() {
        // Prefills the recovery page with whatever is in the number field, which may be empty.
        Intent intent = new Intent(getParentActivity(), GetBackPwdActivity.class);
        intent.putExtra("phone", phoneEdit.getText().toString());
        startActivity(intent);
    }

    private void openCountryPicker(){
        Intent intent = new Intent(getActivity(), ChooseCountryActivity.class);
        // Request code 544 is matched in onActivityResult. There the code is read again from the
        // preference store, not from the returned Intent.
        startActivityForResult(intent, 544);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only the lower 16 bits carry this fragment's request code
        if ((0xffff & requestCode) == 544 && resultCode == Activity.RESULT_OK) {
            // Repeats the lookup and "+" prefix from doAlways so the label shows the code stored
            // now.
            String code = (String) SPUtils.get(activity, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
            areaCodeText.setText(TextUtils.concat("+", code));
        }
    }
}
