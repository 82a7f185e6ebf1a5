/*
 * Compound stepper view that holds a count between minValue and maxValue (defaults 0 and 1), with
 * add and subtract image buttons around a number label. A click first asks the optional
 * OnPreClickListener. If allowed, the value changes by one when still inside the bounds, the
 * change is reported with the stored position to OnNumChangeListener, and the label and the
 * buttons' selected states are refreshed. The child views are created only by initView, which is
 * called from the two-argument constructor, and the setters that touch the buttons depend on them.
 */
package cn.lanlarex.lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.lease.R;

public class NumAddAndSubCancelRent extends LinearLayout implements View.OnClickListener {
    ImageView addButton;
    ImageView subButton;
    TextView numberText;
    private OnNumChangeListener changeListener;
    /**
     * Row index echoed back in change callbacks, so one listener can serve several steppers.
     */
    private int position;

    private int maxValue = 1;
    private int minValue = 0;
    private int currentValue = 0;

    /**
     * When set, canChange gates both buttons; returning false leaves the value untouched.
     */
    private OnPreClickListener preClickListener;

    public NumAddAndSubCancelRent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumAddAndSubCancelRent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_num_and_sub_cancel_rent, this);
        addButton = (ImageView) findViewById(R.id.btn_add);
        subButton = (ImageView) findViewById(R.id.btn_sub);
        numberText = (TextView) findViewById(R.id.tv_num);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        numberText.setText("" + getCurrentValue());
        updateButtonStates();
    }

    public void setOnPreClickListener(OnPreClickListener preClickListener) {
        this.preClickListener = preClickListener;
    }

    public void setChangeListener(OnNumChangeListener changeListener, int position) {
        this.changeListener = changeListener;
        this.position = position;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        updateButtonStates();
    }

    /**
     * Selected state marks a button as usable: add while below max, subtract while above min.
     * Example: with min 0, max 1 and value 0, only add is selected.
     */
    private void updateButtonStates() {
        addButton.setSelected(currentValue < maxValue);
        subButton.setSelected(currentValue > minValue);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        updateButtonStates();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * Updates only the label text and fires no change callback.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        numberText.setText("" + currentValue);

    }

    @Override
    public void onClick(View v) {

        int v_id = v.getId();

        if (v_id == R.id.btn_sub) {
            if (preClickListener == null || preClickListener.canChange()) {
                onSubClick(v);
            }
        } else if (v_id == R.id.btn_add) {
            if (preClickListener == null || preClickListener.canChange()) {
                onAddClick(v);
            }
        }
    }

    private void onAddClick(View v) {

        // At max the value stays the same and onOutRange reports it instead. onAddNumberClick
        // receives the value after the increment.
        if (currentValue < maxValue) {

            currentValue++;
            if (changeListener != null) {
                changeListener.onAddNumberClick(v, currentValue, position);
            }
        } else {

            if (changeListener != null)
                changeListener.onOutRange(v, currentValue);
        }
        numberText.setText("" + currentValue);
        updateButtonStates();
    }

    private void onSubClick(View v) {

        // At min nothing changes and no callback fires; subtracting has no out-of-range report.
        if (currentValue > minValue) {
            currentValue--;
            if (changeListener != null) {
                changeListener.onSubNumberClick(v, currentValue, position);
            }
        }

        numberText.setText("" + currentValue);
        updateButtonStates();
    }

    /**
     * Re-applies the selected states after the background change, so the new background reflects
     * them.
     */
    public void setBtnAddBackgroud(int resId) {

        addButton.setBackgroundResource(resId);
        updateButtonStates();
    }

    public void setBtnSubBackgroud(int resId) {

        subButton.setBackgroundResource(resId);
        updateButtonStates();
    }

    public interface OnNumChangeListener {
        void onAddNumberClick(View v, int num, int position);

        void onSubNumberClick(View v, int num, int position);

        void onOutRange(View v, int num);
    }

    public interface OnPreClickListener {
        boolean canChange();
    }
}
