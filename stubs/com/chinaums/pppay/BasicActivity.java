// Stand-in for the ChinaUMS pay plugin's BasicActivity: payMode is the pay mode of the current
// payment ("1" balance first); empty when no payment runs.
package com.chinaums.pppay;

import android.app.Activity;

public class BasicActivity extends Activity {

    public static String payMode = "";
}
