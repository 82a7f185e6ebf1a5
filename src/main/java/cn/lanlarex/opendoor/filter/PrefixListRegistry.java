/*
 * Keeps a static map from a QR event handler class to its prefix list, so callers can check
 * whether a scanned string belongs to that handler.
 */
package cn.lanlarex.opendoor.filter;

import cn.lanlarex.opendoor.QrEvent.QrEventHandler;

import java.util.HashMap;

public class PrefixListRegistry {

    private static HashMap<Class, PrefixList> filters = new HashMap<>();

    public static void register(PrefixList list, Class<? extends QrEventHandler> clazz) {
        // A second registration for the same class replaces the earlier list.
        filters.put(clazz, list);
    }

    /**
     * Returns false when the class was never registered or its list is empty; otherwise the result
     * comes from PrefixList.startsWithAny.
     */
    public static boolean matches(Class<? extends QrEventHandler> clazz, String target) {
        PrefixList list = filters.get(clazz);
        if (list == null || list.isEmpty()) {
            return false;
        }
        return list.startsWithAny(target);
    }

}
