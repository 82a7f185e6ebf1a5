package com.brarevio.place;

import cn.calriro.iCOOL.R;

/**
 * Animation ids of the venue screens, taken from the app's resource table.
 */
final class AnimResources {
    static final int slide_left_in = R.anim.slide_left_in;
    static final int slide_right_out = R.anim.slide_right_out;

    private AnimResources() {
    }
}
