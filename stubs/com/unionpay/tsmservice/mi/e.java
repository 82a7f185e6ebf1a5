// Stand-in for the UnionPay TSM SDK's result handler (obfuscated name mi.e): gets the answer
// Bundle of one request.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public interface e {

    void a(Bundle result);
}
