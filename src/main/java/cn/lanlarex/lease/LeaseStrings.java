/*
 * Turns numeric order status, price unit and payment method codes into string resources, as
 * resource ids or, for payment methods, as text resolved through a Context.
 */
package cn.lanlarex.lease;

import android.content.Context;

public class LeaseStrings {

    /**
     * Codes 1 to 4 and 7 to 9 have their own labels; 5, 6 and every other value fall through to
     * the cancel-state label, e.g. 9 gives cancel_yet while 5 gives order_list_cacal_state.
     */
    public static int getOrderStatusRes(int status) {
        switch (status) {
            case 1:
                return R.string.long_rent_desk_order_status_wait_pay;
            case 2:
                return R.string.long_rent_desk_order_status_paying;
            case 3:
                return R.string.long_rent_desk_order_status_wait_enter;
            case 4:
                return R.string.long_rent_desk_order_status_in;
            case 9:
                return R.string.long_rent_desk_order_status_cancel_yet;
            case 7:
                return R.string.long_rent_desk_order_status_partpay;
            case 8:
                return R.string.long_rent_desk_order_status_apply_cancel;
        }
        return R.string.order_list_cacal_state;
    }

    /**
     * Units 1 to 4 map one to one; 5 and any unknown unit reuse unit1, so 5 and 0 both return
     * unit1.
     */
    public static int getPriceUnitRes(int unit) {
        switch (unit) {
            case 1:
                return R.string.long_rent_desk_price_unit1;
            case 2:
                return R.string.long_rent_desk_price_unit2;
            case 3:
                return R.string.long_rent_desk_price_unit3;
            case 4:
                return R.string.long_rent_desk_price_unit4;
            case 5:
                return R.string.long_rent_desk_price_unit1;
        }
        return R.string.long_rent_desk_price_unit1;
    }

    /**
     * Checks 0, 11, 2 and 12 in that order; every other code, including 1, yields the
     * order_pay_hour text.
     */
    public static String getPayWayName(int payWay, Context context) {
        if (payWay == 0) {
            return context.getString(R.string.order_pay_coupon);
        } else if (payWay == 11) {
            return context.getString(R.string.order_pay_aliPay);
        } else if (payWay == 2) {
            return context.getString(R.string.order_pay_unionpay);
        } else if (payWay == 12) {
            return context.getString(R.string.order_pay_wechat);
        } else {
            return context.getString(R.string.order_pay_hour);
        }
    }
}
