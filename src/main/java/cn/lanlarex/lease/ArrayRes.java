/*
 * Gathers integer array resource ids as static constants, so callers can pass them wherever an
 * array resource id is expected.
 */
package cn.lanlarex.lease;

/**
 * Array resource ids.
 */
public final class ArrayRes {
    /**
     * The private constructor prevents instances; only the constants are used.
     */
    private ArrayRes() {

    }

    /**
     * Each value is a literal, and declaration order does not follow numeric order: long_rent_desk
     * has a larger value than the language_array entries declared after it.
     */
    public static final int apply_refund_cause = 2130903040;
    public static final int company_arr = 2130903041;
    public static final int long_rent_desk = 2130903045;
    public static final int language_array = 2130903043;
    public static final int language_array_code = 2130903044;
    public static final int long_rent_station_order_status = 2130903046;
    public static final int long_rent_station_type = 2130903047;
    public static final int meet_room_hour_service = 2130903049;
    public static final int order_cancel_cause = 2130903051;
    public static final int rent_hour_order_remind = 2130903053;
    public static final int rent_hour_service = 2130903054;
    public static final int room_type = 2130903055;
    public static final int school_degree_list = 2130903056;
    public static final int select_photo = 2130903057;
    public static final int service_arr = 2130903058;
    public static final int share = 2130903059;
    public static final int uw_constellation_id = 2130903060;
    public static final int uw_constellation_string = 2130903061;
    public static final int uw_text_image_colors = 2130903062;
    public static final int weeksdate = 2130903064;
}
