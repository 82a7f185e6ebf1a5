package com.brarevio.loginpersonal;

import cn.lanlarex.businessbase.R;

/**
 * The animation resource ids this package reads, taken from the generated R.
 */
public final class LoginAnimRes {
    private LoginAnimRes() {
    }

    public static final int welcome = R.anim.welcome;
    public static final int welcome_back = R.anim.welcome_back;
}
