// Stand-in for the ChinaUMS pay plugin's DialogQuickPayActivity (only its class name is used).
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;

public class DialogQuickPayActivity extends BasicActivity {
}
