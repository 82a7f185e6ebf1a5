/*
 * Shows a centred dialog with three wheel pickers, a title and cancel and confirm buttons. Only
 * the selected indices are kept, not the lists. Each wheel's report passes through an overridable
 * on…Selected method, which stores a zero-based index. That method also tells the listener at
 * once, naming the wheel as 0, 1 or 2. Confirm passes all three stored indices and closes the
 * dialog, so callers can refill later wheels while earlier ones move.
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
 * 三个WheelView组合的对话框
 * <p/>
 * {@link #setOnConfirmListener(OnConfirmListener)}用于监听对话框中点确定按钮事件
 * <p/>
 * 可通过{@link #setFirstData(List)}和{@link #setSecondData(List)}和{@link #setThirdData(List)}来设定第一二三个WheelView中的数据
 * <p/>
 * 在{@link #setOnConfirmListener(OnConfirmListener)}中点确定获取结果;
 */
public class ThreeWheelDialog extends Dialog implements View.OnClickListener {

    private static int theme = R.style.Dialog;

    TextView mTitle;
    WheelView mWheelFirst;
    WheelView mWheelSecond;
    WheelView mWheelThird;
    TextView mCancel;
    TextView mConfirm;

    private Window window;

    private OnConfirmListener mListener;
    private int mFirstSelected;

    /**
     * The getters return the stored zero-based indices, which may differ from what the wheels show
     * after a setXSelected call.
     */
    public int getFirstSelected() {
        return mFirstSelected;
    }

    public int getSecondSelected() {
        return mSecondSelected;
    }

    public int getThirdSelected() {
        return mThirdSelected;
    }

    private int mSecondSelected;
    private int mThirdSelected;

    public ThreeWheelDialog(Context context) {
        super(context, theme);
        init();
    }

    public ThreeWheelDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * The listeners call the overridable on…Selected methods, so overrides see every wheel event.
     * init runs from both constructors before any setter can touch the views.
     */
    private void init() {
        setContentView(R.layout.dialog_three_wheel);
        windowDeploy();

        mTitle = (TextView) findViewById(R.id.title);
        mWheelFirst = (WheelView) findViewById(R.id.wheel_first);
        mWheelSecond = (WheelView) findViewById(R.id.wheel_second);
        mWheelThird = (WheelView) findViewById(R.id.wheel_third);
        mCancel = (TextView) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        mWheelFirst.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                ThreeWheelDialog.this.onFirstSelected(selectedIndex, item);
            }
        });

        mWheelSecond.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                ThreeWheelDialog.this.onSecondSelected(selectedIndex, item);
            }
        });

        mWheelThird.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                ThreeWheelDialog.this.onThirdSelected(selectedIndex, item);
            }
        });
    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框的窗口
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is 80% of the screen, so 1080 px gives 864 px.
        wl.width = (int) (getScreenWidth() * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public void setFirstData(List<String> first) {
        // Unlike the other two setters, this one neither moves the wheel nor resets
        // mFirstSelected.
        mWheelFirst.setItems(first);
    }

    public void setSecondData(List<String> second) {
        mWheelSecond.setItems(second);
        // Only a non-empty list moves the wheel to its top and resets the index. A null or empty
        // list leaves mSecondSelected at its old value.
        if (second != null && !second.isEmpty()) {
            mWheelSecond.setSeletion(0);
            mSecondSelected = 0;
        }
    }

    public void setThirdData(List<String> third) {
        mWheelThird.setItems(third);
        // Same rule as the second wheel: the reset happens only for a non-empty list.
        if (third != null && !third.isEmpty()) {
            mWheelThird.setSeletion(0);
            mThirdSelected = 0;
        }
    }

    protected void onFirstSelected(int selectedIndex, String item) {
        // A wheel report of 3 stores 2, and the listener receives that shifted index.
        mFirstSelected = selectedIndex - 1;
        if (mListener != null) {
            // The listener is told of the change as it happens, tagged as wheel 0; the second and
            // third wheels use 1 and 2.
            mListener.onSelected(0, mFirstSelected, item);
        }
    }

    protected void onSecondSelected(int selectedIndex, String item) {
        mSecondSelected = selectedIndex - 1;
        if (mListener != null) {
            mListener.onSelected(1, mSecondSelected, item);
        }
    }

    protected void onThirdSelected(int selectedIndex, String item) {
        mThirdSelected = selectedIndex - 1;
        if (mListener != null) {
            mListener.onSelected(2, mThirdSelected, item);
        }
    }

    public void setFirstSelected(int index) {
        // Only the wheel is moved here. mFirstSelected changes only through onFirstSelected.
        mWheelFirst.setSeletion(index);
    }

    public void setSecondSelected(int index) {
        mWheelSecond.setSeletion(index);
    }

    public void setThirdSelected(int index) {
        mWheelThird.setSeletion(index);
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
        } else if (v == mConfirm) {
            // With no listener set, confirm does nothing and the dialog stays open.
            if (mListener != null) {
                mListener.onConfirm(mFirstSelected, mSecondSelected, mThirdSelected);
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

    /**
     * A listener must handle both the per-wheel events and the final confirm.
     */
    public interface OnConfirmListener {
        void onConfirm(int firstSelected, int secondSelected, int thirdSelected);

        void onSelected(int wheelIndex, int selectedIndex, String item);
    }
}
