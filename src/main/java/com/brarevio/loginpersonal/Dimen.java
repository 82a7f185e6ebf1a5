package com.brarevio.loginpersonal;

import cn.lanlarex.businessbase.R;

/**
 * The dimension resource ids this package reads, taken from the generated R.
 */
public final class Dimen {
    private Dimen() {
    }

    public static final int header_view_height = R.dimen.header_view_height;
}
