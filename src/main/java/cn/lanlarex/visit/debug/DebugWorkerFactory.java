/*
 * Supplies ActivityConfig with a DebugWorker already bound to the activity it serves.
 */
package cn.lanlarex.visit.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class DebugWorkerFactory implements ActivityConfig.WorkerFactory{

    @Override
    public ActivityConfig.Worker create(Activity activity) {
        DebugWorker worker = new DebugWorker();
        worker.setActivity(activity);
        return worker;
    }
}
