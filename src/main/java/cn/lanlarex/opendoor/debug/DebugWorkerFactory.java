/*
 * Builds a DebugWorker for each activity the framework passes in, binding that activity before
 * returning it so the worker's activity-based calls work.
 */
package cn.lanlarex.opendoor.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class DebugWorkerFactory implements ActivityConfig.WorkerFactory {

    @Override
    public ActivityConfig.Worker create(Activity activity) {
        DebugWorker worker = new DebugWorker();
        worker.setActivity(activity);
        return worker;
    }

}
