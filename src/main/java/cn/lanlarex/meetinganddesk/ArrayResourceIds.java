/*
 * Holds the integer ids of string-array resources, which are read through
 * Resources.getStringArray; MeetingFormatter.getWeekDay reads weeksdate this way. The private
 * constructor keeps the class from being instantiated.
 */
package cn.lanlarex.meetinganddesk;

public final class ArrayResourceIds {
    private ArrayResourceIds() { }

    public static final int language_array = 0x7f030003;
    public static final int language_array_code = 0x7f030004;
    public static final int markArray = 0x7f030008;
    public static final int meet_room_hour_service = 0x7f030009;
    public static final int meeting_room_theme_array = 0x7f03000a;
    public static final int rent_hour_order_remind = 0x7f03000d;
    public static final int rent_hour_service = 0x7f03000e;
    public static final int room_type = 0x7f03000f;
    public static final int select_photo = 0x7f030011;
    public static final int uw_text_image_colors = 0x7f030016;
    public static final int week_date = 0x7f030017;
    public static final int weeksdate = 0x7f030018;
}
