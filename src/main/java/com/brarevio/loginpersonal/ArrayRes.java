/*
 * Holds integer ids for array resources as named constants, so other classes in this package can
 * refer to them by name.
 */
package com.brarevio.loginpersonal;

public final class ArrayRes {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ArrayRes() {
    }
    public static final int school_degree_list = 2130903056;
    public static final int select_photo = 2130903057;
    public static final int uw_constellation_id = 2130903060;
    public static final int uw_constellation_string = 2130903061;
    public static final int uw_text_image_colors = 2130903062;
    public static final int weeksdate = 2130903064;
    public static final int language_array = 2130903043;
    public static final int language_array_code = 2130903044;
}
