// Stand-in for the UnionPay TSM SDK's manager (obfuscated name mi.p), with the members the
// in-tree o.java calls: p[type] marks a request type as busy, access$3200 gives the pending
// handlers of a type by request id, access$3500 hands an answer to a handler, z(String) turns the
// service's result text into Base64 text (the stand-in takes it as it is). No TSM service is
// installed here, so no request is ever sent and nothing reaches o.java's callbacks.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class p {

    final int[] p = new int[13];
    private final Map<Integer, Map<String, e>> pending = new HashMap<Integer, Map<String, e>>();

    static Map<String, e> access$3200(p manager, int type) {
        Map<String, e> handlers = manager.pending.get(type);
        if (handlers == null) {
            handlers = new HashMap<String, e>();
            manager.pending.put(type, handlers);
        }
        return handlers;
    }

    static void access$3500(e handler, Bundle result) {
        if (handler != null) {
            handler.a(result);
        }
    }

    static String z(String result) {
        return result;
    }
}
