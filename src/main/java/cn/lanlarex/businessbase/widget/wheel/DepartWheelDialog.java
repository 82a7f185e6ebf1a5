/*
 * Wraps the two-wheel dialog so that each wheel's selection can also be forwarded live, not only
 * reported on confirm. The forwarding happens only when the listener given to setOnConfirmListener
 * also implements OnDepartSelectedListener. Indices are passed on shifted down by one, as the base
 * class does.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.content.Context;

/**
 * 部门选择Wheel Dialog
 */

public class DepartWheelDialog extends DoubleWheelDialog {

    private OnDepartSelectedListener mListener;

    public DepartWheelDialog(Context context) {
        this(context, 0);
    }

    public DepartWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setOnConfirmListener(OnConfirmListener listener) {
        super.setOnConfirmListener(listener);
        // A plain OnConfirmListener leaves mListener as it was, so selection events go only to a
        // listener of the department type.
        if (listener instanceof OnDepartSelectedListener) {
            mListener = (OnDepartSelectedListener) listener;
        }
    }

    @Override
    protected void onFirstSelected(final int selectedIndex, String item) {
        // The base call runs first so the stored index is already updated when the listener hears
        // of the change.
        super.onFirstSelected(selectedIndex, item);
        if (mListener != null) {
            // A wheel report of 3 reaches the listener as 2.
            mListener.onFirstSelected(selectedIndex - 1, item);
        }
    }

    @Override
    protected void onSecondSelected(int selectedIndex, String item) {
        super.onSecondSelected(selectedIndex, item);
        if (mListener != null) {
            mListener.onSecondSelected(selectedIndex - 1, item);
        }
    }

    public interface OnDepartSelectedListener extends OnConfirmListener {

        void onFirstSelected(int i, String item);

        void onSecondSelected(int i, String item);
    }

}
