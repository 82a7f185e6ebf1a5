// Stand-in for the ChinaUMS pay plugin's DialogPayActivity (only its class name is used).
package com.chinaums.pppay;

public class DialogPayActivity extends BasicActivity {
}
