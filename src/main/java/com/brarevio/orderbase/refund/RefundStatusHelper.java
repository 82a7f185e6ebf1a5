/*
 * Maps a numeric refund order state to its localized status label; any unlisted state falls
 * through to the order_refunded_filed string.
 */
package com.brarevio.orderbase.refund;

import android.content.Context;

import com.brarevio.orderbase.StringRes2;

public class RefundStatusHelper {

    public static String getStatusText(int orderState, Context context) {
        String status;
        if (orderState == 7) {
            status = context.getString(StringRes2.order_auditing);
        } else if (orderState == 8 || orderState == 10) {
            status = context.getString(StringRes2.order_passed);
        } else if (orderState == 9) {
            status = context.getString(StringRes2.order_unpassed);
        } else if (orderState == 11) {
            status = context.getString(StringRes2.order_refunded);
        } else {
            status = context.getString(StringRes2.order_refunded_filed);
        }
        return status;
    }
}
