/*
 * Shows a centred dialog with two wheel pickers, a title and cancel and confirm buttons. The
 * constructors call init, which must run before any setter because it binds the views. Each
 * wheel's selection is routed through the overridable onFirstSelected and onSecondSelected, which
 * store zero-based indices. Confirm hands those two indices to the registered OnConfirmListener
 * and closes the dialog. Subclasses hook the two selection methods to react to wheel movement, for
 * example by refilling the second wheel.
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

import java.util.ArrayList;

/**
 * 两个WheelView组合的对话框
 * <p/>
 * {@link #setOnConfirmListener(OnConfirmListener)}用于监听对话框中点确定按钮事件
 * <p/>
 * 可通过{@link #setFirstData(ArrayList)}和{@link #setSecondData(ArrayList)}来设定第一个和第二个WheelView中的数据
 * <p/>
 * 可通过{@link #onFirstSelected(int, String)}和{@link #onSecondSelected(int, String)}来监听第一个和第二个WheelView的选中事件
 */
public class DoubleWheelDialog extends Dialog implements View.OnClickListener {

    /**
     * Style used by the one-argument constructor; the two-argument constructor's parameter shadows
     * this field.
     */
    private static int theme = R.style.Dialog;

    TextView mTitle;
    WheelView mDoubleWheelFirst;
    WheelView mDoubleWheelSecond;
    TextView mCancel;
    TextView mConfirm;

    private Window window;

    private ArrayList<String> mFirstData;
    private ArrayList<String> mSecondData;
    private OnConfirmListener mListener;
    /**
     * Zero-based index reported on confirm; it stays 0 until a wheel callback or setFirstSelected
     * changes it.
     */
    private int mFirstSelected;

    /**
     * Reset to 0 whenever the second wheel gets a new list.
     */
    private int mSecondSelected;

    public DoubleWheelDialog(Context context) {
        super(context, theme);
        init();
    }

    public DoubleWheelDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Finds the views in the inflated layout; the casts assume those ids exist there with these
     * types. The wheel listeners call back through the overridable methods, so a subclass override
     * also sees wheel events.
     */
    private void init() {
        setContentView(R.layout.dialog_double_wheel);
        windowDeploy();

        mTitle = (TextView) findViewById(R.id.title);
        mDoubleWheelFirst = (WheelView) findViewById(R.id.double_wheel_first);
        mDoubleWheelSecond = (WheelView) findViewById(R.id.double_wheel_second);
        mCancel = (TextView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        mDoubleWheelFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                DoubleWheelDialog.this.onFirstSelected(selectedIndex, item);
            }
        });
        mDoubleWheelSecond.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                DoubleWheelDialog.this.onSecondSelected(selectedIndex, item);
            }
        });
    }

    /**
     * Clears the window background and sizes the window; it runs inside init, after
     * setContentView.
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框的窗口
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 80% of the screen, so a 1080 px wide display gives 864 px. The height fits
        // the content.
        wl.width = (int) (getScreenWidth() * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public void setFirstData(ArrayList<String> first) {
        mFirstData = first;
        mDoubleWheelFirst.setItems(first);
    }

    public void setSecondData(ArrayList<String> second) {
        mSecondData = second;
        // The second index goes back to 0 because the old index may not fit the new list.
        // setFirstData does no such reset.
        mSecondSelected = 0;
        mDoubleWheelSecond.setItems(second);
    }

    protected void onFirstSelected(int selectedIndex, String item) {
        // Wheel reports are shifted down by one, so a report of 1 stores 0.
        mFirstSelected = selectedIndex - 1;
    }

    protected void onSecondSelected(int selectedIndex, String item) {
        mSecondSelected = selectedIndex - 1;
    }

    @Override
    public void setTitle(int titleRes) {
        // Writes into the layout's title view rather than the window title.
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
        // Clicks are told apart by view identity.
        if (v == mCancel) {
            dismiss();
        } else if (v == mConfirm) {
            if (mListener != null) {
                // dismiss sits inside the null check, so with no listener set, confirm leaves the
                // dialog open.
                mListener.onConfirm(mFirstSelected, mSecondSelected);
                dismiss();
            }
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void setFirstSelected(int selected) {
        mDoubleWheelFirst.setSeletion(selected);
        // The value is stored as given, without the minus-one shift applied to wheel reports.
        mFirstSelected = selected;
    }

    public void setSecondSelected(int selected) {
        mDoubleWheelSecond.setSeletion(selected);
        mSecondSelected = selected;
    }

    public ArrayList<String> getFirstData() {
        return mFirstData;
    }

    public ArrayList<String> getSecondData() {
        return mSecondData;
    }

    public interface OnConfirmListener {
        void onConfirm(int firstSelected, int secondSelected);
    }
}
