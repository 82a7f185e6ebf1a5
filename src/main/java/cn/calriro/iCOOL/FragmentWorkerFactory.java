/*
 * Builds one FragmentWorker per fragment handed in by the base framework, attaching that fragment
 * before returning the worker.
 */
package cn.calriro.iCOOL;

import android.support.v4.app.Fragment;

import cn.lanlarex.businessbase.base.FragmentConfig;

public class FragmentWorkerFactory implements FragmentConfig.WorkerFactory {
    @Override
    public FragmentConfig.Worker create(Fragment fragment) {
        FragmentWorker worker=new FragmentWorker();
        worker.setFragment(fragment);
        return worker;
    }
}
