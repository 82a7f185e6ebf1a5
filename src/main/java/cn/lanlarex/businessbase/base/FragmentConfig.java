/*
 * Process-wide holder of a WorkerFactory. init installs the factory, and createWorker asks it for
 * a per-fragment Worker, returning null until init has been called. getInstance uses
 * double-checked locking on a volatile field, so all callers share one instance.
 */
package cn.lanlarex.businessbase.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentConfig {
    private WorkerFactory mFactory;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FragmentConfig singleton=null;


    private FragmentConfig() {
    }

    public static FragmentConfig getInstance() {
        if (singleton == null) {
            synchronized (FragmentConfig.class) {
                if (singleton == null) {
                    singleton = new FragmentConfig();
                }
            }
        }
        return singleton;
    }

    public void init(FragmentConfig.WorkerFactory factory) {
        // Replaces any earlier factory; only fragments created after this call get workers from
        // it.
        mFactory = factory;
    }

    public FragmentConfig.Worker createWorker(Fragment fragment) {
        Worker worker = null;
        // Without a factory every fragment gets a null worker, and BaseFragment skips its
        // forwards.
        if (mFactory != null) {
            worker = mFactory.create(fragment);
        }
        return worker;
    }

    public interface WorkerFactory {
        Worker create(Fragment fragment);
    }

    public interface Worker {

        void onActivityCreated(Bundle savedInstanceState);

        void onResume();

        void onPause();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
