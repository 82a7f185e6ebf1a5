/*
 * Gives ActivityConfig a new DebugWorker for each activity it asks about. The activity is handed
 * to the worker before the worker is returned, so the worker's login check and toasts have a
 * context.
 */
package com.brarevio.place.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class ActivityWorkerFactory implements ActivityConfig.WorkerFactory {
    @Override
    public ActivityConfig.Worker create(Activity activity) {
        DebugWorker worker = new DebugWorker();
        worker.setActivity(activity);
        return worker;
    }
}
