// Stand-in for the ChinaUMS unified-pay plugin (obfuscated name p.c_2; b = getInstance,
// d = sendPayRequest). No pay plugin or wallet is here: a request is never paid. The listener set
// with setListener hears "1000" (not paid).
package com.chinaums.pppay.p;

import android.content.Context;

public class c_2 {

    public static final String NOT_PAID = "1000";

    private static c_2 instance;
    private b_2 listener;

    public static synchronized c_2 b(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    public void d(d request) {
        if (listener != null) {
            listener.onResult(NOT_PAID, "not paid: no pay plugin installed");
        }
    }
}
