package cn.lanlarex.www.utils;

import cn.lanlarex.businessbase.R;

/** Colour ids of this module. */
public final class ColorRes2 {
    public static final int image_round_border = R.color.image_round_border;

    private ColorRes2() {
    }
}
