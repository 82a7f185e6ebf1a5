/*
 * Common base for the app's activities: it wraps the context for locale, builds a Worker from
 * ActivityConfig and registers in ActivitityList on create, and reverses all three on destroy.
 * Lifecycle, login, loading-dialog, URL and JS-bridge calls are forwarded to the worker and become
 * no-ops when none was configured. The http overloads wrap a response listener so the loading
 * dialog and an optional button follow the request. They also drop results once the activity is
 * finishing and route unhandled errors to the worker. It also sets up translucent status bars,
 * head-bar clicks, back handling by fragments and keyboard hiding on outside taps.
 */
package cn.lanlarex.businessbase.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.locale.LocaleWrapper;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.StatusBarTintManager;

import com.lanlarex.jbInterceptor.PermissionManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;

public class BaseActivity extends AppCompatActivity {

    private String TAG = getClass().getSimpleName();

    /**
     * Only the most recent request from http is kept, so cancelCurrentHttp cancels that one alone;
     * cancelHttp cancels them all.
     */
    private Subscription mSubscription;
    /**
     * Created in onCreate and set to null by cancelHttp in onDestroy; http returns null while it
     * is null.
     */
    protected Http mHttp;
    public StatusBarTintManager tintManager;
    public LoginResultListener loginResultListener;
    private ActivityConfig.Worker mWorker;

    private ArrayList<Fragment> visibleFragment = new ArrayList<>();

    //把所有可见的Fragment交给Activity托管
    public ArrayList<Fragment> getVisibleFragment() {
        return visibleFragment;
    }

    public void setVisibleFragment(ArrayList<Fragment> visibleFragment) {
        this.visibleFragment = visibleFragment;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The worker is created before registration and before its own onCreate, and may be null
        // when ActivityConfig has no factory.
        mWorker = ActivityConfig.getInstance().createWorker(this);

        ActivitityList.getInstance().add(this);
        mHttp = new Http(this);
        if (mWorker != null) {
            mWorker.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWorker != null) {
            mWorker.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWorker != null) {
            mWorker.onPause();
        }
    }

