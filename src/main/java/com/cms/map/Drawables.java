package com.cms.map;

import cn.calriro.iCOOL.R;

/**
 * Drawable ids read by the map screens.
 */
public final class Drawables {
    public static final int field_map_ic = R.drawable.field_map_ic;
    public static final int uw_default_image_bg = R.drawable.uw_default_image_bg;
}
