/*
 * Holds an ordered list of string prefixes and tests whether a target string begins with any of
 * them.
 */
package cn.lanlarex.opendoor.filter;

import java.util.ArrayList;
import java.util.List;

public class PrefixList {

    private List<String> items = new ArrayList<>();

    public void add(String item) {
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Checks the prefixes in insertion order and stops at the first match; with no prefixes it
     * returns false.
     */
    public boolean startsWithAny(String target) {
        for (String item : items) {
            if (target.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

}
