package com.brarevio.sociality;

/**
 * Dimension ids of the group screens, taken from the app's resource table.
 */
public final class DimenRes {
    public static final int header_view_height = R.dimen.header_view_height;

    private DimenRes() {
    }
}
