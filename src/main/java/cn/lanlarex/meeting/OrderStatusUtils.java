/*
 * Maps numeric order, audit, refund, payment and pay-method codes to localized labels or drawable
 * ids. It also builds display text for desk and meeting-room facilities and for a city and stage.
 * Each mapper is a chain of comparisons ending in a catch-all branch, so an unknown code still
 * gets a label or icon. The same number means different things in different mappers: 7 is a
 * cancelled order in getOrderStatusText but an audit in progress in getAuditStatusText, so each
 * mapper must get the code field it expects.
 */
package cn.lanlarex.meeting;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.desk.StationFacilityFormatter;
import cn.lanlarex.desk.beans.DeskOrderDetailVo;
import cn.lanlarex.meeting.beans.OrderMeetDetailsVO;
import cn.lanlarex.meetinganddesk.DrawableIds;
import cn.lanlarex.meetinganddesk.StringIds;

public class OrderStatusUtils {

    public static String getOrderStatusText(int orderState, Context context) {
        if(orderState == 0){
            return context.getString(StringIds.order_pay_wait_state);
        } else if(orderState ==1){
            return context.getString(StringIds.order_paid);
        }else if(orderState == 2){
            return context.getString(StringIds.order_using);
        }else if(orderState == 3){
            return context.getString(StringIds.order_finish);
        }else if(orderState == 7){
            return context.getString(StringIds.order_canceled);
        }else if(orderState == 12){
            return context.getString(StringIds.order_paying);
        }else {
            // Codes other than 0, 1, 2, 3, 7 and 12 also show as cancelled.
            return context.getString(StringIds.order_canceled);
        }
    }

    /**
     * 审核状态
     */
    public static String getAuditStatusText(int orderState, Context context) {
        // Codes 8 and 10 both count as passed; any code outside 7 to 11 falls to the failed-refund
        // label.
        if (orderState == 7) {
            return context.getString(StringIds.order_auditing);
        } else if (orderState == 8 || orderState == 10) {
            return context.getString(StringIds.order_passed);
        } else if (orderState == 9) {
            return context.getString(StringIds.order_unpassed);
        } else if (orderState == 11) {
            return context.getString(StringIds.order_refunded);
        } else {
            return context.getString(StringIds.order_refunded_filed);
        }
    }

    /**
     * Icons for the same code scale as getAuditStatusText, with 8 and 10 sharing one icon; 9 and
     * any unknown code share the closed icon.
     */
    public static int getRefundStatusRes(int status){
        if(status == 7){
            return DrawableIds.shop_refund_wait_review;
        } else if(status == 11){
            return DrawableIds.shop_refund_finish;
        } else if(status == 8 || status == 10){
            return DrawableIds.shop_refund_wait;
        } else if(status == 9){
            return DrawableIds.shop_refund_close;
        } else {
            return DrawableIds.shop_refund_close;
        }
    }

    /**
     * Uses its own 1 to 5 scale, separate from getAuditStatusText; code 2 and any code other than
     * 1, 3, 4 and 5 show as refunded.
     */
    public static String getRefundAuditText(int orderState,Context context){
        if(orderState == 1){
            return context.getString(StringIds.order_auditing);
        }else if(orderState == 3){
            return context.getString(StringIds.order_passed);
        }else if(orderState == 4){
            return context.getString(StringIds.order_unpassed);
        }else if(orderState == 5){
            return context.getString(StringIds.order_refunded_filed);
        }else{
            return context.getString(StringIds.order_refunded);
        }
    }

    /**
     * Icon counterpart of getRefundAuditText on a 1 to 4 scale; 4 and any unknown code share the
     * closed icon.
     */
    public static int getRefundStepRes(int status){
        if(status == 1){
            return DrawableIds.shop_refund_wait_review;
        }else if(status == 2){
            return DrawableIds.shop_refund_finish;
        }else if(status == 3){
            return DrawableIds.shop_refund_wait;
        }else if(status == 4){
            return DrawableIds.shop_refund_close;
        }else{
            return DrawableIds.shop_refund_close;
        }
    }

