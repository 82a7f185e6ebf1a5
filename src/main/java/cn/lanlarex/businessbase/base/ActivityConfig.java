/*
 * Holds a process-wide factory that builds one Worker per activity; the worker carries login,
 * loading-dialog, URL and JS-bridge behaviour for BaseActivity. BaseActivity calls createWorker in
 * onCreate and forwards its lifecycle and helper calls to the result. init must run before
 * activities are created. Otherwise each activity gets a null worker and its delegating calls do
 * nothing (checkLogin gives false, urlAddSourceApp gives an empty string).
 */
package cn.lanlarex.businessbase.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.bean.ApiResult;

public class ActivityConfig {

    private WorkerFactory mFactory;

    private ActivityConfig() {
    }

    private volatile static ActivityConfig singleton = null;

    public static ActivityConfig getInstance() {
        if (singleton == null) {
            synchronized (ActivityConfig.class) {
                if (singleton == null) {
                    singleton = new ActivityConfig();
                }
            }
        }
        return singleton;
    }

    /**
     * Replaces any earlier factory; activities created before this call keep the worker they
     * already have.
     */
    public void init(WorkerFactory factory) {
        mFactory = factory;
    }

    /**
     * Returns null when init was never called; callers must check for that.
     */
    public Worker createWorker(Activity activity) {
        Worker worker = null;
        if (mFactory != null) {
            worker = mFactory.create(activity);
        }
        return worker;
    }

    /**
     * Callback surface that BaseActivity drives; setActivity is not called by BaseActivity, since
     * the factory already receives the activity.
     */
    public interface Worker {

        void logout();

        boolean checkLogin();

        void checkLogin(LoginResultListener listener);

        void checkError(ApiResult error, LoginResultListener listener);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setContentView(int layoutResID);

        void onCreate(Bundle savedInstanceState);

        void setActivity(Activity activity);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onResume();

        void onPause();

        String urlAddSourceApp(String url);

        void addJsInterface(WebBaseFragment webBaseFragment, Handler throhHandler);

        void onDestroy();

        void toLoginActivity();
    }

    /**
     * Called once per BaseActivity instance, inside its onCreate.
     */
    public interface WorkerFactory {
        Worker create(Activity activity);
    }

}
