/*
 * Shows a dialog centered in its window and 310 dp wide whose layout carries a close icon and a
 * content frame. The constructor inflates the layout by id, binds views and sizes the window in
 * that order. Callers then pass their own views to setContentView(View), which lands them in the
 * frame. A tap on the icon or outside the dialog dismisses it.
 */
package com.brarevio.orderbase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.lanlarex.www.utils.DensityUtils;

public class CloseDialog extends Dialog implements View.OnClickListener {


    /**
     * Set once by bindViews in the constructor; setContentView(View) relies on it being non-null.
     */
    private FrameLayout contentFrame;

    public CloseDialog(@NonNull Context context) {
        super(context, StyleRes.close_dialog);
        setContentView(ResourceIds.dialog_close);

        setCanceledOnTouchOutside(true);

        bindViews();
        configureWindow();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // DensityUtils converts the 310 dp width to pixels for the current screen, while height
        // follows the content.
        wlp.width = DensityUtils.dp2px(getContext(),310);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void bindViews() {
        contentFrame = (FrameLayout)findViewById(IdRes.fl_dialog_close_content);

        findViewById(IdRes.iv_close_dialog).setOnClickListener(this);
    }


    // Places the given view inside the dialog's content frame
    @Override
    public void setContentView(View view) {

        // Adds without removing earlier children, so repeated calls stack views in the frame.
        contentFrame.addView(view);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click that arrives here dismisses.
        dismiss();
    }
}
