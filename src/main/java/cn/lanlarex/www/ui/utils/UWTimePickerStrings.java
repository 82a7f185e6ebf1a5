/*
 * Package-private copy of one string resource id from the businessbase R class.
 */
package cn.lanlarex.www.ui.utils;

import cn.lanlarex.businessbase.R;

final class UWTimePickerStrings {
    static final int uw_time_picker = R.string.uw_time_picker;

    private UWTimePickerStrings() {
    }
}