    /**
     * Codes 1 to 4 map to pending, paid, cancelled and finished; any other code, 0 included, gets
     * the spaying label.
     */
    public static String getOrderPayStatusText(int pay, Context context) {
        if (pay == 1) {
            return context.getString(StringIds.order_pay_wait_state);
        } else if(pay==2){
            return context.getString(StringIds.order_paid);
        }else if(pay==4){
            return context.getString(StringIds.order_finish);
        }else if(pay==3){
            return context.getString(StringIds.order_canceled);
        }else{
            return context.getString(StringIds.spaying);
        }

    }

    /**
     * Codes 0 to 3 map to the four named payment-channel labels; any other code gets the
     * order_pay_hour label.
     */
    public static String getPayMethodText(int pay, Context context) {
        if(pay==0){
            return context.getString(StringIds.order_pay_coupon);
        }else if(pay==1){
            return context.getString(StringIds.order_pay_aliPay);
        }else if(pay==2){
            return context.getString(StringIds.order_pay_unionpay);
        }else if(pay==3){
            return context.getString(StringIds.order_pay_wechat);
        }else{
            return context.getString(StringIds.order_pay_hour);
        }

    }

    /**
     * Returns the labels of the facilities whose flag equals exactly 1, in the fixed order below.
     * Each label ends in its separator ("、", in English ", "); the last one is cut. It is "" for a
     * null order or when no flag is set. Example: with only wifi and phone booth set, you get
     * "电话间、Wi-Fi".
     */
    public static String getDeskFacilitiesText(DeskOrderDetailVo deskorder, Context cotext) {
        if (deskorder == null) {
            return "";
        }
        StringBuffer facilityStr = new StringBuffer();
        if (deskorder.getIsActivity() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isActivity));
        }
        if (deskorder.getIsCoffeeHouse() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isCoffeeHouse));
        }
        if (deskorder.getIsMeetingRoom() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isMeetingRoom));
        }
        if (deskorder.getIsPhoneBooth() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isPhoneBooth));
        }
        if (deskorder.getIsPurifiedWater() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isPurifiedWater));
        }
        if (deskorder.getIsRelaxZone() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isRelaxZone));
        }
        if (deskorder.getIsReproTyp() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isReproTyp));
        }
        if (deskorder.getIsSelfSupermarket() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isSelfSupermarket));
        }
        if (deskorder.getIsWifi() == 1) {
            facilityStr.append(cotext.getString(StringIds.order_isWifi));
        }
        return StationFacilityFormatter.cutLastSeparator(facilityStr);
    }

    /**
     * Uses the same scheme as getDeskFacilitiesText over four meeting-room flags in a fixed order.
     * The phone flag reuses the phone-booth label, and only a flag equal to 1 adds its label.
     */
    public static String getMeetingFacilitiesText(OrderMeetDetailsVO meetorder, Context context) {
        if (meetorder == null) {
            return "";
        }
        StringBuffer facilityStr = new StringBuffer();
        if (meetorder.getTel() == 1) {
            facilityStr.append(context.getString(StringIds.order_isPhoneBooth));
        }
        if (meetorder.getProjector() == 1) {
            facilityStr.append(context.getString(StringIds.order_isProjector));
        }
        if (meetorder.getSound() == 1) {
            facilityStr.append(context.getString(StringIds.order_isSound));
        }
        if (meetorder.getVideo() == 1) {
            facilityStr.append(context.getString(StringIds.order_isVideo));
        }
        return StationFacilityFormatter.cutLastSeparator(facilityStr);
    }

    /**
     * Joins city and stage name with no separator. StringBuffer appends a null field as the text
     * "null", so the empty result comes only when both are empty strings. A null order throws
     * NullPointerException.
     */
    public static String getCityStageText(OrderMeetDetailsVO orderMeetDetailsVO) {
        StringBuffer str = new StringBuffer();
        str.append(orderMeetDetailsVO.getCity());
        str.append(orderMeetDetailsVO.getStageName());
        return TextUtils.isEmpty(str) ? "" : str.toString();
    }
}
