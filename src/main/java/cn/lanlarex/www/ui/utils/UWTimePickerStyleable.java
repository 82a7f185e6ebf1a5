/*
 * Package-private copies of the URTimePicker attribute array and the index of each of its
 * attributes. The array is meant for obtainStyledAttributes, and each index picks one value out of
 * the resulting TypedArray. The indexes are only meaningful when paired with this same array.
 */
package cn.lanlarex.www.ui.utils;

import cn.lanlarex.businessbase.R;

/** The URTimePicker styleable, read from the app's resource table. */
final class UWTimePickerStyleable {
    static final int[] URTimePicker = R.styleable.URTimePicker;
    static final int URTimePicker_drawBgLineColor = R.styleable.URTimePicker_drawBgLineColor;
    static final int URTimePicker_drawSelectLineColor = R.styleable.URTimePicker_drawSelectLineColor;
    static final int URTimePicker_drawSelectErrorColor = R.styleable.URTimePicker_drawSelectErrorColor;
    static final int URTimePicker_uwNoAvailable = R.styleable.URTimePicker_uwNoAvailable;
    static final int URTimePicker_handleRadius = R.styleable.URTimePicker_handleRadius;

    private UWTimePickerStyleable() {
    }
}
