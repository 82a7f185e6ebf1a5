package com.brarevio.orderbase;

import cn.lanlarex.businessbase.R;

/** Style ids of this module. */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int close_dialog = R.style.close_dialog;
}
