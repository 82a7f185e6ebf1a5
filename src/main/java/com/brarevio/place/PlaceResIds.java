/*
 * Keeps integer ids for array resources as constants in a final holder class that cannot be
 * instantiated.
 */
package com.brarevio.place;

/**
 * Array resource ids.
 */
public final class PlaceResIds {

    /**
     * The private constructor blocks instances, because the class only holds constants.
     */
    private PlaceResIds() {
    }

    public static final int language_array = 2130903043;
    public static final int language_array_code = 2130903044;
    public static final int uw_text_image_colors = 2130903062;
    public static final int weeksdate = 2130903064;
    public static final int placeCancelReason = 2130903052;
    public static final int select_photo = 2130903057;

}
