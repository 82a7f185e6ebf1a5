// Stand-in for the UnionPay TSM SDK's service callback (obfuscated name mi.d as the in-tree o.java
// extends it): d(errorCode, errorMessage) on failure, g(bundle) on a result.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

abstract class d {

    public abstract void d(String errorCode, String errorMessage);

    public abstract void g(Bundle bundle);
}
