/*
 * Package-private copy of one drawable resource id from the businessbase R class.
 */
package cn.lanlarex.www.ui.utils;

import cn.lanlarex.businessbase.R;

final class UWTimePickerDrawables {
    static final int uw_no_available = R.drawable.uw_no_available;

    private UWTimePickerDrawables() {
    }
}
