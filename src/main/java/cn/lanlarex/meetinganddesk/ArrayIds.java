package cn.lanlarex.meetinganddesk;

/** String array resource ids of this module. */
public final class ArrayIds {

    private ArrayIds() {
    }

    public static final int meet_room_hour_service = R.array.meet_room_hour_service;
    public static final int rent_hour_order_remind = R.array.rent_hour_order_remind;
    public static final int room_type = R.array.room_type;
}
