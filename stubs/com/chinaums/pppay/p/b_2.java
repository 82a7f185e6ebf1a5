// Stand-in for the ChinaUMS unified-pay listener (obfuscated name p.b_2 as the code calls it):
// onResult(resultCode, resultInfo), "0000" meaning paid.
package com.chinaums.pppay.p;

public interface b_2 {

    void onResult(String resultCode, String resultInfo);
}
