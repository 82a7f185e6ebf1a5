package com.brarevio.infoflow;

import cn.lanlarex.businessbase.R;

/**
 * Attribute set of InfoUserView, taken from the app's resource table.
 */
public final class Styleables {
    public static final int[] InfoUserView = R.styleable.InfoUserView;
    public static final int InfoUserView_head_image_size = R.styleable.InfoUserView_head_image_size;

    private Styleables() {
    }
}
