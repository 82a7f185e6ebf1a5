// Stand-in for the ChinaUMS pay plugin's TrustyDevice: a device the user trusts for payment.
package com.chinaums.pppay.model;

public class TrustyDevice {
    public String deviceModel;
    public String firstTime;
}
