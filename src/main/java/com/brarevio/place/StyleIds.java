package com.brarevio.place;

import cn.calriro.iCOOL.R;

/**
 * Style ids of the venue screens, taken from the app's resource table.
 */
final class StyleIds {
    static final int Dialog = R.style.Dialog;

    private StyleIds() {
    }
}
