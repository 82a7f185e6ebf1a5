// Stand-in for the ChinaUMS unified-pay request (obfuscated name p.d): a = the pay data,
// b = the pay channel.
package com.chinaums.pppay.p;

public class d {
    public String a;
    public String b;
}
