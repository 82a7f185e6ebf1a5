/*
 * Package-private copies of three colour resource ids from the businessbase R class, for use
 * within this package.
 */
package cn.lanlarex.www.ui.utils;

import cn.lanlarex.businessbase.R;

final class UWTimePickerColors {
    static final int drawBgLineColor = R.color.drawBgLineColor;
    static final int drawSelectLineColor = R.color.drawSelectLineColor;
    static final int drawSelectErrorColor = R.color.drawSelectErrorColor;

    private UWTimePickerColors() {
    }
}
