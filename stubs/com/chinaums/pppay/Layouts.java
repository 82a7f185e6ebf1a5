// Stand-in for the ChinaUMS pay plugin's layouts (res/layout/pppay_*.xml).
package com.chinaums.pppay;

import cn.calriro.iCOOL.R;

/**
 * Points plugin layout names at the app's pppay_ layouts.
 */
public final class Layouts {
    public static final int temp_trusty_devices_item = R.layout.pppay_temp_trusty_devices_item;
    public static final int pay_type_list_item = R.layout.pppay_pay_type_list_item;
    public static final int adapter_bindcard_item = R.layout.pppay_adapter_bindcard_item;

    private Layouts() {
    }
}