    //仅仅用于可以少写 setContent
    protected int getLayoutResID() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // A non-zero getLayoutResID overrides the argument: if a subclass returns R.layout.x,
        // setContentView(0) still inflates x, and the worker gets the same id.
        int id = getLayoutResID() == 0 ? layoutResID : getLayoutResID();
        super.setContentView(id);
        if (mWorker != null) {
            mWorker.setContentView(id);
        }
        // Runs after inflation because it looks up head-bar views by id.
        initHeadBar();
    }


    public void setFitsSystemWindows(boolean effect) {
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        // Null when no content has been set yet, in which case nothing changes.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mChildView.setFitsSystemWindows(effect);
            }
        }
    }

    protected void initHeadBar() {
        // One listener serves both head views and dispatches by id to the overridable back and
        // title hooks.
        View.OnClickListener onHeadClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.head_view_back) {
                    onHeadBackClick();
                } else if (id == R.id.head_title) {
                    onHeadTitleClick();
                }
            }
        };

        //标题栏
        if (findViewById(R.id.head_view_back) != null) {
            findViewById(R.id.head_view_back).setOnClickListener(onHeadClick);
        }
        if (findViewById(R.id.head_title) != null) {
            findViewById(R.id.head_title).setOnClickListener(onHeadClick);
        }

    }

    protected void onHeadTitleClick() {


    }

    protected void onHeadBackClick() {
        finish();
    }

    @TargetApi(19)
    public void initWindow() {
        initWindow(false);

    }

    /**
     * On API 21 and up, content is laid out under a transparent status bar (and navigation bar if
     * bTransform). On API 19–20, translucent window flags are used instead. Below API 19 nothing
     * changes.
     */
    public void initWindow(boolean bTransform) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // 判断版本 根据版本是否来决定true的显示哪些图标  调用 系统api ui方法
                View decorView = window.getDecorView();
                //关键代码 将系统头部导航 填充整个activity
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(flag);


                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 将状态栏设置为透明色
                window.setStatusBarColor(Color.TRANSPARENT);
                if (bTransform) {
                    //底部控制条也设置透明
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (bTransform) {
                    // 5.0以下SDK 才设置透明色
                    localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                }
                window.setAttributes(localLayoutParams);
            }
        }
    }

    public void initThemeWindow(boolean bTransform, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initWindow(bTransform);
            // 创建状态栏的管理实例
            tintManager = new StatusBarTintManager(this);
            // 激活状态栏设置
            tintManager.setTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);

            TypedValue typedValue = new TypedValue();
            // Resolves the theme's colorPrimary resource; if the colour cannot be read, the
            // fallback is transparent.
            getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
            int[] attribute = new int[]{android.R.attr.colorPrimary};
            TypedArray array = obtainStyledAttributes(typedValue.resourceId, attribute);
            int primaryColor = array.getColor(0, Color.TRANSPARENT);
            array.recycle();
            // -1 selects the theme's primary colour, so Color.WHITE, whose int value is also -1,
            // yields the primary colour too.
            if (color == -1) {
                tintManager.setTintColor(primaryColor);
            } else {
                tintManager.setTintColor(color);
            }
        }
    }

    /**
     * Same window setup as initThemeWindow, but the tint stays transparent.
     */
    public void initDeWindow(boolean bTraForm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initWindow(bTraForm);
            // 创建状态栏的管理实例
            tintManager = new StatusBarTintManager(this);
            // 激活状态栏设置
            tintManager.setTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);

        }
    }

    public void initThemeWindow(boolean bTransform) {
        initThemeWindow(bTransform, -1);
    }

    /**
     * 设置浅色或深色 状态栏图标
     */
    @Deprecated
    public void setDarkStatusIcon(boolean bDark) {
        // On API 23 and up, only the light-status-bar bit is toggled and the other visibility bits
        // are kept; below that, the flags are replaced with layout-fullscreen whatever bDark is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (bDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    /**
     * 去登陆
     */
    public void toLoginActivity() {
        if (mWorker != null) {
            mWorker.toLoginActivity();
        }
    }

    /**
     * 注销
     */
    public void logout() {
        if (mWorker != null) {
            mWorker.logout();
        }
    }


    /**
     * 检测是否登陆
     */
    public boolean checkLogin() {
        if (mWorker == null) {
            return false;
        }
        return mWorker.checkLogin();
    }

    public void checkLogin(final LoginResultListener loginResultListener) {
        if (mWorker != null) {
            mWorker.checkLogin(loginResultListener);
        }
    }

    /**
     * 显示甜圈
     */
    public void showLoadingDialog() {
        if (mWorker != null) {
            mWorker.showLoadingDialog();
        }
    }

    /**
     * 隐藏甜圈
     */
    public void dismissLoadingDialog() {
        if (mWorker != null) {
            mWorker.dismissLoadingDialog();
        }
    }

    protected void setHeadTitleStr(int strId) {
        setHeadTitleStr(getString(strId));
    }

    protected void setHeadTitleStr(String text) {
        TextView headView = (TextView) findViewById(R.id.head_title);
        if (headView != null) {
            headView.setText(text);
        }
    }

    protected void setHeadTitleMode() {
        TextView headView = (TextView) findViewById(R.id.head_title);
        if (headView != null) {
            headView.setTextSize(21);
            headView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the payment callback manager and then to the worker.
        cn.calriro.iCOOL.pay.PayCallbackManager.getInstance().handlePayResult(requestCode, resultCode, data);
        if (mWorker != null) {
            mWorker.onActivityResult(requestCode, resultCode, data);
        }

    }


    public void initLayout() {

    }

    @Override
    public void onBackPressed() {
        // The system back handling runs only when no visible BaseFragment consumed the press.
        if (excuteFragmentBack()) {
            return;
        }

        super.onBackPressed();
    }

    private boolean excuteFragmentBack() {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();

        if (null != fragments && !fragments.isEmpty()) {
            // Only the first added, non-hidden BaseFragment is asked; if it returns false, later
            // fragments are not consulted.
            for (Fragment child : fragments) {
                if (!(child instanceof BaseFragment)) {
                    continue;
                }

                BaseFragment fragment = (BaseFragment) child;
                // 交给第一个可见的BaseFragment处理返回键
                if (fragment.isAdded() && !fragment.isHidden()) {
                    return fragment.onBackPressed();
                }
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the worker still exists, because dismissLoadingDialog
        // delegates to it. Pending requests are cancelled before super.onDestroy.
        dismissLoadingDialog();
        ActivitityList.getInstance().remove(this);
        if (mWorker != null) {
            mWorker.onDestroy();
        }
        cancelHttp();

        super.onDestroy();
    }

    //点击其他地方隐藏键盘
    private View[] filterViewByIds;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int permissionCount = 0;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionCount++;
            }
        }

        // The callback fires only when every permission was granted. An empty grantResults means
        // the request was interrupted and is not passed on. super is called in every case.
        if (grantResults.length > 0 && permissionCount == grantResults.length) {
            if (PermissionManager.getInstance().getPermissionResult() != null) {
                PermissionManager.getInstance().getPermissionResult().permissionResult(requestCode, permissions, grantResults);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public <T> Subscription http(Observable<String> observable, Type typeOfT, final INewHttpResponse iHttpResponse) {
        // Shows the loading dialog and ties no button to the request.
        return http(observable, typeOfT, true, null, iHttpResponse);
    }

    /**
     * Runs on a new thread and reports through handler: what 2 with the bitmap, or what 1 on
     * failure.
     */
    public void downloadImage(final String imageurl, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    final Request request = new Request.Builder()
                            .url(imageurl)
                            .build();

                    // Runs synchronously on the new thread; a failed call or any exception while
                    // reading leads to what 1.
                    Response response = client.newCall(request).execute();
                    Bitmap bitmap;
                    try {
                        ResponseBody body = response.body();
                        InputStream in = body.byteStream();
                        // decodeStream returns null for data it cannot decode, so a what 2 message
                        // can carry a null bitmap.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        response.close();
                    }

                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = bitmap;
                    // The handler delivers the message on its own looper's thread, so callers can
                    // touch views there.
                    handler.sendMessage(msg);


                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }


            }
        }.start();
    }


    public <T> Subscription http(Observable<String> observable, Type typeOfT, boolean showLoading, final INewHttpResponse iHttpResponse) {
        return http(observable, typeOfT, showLoading, null, iHttpResponse);
    }

    public <T> Subscription http(Observable<String> observable, Type typeOfT, View view, final INewHttpResponse iHttpResponse) {
        return http(observable, typeOfT, true, view, iHttpResponse);
    }


    public <T> Subscription http(@NonNull Observable<String> observable,
                                 final Type typeOfT,
                                 final boolean showLoading,
                                 final View button,
                                 final INewHttpResponse iHttpResponse) {
        // onPreLoad disables the button and shows the dialog; onPreExcute undoes both. onPreExcute
        // returns false when the activity is finishing or no listener was given.
        final Http.HttpCallback<T> callback = new Http.HttpCallback<T>() {
            @Override
            public void onPreLoad() {
                if (showLoading) {
                    BaseActivity.this.showLoadingDialog();
                }
                if (button != null) {
                    button.setEnabled(false);
                }
            }

            @Override
            public boolean onPreExcute() {
                if (button != null) {
                    button.setEnabled(true);
                }
                if (showLoading) {
                    BaseActivity.this.dismissLoadingDialog();
                }
                return !BaseActivity.this.isFinishing() && (iHttpResponse != null);
            }

            @Override
            public void onResponse(T t) {
                if (iHttpResponse != null) {
                    iHttpResponse.onResponse(t);
                }
            }

            @Override
            public void onError(ApiResult apiResult) {
                // A listener returning true from onErrorr consumes the error; otherwise the dialog
                // is dismissed and the worker checks the error with no login listener.
                if (iHttpResponse != null && iHttpResponse.onErrorr(apiResult)) {
                    return;
                }
                BaseActivity.this.checkError(apiResult);
            }
        };
        // After cancelHttp has run, no request starts and callers get null.
        if (mHttp == null) {
            return null;
        }
        // Overwrites the previous subscription, so only this request can be cancelled by
        // cancelCurrentHttp.
        return mSubscription = mHttp.request(observable, typeOfT, callback);
    }

    public void checkError(ApiResult error, LoginResultListener loginResultListener) {
        if (mWorker != null) {
            mWorker.checkError(error, loginResultListener);
        }

    }

    public void checkError(ApiResult error) {
        dismissLoadingDialog();
        checkError(error, null);
    }

    public void cancelHttp() {
        if (mHttp == null) {
            return;
        }
        // Cancels, detaches the context, then clears the field, so later http calls return null
        // and repeat calls return at once.
        mHttp.cancelAll();
        mHttp.detachContext();
        mHttp = null;
    }

    public void cancelCurrentHttp() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    public View[] filterViewByIds() {
        return filterViewByIds;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and both branches still dispatch the event, so touches
        // always reach the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev);
            } else {
                EditTextUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Bounds are strict: for a view at x=100 with width 50, rawX from 101 to 149 counts,
            // while 100 and 150 do not.
            if (ev.getRawX() > x && ev.getRawX() < (x + view.getWidth())
                    && ev.getRawY() > y && ev.getRawY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    public void setFilterViewByIds(View[] paramViews) {
        this.filterViewByIds = paramViews;
    }

    /**
     * 给url添加只有app才有的参数
     */
    public String urlAddSourceApp(String url) {
        if (mWorker == null) {
            // Without a worker the URL is not returned unchanged; the result is an empty string.
            return "";
        }
        return mWorker.urlAddSourceApp(url);
    }


    public void addJsInterface(WebBaseFragment webBaseFragment, Handler handler) {
        // The handler is passed to the worker, which installs the bridge on the fragment.
        if (mWorker != null) {
            mWorker.addJsInterface(webBaseFragment, handler);
        }
    }
}
