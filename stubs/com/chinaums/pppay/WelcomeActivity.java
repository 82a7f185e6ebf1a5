// Stand-in for the ChinaUMS pay plugin's WelcomeActivity: orderAmount is the current order's
// amount ("0" when no payment runs).
package com.chinaums.pppay;

public class WelcomeActivity extends BasicActivity {

    public static String orderAmount = "0";
}
