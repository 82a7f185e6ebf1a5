package com.brarevio.place;

import cn.calriro.iCOOL.R;

/**
 * Colour ids of the venue screens, taken from the app's resource table.
 */
public final class PlaceColorRes {
    public static final int main_color_divider = R.color.main_color_divider;

    private PlaceColorRes() {
    }
}
