// Stand-in for the Baidu location SDK's BDAbstractLocationListener, with the obfuscated names the
// code overrides: c(BDLocation) = onReceiveLocation, b(int, int, String) = onLocDiagnosticMessage.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void c(BDLocation location);

    public void b(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
