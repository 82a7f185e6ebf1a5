/*
 * Centered prompt dialog with an optional title, content text, negative and positive buttons, and
 * a cancel area. init inflates the layout, stores the views in protected fields for subclasses,
 * sizes the window and hides the title. Callers then use the setters to fill text, backgrounds and
 * click listeners. Tapping the cancel area, tapping outside or pressing back cancels the dialog.
 */
package cn.lanlarex.businessbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.utils.ScreenUtils;

public class UWPromptDialog extends Dialog {
    protected Context context;
    protected TextView mUwPromptContent;
    protected TextView mUwPromptTitle;
    protected TextView mUwPromptNegative;
    protected TextView mUwPromptPositive;
    protected FrameLayout mUwPromptCancel;
    protected RelativeLayout mUwPromptContentLayout;
    protected LinearLayout mUwPromptButtonLayout;
    protected Window window;
    protected RelativeLayout mUwRootLayout;

    /**
     * Shared by all instances and passed to the Dialog constructor.
     */
    protected static int theme = R.style.Dialog;

    /**
     * Because init is public and is called here, a subclass override runs before that subclass's
     * own field initializers.
     */
    public UWPromptDialog(Context context) {
        super(context, theme);
        this.context = context;
        init();
    }

    public TextView getTitle() {
        return mUwPromptTitle;
    }

    /**
     * Both setTitle overloads make the title visible again, since init hides it.
     */
    @Override
    public void setTitle(CharSequence title) {
        mUwPromptTitle.setVisibility(View.VISIBLE);
        mUwPromptTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mUwPromptTitle.setVisibility(View.VISIBLE);
        mUwPromptTitle.setText(titleId);
    }

    public void setContent(CharSequence content) {
        mUwPromptContent.setText(content);
    }

    public void setContent(int contentId) {
        mUwPromptContent.setText(contentId);
    }

    public void init() {
        setContentView(R.layout.uw_prompt_bg);
        mUwPromptTitle = (TextView) findViewById(R.id.uw_prompt_title);
        mUwPromptContent = (TextView) findViewById(R.id.uw_prompt_content);
        mUwPromptNegative = (TextView) findViewById(R.id.uw_prompt_negative);
        mUwPromptPositive = (TextView) findViewById(R.id.uw_prompt_positive);
        mUwPromptButtonLayout = (LinearLayout) findViewById(R.id.uw_prompt_button_layout);
        mUwRootLayout = (RelativeLayout) findViewById(R.id.uw_root_layout);
        mUwPromptCancel = (FrameLayout) findViewById(R.id.uw_prompt_cancel);
        mUwPromptContentLayout = (RelativeLayout) findViewById(R.id.uw_prompt_content_layout);
        windowDeploy();

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true);//按返回键
        mUwPromptTitle.setVisibility(View.GONE);
        mUwPromptCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }


    /**
     * Makes the window background transparent, wraps the content height and centers the window on
     * screen.
     */
    public void windowDeploy() {

        window = getWindow(); // 得到对话框
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();

        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This replaces the MATCH_PARENT width set just above; for example, a screen width of 1080
        // gives (int)(1080 * 0.8) = 864.
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);
    }

    /**
     * Takes a drawable resource id, not a Drawable.
     */
    public void setUwPromptNegativeBackground(int drawable) {
        mUwPromptNegative.setBackgroundResource(drawable);
    }

    public void setUwPromptPositiveBackground(int drawable) {
        mUwPromptPositive.setBackgroundResource(drawable);
    }

    /**
     * Each text setter also makes its button visible, so a button shows once it has been given
     * text.
     */
    public void setUwPromptNegativeText(int id) {
        mUwPromptNegative.setText(id);
        mUwPromptNegative.setVisibility(View.VISIBLE);
    }

    public void setUwPromptPositiveText(int id) {
        mUwPromptPositive.setText(id);
        mUwPromptPositive.setVisibility(View.VISIBLE);
    }

    public void setUwPromptNegativeText(String string) {
        mUwPromptNegative.setText(string);
        mUwPromptNegative.setVisibility(View.VISIBLE);
    }

    public void setUwPromptPositiveText(String string) {
        mUwPromptPositive.setText(string);
        mUwPromptPositive.setVisibility(View.VISIBLE);
    }

    /**
     * The value goes to setBackgroundResource, so it must be a resource id, not a packed color
     * int.
     */
    public void setUwPromptContentLayoutBackground(int color) {
        mUwPromptContentLayout.setBackgroundResource(color);
    }


    /**
     * The dialog does not dismiss itself on these clicks; the listener must call dismiss or cancel
     * if needed.
     */
    public void setUwPromptNegativeListener(View.OnClickListener listener) {
        mUwPromptNegative.setOnClickListener(listener);
    }

    public void setUwPromptPositiveListener(View.OnClickListener listener) {
        mUwPromptPositive.setOnClickListener(listener);
    }

}
