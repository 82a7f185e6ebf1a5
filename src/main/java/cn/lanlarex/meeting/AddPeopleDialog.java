/*
 * Shows a centered dialog for entering a contact's name and phone number, with a tappable
 * area-code label and confirm and cancel buttons. onCreate inflates and binds the layout, sizes
 * the window and wires the buttons. Confirm hands both entered strings to the
 * OnPeopleSelectedListener set through setListener, then closes the dialog. Cancel or a tap
 * outside closes it without calling the listener.
 */
package cn.lanlarex.meeting;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StyleRes;
import cn.lanlarex.meetinganddesk.databinding.AddContactBinding;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class AddPeopleDialog extends Dialog {

    private Context context;

    /**
     * Null until onCreate runs; setAreaCode and every click handler read it.
     */
    AddContactBinding binding;

    private OnPeopleSelectedListener listener;

    public void setListener(OnPeopleSelectedListener listener) {
        this.listener = listener;
    }

    public AddPeopleDialog(@NonNull Context context) {
        super(context, StyleRes.dialog_custom);
        this.context = context;
    }

    private void bindListeners() {
        binding.areaCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the context, the route name and request code 1000 to JBInterceptor; the
                // dialog does not read any result itself.
                JBInterceptor.getInstance().nativeImpWithSchema(context,"ChooseCountry",null,1000);
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (listener!= null) {
                    listener.onSelected(binding.nameEditText.getText().toString(), binding.phoneEditText.getText().toString());
                    dismiss();
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.context, Layout2.dialog_meetinng_add_people, null);
        // The binding has to exist before bindListeners, which reads its views.
        binding = (AddContactBinding) DataBindingUtil.bind(view);
        setContentView(view);
        setupWindow();
        setCanceledOnTouchOutside(true);
        bindListeners();
    }

    public void setupWindow() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width is 80% of the screen width, truncated to int: a 1080-pixel-wide screen gives 864.
        attributes.width = (int)(ScreenUtils.getScreenWidth() * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }


    public void setAreaCode(String code) {
        // A null or empty code leaves the label unchanged, and "86" shows as "+86". Call this only
        // after the dialog is shown, since binding is null before onCreate.
        if (!TextUtils.isEmpty(code)){
            binding.areaCodeText.setText("+" + code);
        }
    }
}
