/*
 * Keeps one soft-referenced activity per activity class name in a process-wide singleton, so that
 * open screens can be finished together. BaseActivity adds itself in onCreate and removes itself
 * in onDestroy. finishAll finishes every entry still reachable and then empties the map. All
 * access is synchronized on the single instance.
 */
package cn.lanlarex.businessbase.base;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ActivitityList {

    /**
     * volatile so that the double-checked null test in getInstance never sees a partly built
     * instance.
     */
    private volatile static ActivitityList singleton = null;
    /**
     * Soft references let the garbage collector clear an entry's activity under memory pressure,
     * so any get() may return null.
     */
    private HashMap<String, SoftReference<BaseActivity>> map;

    private ActivitityList() {
        map = new HashMap<String, SoftReference<BaseActivity>>();
    }

    public static ActivitityList getInstance() {
        if (singleton == null) {
            synchronized (ActivitityList.class) {
                if (singleton == null) {
                    singleton = new ActivitityList();
                }
            }
        }
        return singleton;
    }

    public synchronized void add(BaseActivity activity) {
        // A second instance of the same class replaces the earlier entry, and remove drops that
        // entry only for the instance it holds.
        map.put(activity.getClass().getName(), new SoftReference<>(activity));
    }

    public synchronized void remove(BaseActivity activity) {
        String key = activity.getClass().getName();
        SoftReference<BaseActivity> activityRef = map.get(key);
        // Without the identity check, destroying an older instance would drop the entry of a newer
        // instance of the same class.
        if (activityRef != null && activityRef.get() == activity) {
            map.remove(key);
        }
    }

    public synchronized void finishAll() {
        for (SoftReference<BaseActivity> activityRef : map.values()) {
            // Entries whose activity has been collected are skipped but still cleared below.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
        }
        map.clear();
    }

    public synchronized int size() {
        // Counts entries, including ones whose reference has already been cleared.
        return map.size();
    }

}
