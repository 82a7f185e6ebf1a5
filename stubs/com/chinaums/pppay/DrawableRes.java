// Stand-in for the ChinaUMS pay plugin's drawables (res/drawable/pppay_*.xml).
package com.chinaums.pppay;

import cn.calriro.iCOOL.R;

/**
 * Points plugin drawable names at the app's pppay_ drawables.
 */
public final class DrawableRes {
    public static final int pos_zhifufangshi_choice = R.drawable.pppay_choice;
    public static final int qmf_icon = R.drawable.pppay_qmf_icon;
    public static final int bankimg_quanminhua = R.drawable.pppay_bankimg_quanminhua;
    public static final int bank_logo_default = R.drawable.pppay_bank_logo_default;

    private DrawableRes() {
    }
}
