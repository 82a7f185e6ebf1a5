/*
 * Creates one ActivityWorker per activity and binds the activity before returning it, since the
 * worker's checks read that activity.
 */
package cn.lanlarex.lease.debug;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class ActivityWorkerFactory implements ActivityConfig.WorkerFactory {

    @Override
    public ActivityConfig.Worker create(Activity activity) {
        ActivityWorker worker = new ActivityWorker();
        worker.setActivity(activity);
        return worker;
    }
}
