/*
 * Shows a centered dialog with confirm and cancel buttons. Each button calls the matching listener
 * method, if a listener is set, and then dismisses the dialog. The views are bound in onCreate, so
 * the listener can be set at any time before the user clicks. Closing the dialog by touching
 * outside it calls neither listener method.
 */
package com.brarevio.loginpersonal.ui.login.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StyleRes;

public class VoiceTipDialog extends Dialog implements View.OnClickListener {
    TextView cancelView, confirmView;

    private ButtonClickListener buttonClick;

    public VoiceTipDialog(@NonNull Context context) {
        super(context, StyleRes.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(LayoutResources.voice_tip_dialog);
        // A touch outside the dialog dismisses it without calling onCancel.
        this.setCanceledOnTouchOutside(true);

        cancelView = findViewById(IdRes.tv_cancel);
        confirmView = findViewById(IdRes.tv_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is dispatched by view id, so only the two bound views trigger a callback. A
        // click from any other view does nothing.
        int id = v.getId();
        if (id == IdRes.tv_confirm) {
            if (buttonClick != null) {
                buttonClick.onConfirm();
            }
            dismiss();
        } else if (id == IdRes.tv_cancel) {
            if (buttonClick != null) {
                buttonClick.onCancel();
            }
            dismiss();
        }
    }

    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * A null listener is allowed; the buttons then only dismiss the dialog.
     */
    public void setButtonClickListener(ButtonClickListener buttonClick) {
        this.buttonClick = buttonClick;
    }
}
