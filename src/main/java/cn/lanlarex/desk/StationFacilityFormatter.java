/*
 * Builds a station's facility line. It appends the label of each facility whose flag is 1, in a
 * fixed order, then trims the trailing separator. A null station gives an empty string.
 */
package cn.lanlarex.desk;

import android.content.Context;

import cn.lanlarex.desk.beans.StationInfoVo;
import cn.lanlarex.meetinganddesk.R;

public class StationFacilityFormatter {

    /**
     * With no flag set the buffer stays empty, and cutLastSeparator returns it unchanged, so the
     * caller can hide the row.
     */
    public static String describeFacilities(StationInfoVo o, Context context) {
        if (o == null) return "";
        StringBuffer facilityStr = new StringBuffer();
        if (o.getIsActivity() == 1) {
            facilityStr.append(context.getString(R.string.order_isActivity));
        }
        if (o.getIsCoffeeHouse() == 1) {
            facilityStr.append(context.getString(R.string.order_isCoffeeHouse));
        }
        if (o.getIsMeetingRoom() == 1) {
            facilityStr.append(context.getString(R.string.order_isMeetingRoom));
        }
        if (o.getIsPhoneBooth() == 1) {
            facilityStr.append(context.getString(R.string.order_isPhoneBooth));
        }
        if (o.getIsPurifiedWater() == 1) {
            facilityStr.append(context.getString(R.string.order_isPurifiedWater));
        }
        if (o.getIsRelaxZone() == 1) {
            facilityStr.append(context.getString(R.string.order_isRelaxZone));
        }
        if (o.getIsReproTyp() == 1) {
            facilityStr.append(context.getString(R.string.order_isReproTyp));
        }
        if (o.getIsSelfSupermarket() == 1) {
            facilityStr.append(context.getString(R.string.order_isSelfSupermarket));
        }
        if (o.getIsWifi() == 1) {
            facilityStr.append(context.getString(R.string.order_isWifi));
        }
        // Each label ends in its separator ("、", in English ", ").
        return cutLastSeparator(facilityStr);
    }

    /**
     * Cuts everything from the last separator ("、" or ",") on, so "A、B、" becomes "A、B". Text with
     * neither is returned whole.
     */
    public static String cutLastSeparator(CharSequence labels) {
        String text = labels.toString();
        // Takes the later of the two separators, e.g. "Wifi, Cafe, " has its last ',' at index 10
        // and becomes "Wifi, Cafe".
        int cut = Math.max(text.lastIndexOf("、"), text.lastIndexOf(","));
        return cut == -1 ? text : text.substring(0, cut);
    }


}
