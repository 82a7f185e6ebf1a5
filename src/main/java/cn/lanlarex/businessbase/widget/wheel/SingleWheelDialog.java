/*
 * Shows a centred dialog with one wheel picker, a title and cancel and confirm buttons. init binds
 * the views and routes wheel reports to onSelected, which stores a zero-based index. Confirm looks
 * up that index in the current data and passes both index and string to the OnConfirmListener.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;

import java.util.List;

/**
 * 单个WheelView组合的对话框
 * <p/>
 * 用{@link #setOnConfirmListener(OnConfirmListener)}监听对话框中点确定按钮事件
 * <p/>
 * 用{@link #setData(List)}设定WheelView中的数据
 * <p/>
 */
public class SingleWheelDialog extends Dialog implements View.OnClickListener {

    private static int theme = R.style.Dialog;

    TextView mTitle;
    WheelView mSingleWheel;
    TextView mCancel;
    TextView mConfirm;

    private Window window;

    private List<String> mData;
    private List<String> mSecondData;
    private OnConfirmListener mListener;
    /**
     * Zero-based index into mData; it is reset to 0 whenever new data is set.
     */
    private int mSelectedIndex;

    public SingleWheelDialog(Context context) {
        super(context, theme);
        init();
    }

    public SingleWheelDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Must run before any setter because it binds the views; both constructors call it.
     */
    private void init() {
        setContentView(R.layout.dialog_single_wheel);
        windowDeploy();

        mTitle = (TextView) findViewById(R.id.title);
        mSingleWheel = (WheelView) findViewById(R.id.single_wheel);
        mCancel = (TextView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        mSingleWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                SingleWheelDialog.this.onSelected(selectedIndex, item);
            }
        });
    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框的窗口
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 80% of the screen, so 720 px gives 576 px. The height fits the content.
        wl.width = (int) (getScreenWidth() * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public void setData(List<String> list) {
        mData = list;
        // Reset so a stale index cannot point past the end of the new list.
        mSelectedIndex = 0;
        mSingleWheel.setItems(list);
    }

    protected void onSelected(int selectedIndex, String item) {
        // A wheel report of 1 stores 0, the first item.
        mSelectedIndex = selectedIndex - 1;
    }

    @Override
    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancel) {
            dismiss();
        } else if (v == mConfirm && mListener != null) {
            // For null or empty data the dialog closes without calling the listener; otherwise the
            // item is read from mData at the stored index.
            if (mData != null && !mData.isEmpty())
                mListener.onConfirm(mSelectedIndex, mData.get(mSelectedIndex));
            dismiss();
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public interface OnConfirmListener {
        void onConfirm(int selectedIndex, String item);
    }

}
