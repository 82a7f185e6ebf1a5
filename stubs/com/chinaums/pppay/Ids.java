// Stand-in for the ChinaUMS pay plugin's view ids, as the in-tree plugin adapters read them (the
// app's own ids with a pppay_ prefix, defined in res/values/stubs-sdk_values.xml).
package com.chinaums.pppay;

import cn.calriro.iCOOL.R;

public final class Ids {
    public static final int split_line = R.id.pppay_split_line;
    public static final int first_split_line = R.id.pppay_first_split_line;
    public static final int last_split_line = R.id.pppay_last_split_line;
    public static final int type_name = R.id.pppay_type_name;
    public static final int check_box = R.id.pppay_check_box;
    public static final int device_model = R.id.pppay_device_model;
    public static final int first_time = R.id.pppay_first_time;
    public static final int bindCard_banklogo = R.id.pppay_bindCard_banklogo;
    public static final int bindCard_name_and_cardtype_tv = R.id.pppay_bindCard_name_and_cardtype_tv;
    public static final int bindCard_tail_text = R.id.pppay_bindCard_tail_text;
    public static final int bindCard_balance_able_lay = R.id.pppay_bindCard_balance_able_lay;
    public static final int bindCard_balance_able = R.id.pppay_bindCard_balance_able;
    public static final int bindCard_item_arrow_img = R.id.pppay_bindCard_item_arrow_img;
    public static final int bindCard_coupon_tv = R.id.pppay_bindCard_coupon_tv;

    private Ids() {
    }
}
