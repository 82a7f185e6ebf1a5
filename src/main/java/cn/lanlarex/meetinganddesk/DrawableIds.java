/*
 * Holds eight drawable ids, each read from the R.drawable field of the same name. Pass them only
 * to APIs that expect a drawable resource.
 */
package cn.lanlarex.meetinganddesk;

/** Drawable resource ids of this module. */
public final class DrawableIds {

    /**
     * Private, so the holder cannot be instantiated from outside.
     */
    private DrawableIds() {
    }

    public static final int base_button_selecter = R.drawable.base_button_selecter;
    public static final int coupon_no_select_confirm_page = R.drawable.coupon_no_select_confirm_page;
    public static final int coupon_select_confirm_page = R.drawable.coupon_select_confirm_page;
    public static final int meet_list_item_default = R.drawable.meet_list_item_default;
    public static final int shop_refund_close = R.drawable.shop_refund_close;
    public static final int shop_refund_finish = R.drawable.shop_refund_finish;
    public static final int shop_refund_wait = R.drawable.shop_refund_wait;
    public static final int shop_refund_wait_review = R.drawable.shop_refund_wait_review;
}
