/*
 * Abstract base for the app's fragments that adds a shared lifecycle around the support Fragment.
 * In onCreate it asks the FragmentConfig singleton for an optional Worker, and it forwards
 * onActivityCreated, onResume and onPause to that Worker when one exists. onActivityCreated runs
 * onFirstCreate once per instance, then the worker hook, then doAlways every time. isShowing
 * follows onResume, onPause and onHiddenChanged, and onBackPressed uses it to decide whether to
 * pass a back press down to child BaseFragments. Layout ids can be overridden through the argument
 * keys, and initView caches one root view for reuse.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.www.utils.Logger;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Uses the runtime subclass's simple name, so log lines from setConfigCallback name the
     * concrete fragment.
     */
    private String TAG=getClass().getSimpleName();

    /**
     * rootview
     */
    public View rootView;
    /**
     * 是否第一次显示
     */
    public boolean isFrist=true;

    /**
     * Argument keys read by getLayoutRes and getItemRes; a missing key or a value of 0 means the
     * caller's default is used.
     */
    public static final String LAYOUT_FRAGMENT = "layout_fragment";
    public static final String LAYOUT_ITEM = "layout_item";

    /**
     * Read by setCookie; when null or empty, setCookie writes no cookies.
     */
    public String url;

    public boolean isBack = true;

    /**
     * True after onResume or when un-hidden, false after onPause or when hidden; onBackPressed
     * returns false while it is false.
     */
    private boolean isShowing = false;

    /**
     * Null when no WorkerFactory was installed through FragmentConfig.init, which is why every
     * forward checks it first.
     */
    private FragmentConfig.Worker mWorker;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the worker already exists when onActivityCreated forwards to it.
        mWorker = FragmentConfig.getInstance().createWorker(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before the call, so a later onActivityCreated on the same instance,
        // for example after its view is rebuilt, skips onFirstCreate and runs only the worker hook
        // and doAlways.
        if(isFrist){
            isFrist=false;
            onFirstCreate();
        }
        if (mWorker != null) {
            mWorker.onActivityCreated(savedInstanceState);
        }
        doAlways();
    }

    /**
     * Final, so subclasses cannot hook this step; view setup goes in onFirstCreate or doAlways,
     * which run after the view exists.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 在onFirstCreate调用后总是被调用
     */
    protected void doAlways(){

    }

    /**
     * 获取layoutId
     * @return
     */
    protected int getLayoutRes() {
        return getLayoutRes(0);
    }

    /**
     * recyclerView item
     * @return
     */
    protected int getItemRes() {
        return getItemRes(0);
    }

    protected int getLayoutRes(@LayoutRes int defaultRes) {
        if(getArguments() == null) {
            return defaultRes;
        }
        // Bundle.getInt returns 0 for a missing key, so 0 and absence both fall back; an argument
        // of a nonzero layout id returns that id, and no argument returns defaultRes.
        int res = getArguments().getInt(LAYOUT_FRAGMENT);
        return res == 0 ? defaultRes : res;
    }

    protected int getItemRes(@LayoutRes int defaultRes) {
        if(getArguments() == null) {
            return defaultRes;
        }
        int res = getArguments().getInt(LAYOUT_ITEM);
        return res == 0 ? defaultRes : res;
    }

    /**
     * 第一次被创建时调用
     */
    public abstract void onFirstCreate();

    /**
     * 初始化一些东西
     */
    public void initLayout(){
    }

    /**
     * fragment显示隐藏时调用
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
        // The hosting BaseActivity's visible-fragment collection is kept in step only when the
        // context is a BaseActivity: the fragment is added when shown and removed when hidden.
        if(getContext() instanceof BaseActivity) {
            if (!hidden) {
                ((BaseActivity) getContext()).getVisibleFragment().add(this);
            } else {
                ((BaseActivity) getContext()).getVisibleFragment().remove(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        if (mWorker != null) {
            mWorker.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
        if (mWorker != null) {
            mWorker.onPause();
        }
    }

    // 通过反射替换WebView内部配置回调持有的WindowManager
    public void setConfigCallback(WindowManager windowManager) {
        try {
            // Walks WebView's internal fields by reflection: the type of mWebViewCore, then the
            // type of mBrowserFrame, then the static sConfigCallback, read with get(null). If any
            // field is absent, the exception is caught and logged and nothing is changed.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
            if (null == configCallback) {
                return;
            }
            // Only runs when the static callback exists; its mWindowManager is replaced with the
            // given one.
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
            Logger.error(TAG, "setConfigCallback()" + e.toString());
        }
    }
    /**
     * 统一初始化
     * @param inflater
     * @param container
     * @param id
     * @return
     */
    public View initView(LayoutInflater inflater,
                         ViewGroup container ,int id){
        //防止重复添加
        if (rootView == null) {
            // Inflates only on the first call; later calls return the cached view, and the id
            // passed to them is ignored.
            rootView = inflater.inflate(id, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void setCookie(){
        try {
            // Needs an attached activity and a non-empty url before touching cookies.
            if(getActivity()!=null&& !TextUtils.isEmpty(url)){
                // Cookies are cleared first so the three writes that follow are not wiped: the
                // user cookie for url, the same cookie for the base web URL, and the cart cookie
                // for the base URL. An exception skips the remaining writes and is printed.
                UWCookieManager.getInstance().clearCookie(getActivity());
                UWCookieManager.getInstance().saveWebCookie(getActivity(), url, UWCookieManager.COOKIE_USERNAME, UWCookieManager.getInstance().getCookie());
                UWCookieManager.getInstance().saveWebCookie(getActivity(), HttpConstant.UW_WEB_BASE_URL, UWCookieManager.COOKIE_USERNAME, UWCookieManager.getInstance().getCookie());
                UWCookieManager.getInstance().saveWebCookie(getActivity(), HttpConstant.UW_WEB_BASE_URL, "cart", CartCookieManager.getInstance().getCartCookie("CartCookieFile"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BaseActivity getParentActivity(){
        // Null while detached; a host that is not a BaseActivity makes the cast throw
        // ClassCastException.
        return (BaseActivity)getActivity();
    }

    /**
     * fragment返回键点击时 调用
     * @return 是否捕获到返回键点击事件
     */
    public boolean onBackPressed(){
        // A hidden or paused fragment never consumes the back press.
        if(!isShowing){
            return false;
        }
        boolean pressed = false;
        // Only child fragments are asked. The first child BaseFragment that returns true ends the
        // loop, and non-BaseFragment children are skipped; for children [plain, B false, C true]
        // the result is true once C is reached.
        FragmentManager manager = getChildFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return false;
        }
        for(Fragment f : fragments) {
            if (f instanceof BaseFragment) {
                if(((BaseFragment)f).onBackPressed()){
                    pressed = true;
                    break;
                }
            }
        }
        return pressed;
    }
}
