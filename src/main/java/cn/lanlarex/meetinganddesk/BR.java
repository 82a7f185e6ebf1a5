package cn.lanlarex.meetinganddesk;

/** Data-binding variable ids of this module: 0 (_all) stands for all properties at once. */
public class BR {
    public static final int _all = 0;

    public static final int meetingRoomVo = 1;
}
