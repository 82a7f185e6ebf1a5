/*
 * Shows a centered tip dialog in the dialog_custom style with the cancel_date_tip_dialog layout.
 * The user closes it by tapping outside the dialog or by tapping the close icon, which calls
 * dismiss.
 */
package cn.lanlarex.lease.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import cn.lanlarex.lease.R;

public class CancelDateTipDialog extends Dialog{
    public CancelDateTipDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.cancel_date_tip_dialog);
        setCanceledOnTouchOutside(true);
        // The icon is looked up only after setContentView, because before that the dialog has no
        // content views to search.
        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
