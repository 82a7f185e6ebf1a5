/*
 * Supplies the shared activity configuration with a fresh DebugActivityWorker for each activity
 * passed to create, binding that activity to the worker before returning it.
 */
package cn.lanlarex.company.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class ActivityWorkerFactory implements ActivityConfig.WorkerFactory {
    @Override
    public ActivityConfig.Worker create(Activity activity) {
        DebugActivityWorker worker = new DebugActivityWorker();
        worker.setActivity(activity);
        return worker;
    }
}
