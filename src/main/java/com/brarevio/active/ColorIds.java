package com.brarevio.active;

/**
 * Colour ids of the activity screens, taken from the resource table.
 */
final class ColorIds {
    static final int base_text_color_gray = R.color.base_text_color_gray;

    private ColorIds() {
    }
}
