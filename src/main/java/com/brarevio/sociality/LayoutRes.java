package com.brarevio.sociality;

/**
 * Layout ids of the post and find-people screens, taken from the app's resource table.
 */
public final class LayoutRes {
    public static final int activity_feed_post = R.layout.activity_feed_post;
    public static final int find_people_filter_item = R.layout.find_people_filter_item;
    public static final int find_people_layout = R.layout.find_people_layout;
    public static final int view_feed_post_photo_add = R.layout.view_feed_post_photo_add;
    public static final int view_feed_post_photo_img = R.layout.view_feed_post_photo_img;

    private LayoutRes() {
    }
}
