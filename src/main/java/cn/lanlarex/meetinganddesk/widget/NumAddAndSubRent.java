/*
 * A counter view with plus and minus buttons around a number. Clicks keep the number within
 * minValue and maxValue. Each click first asks an optional OnPreClickListener whether a change is
 * allowed. It then steps the value by one, notifies the OnNumChangeListener, and refreshes the
 * text and the buttons' selected states. Only the two-argument constructor inflates the layout and
 * finds the views.
 */
package cn.lanlarex.meetinganddesk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;

public class NumAddAndSubRent extends LinearLayout implements View.OnClickListener {

    TextView valueText;
    ImageView addButton;
    ImageView subButton;


    /**
     * All three values start at 1, so by default neither button is selected and clicks cannot
     * change the number.
     */
    private int maxValue = 1;
    private int minValue = 1;
    private int currentValue = 1;

    private OnPreClickListener preClickListener;
    private OnNumChangeListener changeListener;


    /**
     * Does not call initView, so the view fields stay unset unless the two-argument constructor is
     * used.
     */
    public NumAddAndSubRent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public NumAddAndSubRent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, Layout2.view_num_and_sub_rent, this);
        addButton = (ImageView) findViewById(ResourceIds2.btn_add);
        subButton = (ImageView) findViewById(ResourceIds2.btn_sub);
        valueText = (TextView) findViewById(ResourceIds2.tv_num);

        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        valueText.setText(getCurrentValue() + "");

        updateButtons();
    }

    public void setOnPreClickListener(OnPreClickListener preClickListener) {
        this.preClickListener = preClickListener;
    }

    public void setOnButtonClickListener(OnNumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Does not clamp currentValue: with current 5 and a new max of 3, 5 stays shown, and add
     * reports out of range.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        updateButtons();
    }

    /**
     * Selected means a step in that direction is possible; e.g. min 1, max 3, current 1 selects
     * add only.
     */
    private void updateButtons() {
        addButton.setSelected(currentValue < maxValue);
        subButton.setSelected(currentValue > minValue);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        updateButtons();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * No bounds check, no listener call and no button refresh here.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        valueText.setText(currentValue + "");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.btn_sub) {
            // A null pre-click listener allows every click; canChange returning false ignores it.
            if (preClickListener == null || preClickListener.canChange())
                decrease(view);
        } else if (id == ResourceIds2.btn_add) {
            if (preClickListener == null || preClickListener.canChange())
                increase(view);
        }

    }

    private void increase(View view) {
        if (currentValue < maxValue) {

            ++currentValue;

            if (changeListener != null)
                changeListener.onIncrease(view, currentValue);
        } else {
            if (changeListener != null)
                changeListener.onOutRange(view, currentValue);
        }

        valueText.setText(currentValue + "");
        updateButtons();
    }

    private void decrease(View view) {
        // At min nothing is reported; only the text and buttons are refreshed.
        if (currentValue > minValue) {
            --currentValue;
            if (changeListener != null)
                changeListener.onDecrease(view, currentValue);
        }
        valueText.setText(currentValue + "");
        updateButtons();
    }

    public void setBtnAddBackgroud(int res) {
        addButton.setBackgroundResource(res);
        // Re-applies the selected state so the new background selector reflects the current value.
        updateButtons();
    }

    public void setBtnSubBackgroud(int res) {
        subButton.setBackgroundResource(res);
        updateButtons();
    }


    /**
     * Callbacks receive the clicked button and the value after the step.
     */
    public interface OnNumChangeListener {
        void onIncrease(View view, int currentNum);

        void onDecrease(View view, int currentNum);

        void onOutRange(View view, int currentNum);
    }

    public interface OnPreClickListener {
        boolean canChange();
    }

}
