package com.brarevio.loginpersonal;

import cn.lanlarex.businessbase.R;

/**
 * The style resource ids this package reads, taken from the generated R.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int dialog_custom = R.style.dialog_custom;
}
