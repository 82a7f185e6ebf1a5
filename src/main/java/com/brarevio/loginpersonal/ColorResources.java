package com.brarevio.loginpersonal;

import cn.lanlarex.businessbase.R;

/**
 * The colour resource ids this package reads, taken from the generated R.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int color_333 = R.color.color_333;
    public static final int color_999 = R.color.color_999;
}
