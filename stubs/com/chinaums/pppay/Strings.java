// Stand-in for the ChinaUMS pay plugin's strings (res/values/stubs-sdk_values.xml).
package com.chinaums.pppay;

import cn.calriro.iCOOL.R;

public final class Strings {
    public static final int ppplugin_accountpay_prompt = R.string.pppay_accountpay_prompt;
    public static final int ppplugin_add_card_supportcard_credit = R.string.pppay_supportcard_credit;
    public static final int ppplugin_add_card_supportcard_debit = R.string.pppay_supportcard_debit;
    public static final int device_item_default_time = R.string.pppay_device_item_default_time;

    private Strings() {
    }
}
