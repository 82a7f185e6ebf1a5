package cn.lanlarex.meetinganddesk;

/** Image resource ids of this module. */
public final class ImageRes {

    private ImageRes() {
    }

    public static final int uw_default_image_bg = R.drawable.uw_default_image_bg;
}
