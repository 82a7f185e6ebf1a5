/*
 * Creates one LoginWorker per activity the base framework passes in, setting the activity before
 * returning the worker.
 */
package cn.calriro.iCOOL;

import android.app.Activity;

import cn.lanlarex.businessbase.base.ActivityConfig;

public class LoginWorkerFactory implements ActivityConfig.WorkerFactory {
    @Override
    public ActivityConfig.Worker create(Activity activity) {
        LoginWorker worker=new LoginWorker();
        worker.setActivity(activity);
        return worker;
    }
}
