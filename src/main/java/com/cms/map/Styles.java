package com.cms.map;

import cn.calriro.iCOOL.R;

/**
 * Style ids read by the map screens.
 */
public final class Styles {
    public static final int dialog = R.style.dialog;
}
