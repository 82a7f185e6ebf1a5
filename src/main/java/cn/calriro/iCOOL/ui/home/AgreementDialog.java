/*
 * Non-cancelable consent dialog. Its description holds two link phrases, and each opens an inline
 * panel showing either the user agreement or the privacy policy in a web view. Accepting stores a
 * flag through SPUtils and closes the dialog. Declining closes it and posts true on the "exit_app"
 * bus channel. The constructor sets the content, wires the links and panel, then sizes the window.
 */
package cn.calriro.iCOOL.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.AgreementDialogBindingBase;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.Logger;

public class AgreementDialog extends Dialog {
    /**
     * Inflated with no parent and used as the dialog's content; every handler reaches its views
     * through it.
     */
    private final AgreementDialogBindingBase bind;
    private Window window;

    public AgreementDialog(@NonNull Context context) {
        super(context);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.agreement_layout, null, false);
        setContentView(bind.getRoot());
        initDescription(context);
        initAgreementPages(context);


        windowDeploy();
    }

    private void initAgreementPages(Context context) {
        // Both pages are loaded up front. The link handlers only switch which web view is visible.
        bind.agreementWebView.loadUrl("file:///android_asset/regAgreement.html");
        bind.agreementWebView2.loadUrl("http://privacy.example/views/hide.html");
        // Hides the inline agreement panel again.
        bind.agreementButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind.agreementLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initDescription(@NonNull Context context) {
        String desc = context.getString(R.string.agreement_desc);
        String agreementText = context.getString(R.string.agreement_desc1);
        String privacyText = context.getString(R.string.agreement_desc2);

        // The link ranges are found by searching the description for each link phrase, so both
        // phrases must appear word for word in the description text.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(context.getString(R.string.agreement_desc));
        // Agreement link: sets the panel title and shows the first web view. The second is set
        // INVISIBLE, so it still keeps its layout space.
        ClickableSpan msysOnclickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("agreement");
                bind.agreementTitle2.setText(R.string.user_agreement);
                bind.agreementLayout.setVisibility(View.VISIBLE);
                bind.agreementWebView.setVisibility(View.VISIBLE);
                bind.agreementWebView2.setVisibility(View.INVISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.agreement_link));
            }
        };
        ClickableSpan dosOnclickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("privacy");
                bind.agreementTitle2.setText(R.string.privacy_policy);
                bind.agreementLayout.setVisibility(View.VISIBLE);
                bind.agreementWebView.setVisibility(View.INVISIBLE);
                bind.agreementWebView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.agreement_link));
            }
        };

        int agreementStart = desc.indexOf(agreementText);
        int privacyStart = desc.indexOf(privacyText);
        ForegroundColorSpan fsys = new ForegroundColorSpan(context.getResources().getColor(R.color.agreement_link));
        ForegroundColorSpan fdos = new ForegroundColorSpan(context.getResources().getColor(R.color.agreement_link));
        // Example: a phrase starting at index 10 with 4 characters gets a span from 10 to 14. With
        // EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not part of the link.
        stringBuilder.setSpan(msysOnclickSpan, agreementStart, agreementStart + agreementText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(dosOnclickSpan2, privacyStart, privacyStart + privacyText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the clickable spans would not reach their onClick.
        bind.agreementDesc.setMovementMethod(LinkMovementMethod.getInstance());
        bind.agreementDesc.setText(stringBuilder);
        bind.agreementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the consent flag before closing.
                SPUtils.put(context, "agreement", "agreement", true);
                dismiss();
            }
        });
        bind.agreementNotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then signals the exit request to any observer of "exit_app".
                LiveDataBus.get().with("exit_app").setValue(true);
            }
        });
        // Back presses and outside taps cannot close the dialog, so the user must press one of the
        // two buttons.
        setCancelable(false);
    }

    /**
     * The transparent background lets the layout's own shape show. The width is 90% of the screen,
     * so a 1080 px screen gives 972 px. The height wraps the content (-2), and the dialog is
     * centered.
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框的窗口
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = -1;
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        wl.height = -2;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
