/*
 * Gives ActivityConfig a new DebugWorker on each create call, already bound to the given activity
 * through setActivity.
 */
package com.brarevio.active.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class DebugWorkerFactory implements ActivityConfig.WorkerFactory {

    @Override
    public ActivityConfig.Worker create(final Activity activity) {
        DebugWorker baseWorker = new DebugWorker();
        baseWorker.setActivity(activity);
        return baseWorker;
    }

}
