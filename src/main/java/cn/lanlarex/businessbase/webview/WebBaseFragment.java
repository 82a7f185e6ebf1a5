/*
 * Hosts a WebView inside a pull-to-refresh layout, with an optional header and a "no network"
 * panel that has a reload button. onFirstCreate reads the fragment arguments, then initContext
 * builds the views, picks a WebViewClient (a class configured in ServerPrefs, or UWWebViewClient
 * by default), loads the URL by POST or GET, and calls getJs. getJs reads an injection script on a
 * background thread and runs it in the page. Lifecycle callbacks pass resume and pause to the
 * client and the WebView, and onStart/onStop attach and detach the client. Registered JsInterface
 * objects receive activity results and image-URL callbacks.
 */
package cn.lanlarex.businessbase.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.utils.FileUtils;
import cn.lanlarex.www.utils.ServerPrefs;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Arguments must be set before onFirstCreate runs, because every per-page option is read from them
 * there.
 */
public class WebBaseFragment extends BaseFragment {

    private String TAG = "WebFragment";

    /**
     * Text of the injected script; it stays null until the asynchronous read in getJs finishes,
     * and loadImageUrl runs it again.
     */
    public String imagejs;

    private UWWebViewClient mWebViewClient;

    private UWWebChromeClient mUWWebChromeClient;

    protected WebView mWebView;

    protected RelativeLayout mHeaderLayout;
    protected TextView mHeaderTitle;
    protected String headerTitle;
    protected boolean headerBack;

    /**
     * Defaults to true and is overwritten only when the arguments carry a "url" key; it is passed
     * to the WebViewClient.
     */
    private Boolean isRedirect = true;

    /**
     * When true, finger pull-to-refresh is re-enabled each time a touch ends.
     */
    private boolean isRefresh = true;

    MaterialRefreshLayout swipeLayout;

    private RelativeLayout no_network_blank;

    private TextView no_network_blank_reload;

    /**
     * Receives messages from the WebView clients and message 15 at the end of each touch; it falls
     * back to myHandler when none is supplied.
     */
    private Handler activityHandler;

    /**
     * Touch-down position, kept so each ACTION_MOVE can measure its distance from where the
     * gesture started.
     */
    private float initializeX;

    private float initializeY;

    private int mTouchSlop;

    private boolean isHome = false;

    /**
     * Every interface added through addJavascriptInterface, kept so results and callbacks can be
     * passed to each one.
     */
    private ArrayList<JsInterface> jsInterfaces = new ArrayList<>();

    /**
     * Post方式请求
     */
    private String postData;
    /**
     * Default handler: message 2 closes the parent's loading dialog and ends the refresh
     * animation.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                getParentActivity().dismissLoadingDialog();
                getSwipeLayout().finishRefresh();
            }
        }
    };
    private boolean isKD = false;

    public WebBaseFragment() {
        setHandler(myHandler);
    }

    /**
     * A null handler is replaced by myHandler so activityHandler is never null after construction.
     */
    @SuppressLint("ValidFragment")
    public WebBaseFragment(Handler activityHandler) {
        if (activityHandler != null) {
            setHandler(activityHandler);
        } else {
            setHandler(myHandler);
        }
    }

    /**
     * Only valid after initContext has created the client.
     */
    public ArrayList<String> getRedirectUrls() {
        return mWebViewClient.getRedirectUrls();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.tab_base_fragment);
        return view;
    }

    @Override
    public void onFirstCreate() {

        // Without a "url" argument the page loads "" and every option keeps its field default, for
        // example isRedirect true and isHome false.
        url = "";
        if (getArguments() != null && getArguments().containsKey("url")) {
            url = getArguments().getString("url");
            isRedirect = getArguments().getBoolean("isRedirect", true);
            isHome = getArguments().getBoolean("isHome", false);
            postData = getArguments().getString("postData");
            headerTitle = getArguments().getString("title");
            headerBack = getArguments().getBoolean("isBack", false);
            isKD = getArguments().getBoolean("isKD");
        }
        initContext();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initContext() {

        // getView() must already exist, so this has to run after onCreateView.
        mHeaderTitle = (TextView) getView().findViewById(R.id.head_title);
        mHeaderLayout = (RelativeLayout) getView().findViewById(R.id.head_layout);
        getView().findViewById(R.id.head_view_back).setVisibility(headerBack ? View.VISIBLE : View.GONE);

        mHeaderTitle.setText(headerTitle);
        // The header is hidden when the title is null or empty.
        mHeaderLayout.setVisibility(TextUtils.isEmpty(headerTitle) ? View.GONE : View.VISIBLE);

        swipeLayout = (MaterialRefreshLayout) getView().findViewById(R.id.swipe_layout);
        final ViewConfiguration config = ViewConfiguration.get(getContext());
        // The system touch slop sets the threshold for treating a move as a horizontal swipe.
        mTouchSlop = config.getScaledTouchSlop();

        no_network_blank = (RelativeLayout) getView().findViewById(R.id.no_network_blank);
        // Hidden at start; the client gets this view and decides when to show it.
        no_network_blank.setVisibility(View.GONE);
        no_network_blank_reload = ((TextView) getView().findViewById(R.id.no_network_blank_reload));
        no_network_blank_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading dialog before reloading; myHandler's message 2 is what closes
                // it again.
                getParentActivity().showLoadingDialog();
                if (mWebView != null)
                    mWebView.reload();
            }
        });

        swipeLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(getActivity()));
        swipeLayout.setMaterialRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (mWebView != null)
                    mWebView.reload();
            }

            @Override
            public void onfinish() {
            }
        });
        //webview
        mWebView = new WebView(getActivity());
        ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.addContentView(mWebView, layoutP);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // While a refresh is running, every touch is consumed so the page cannot scroll
                // under the indicator.
                if (swipeLayout.isRefreshing()) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    initializeX = event.getX();
                    initializeY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float diffX = event.getX() - initializeX;
                    float diffY = event.getY() - initializeY;
                    float absDiffX = Math.abs(diffX);
                    float absDiffY = Math.abs(diffY);

                    // horizontal swipe: keep the pull-to-refresh from taking the gesture
                    if (absDiffX > absDiffY && absDiffX > mTouchSlop / 2) {
                        swipeLayout.setCanFingerRefresh(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Up or cancel ends the gesture and restores pull-to-refresh that a horizontal
                    // swipe may have turned off.
                    if (isRefresh)
                        swipeLayout.setCanFingerRefresh(true);
                    if (activityHandler != null) {
                        activityHandler.sendEmptyMessage(15);
                    }
                }
                // Returning false leaves the event to the WebView, so scrolling and clicks still
                // work.
                return false;
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                    url = "http://" + url;
                }
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(it);
            }
        });

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addJsInterface(this, activityHandler);
        }

        mWebViewClient = new UWWebViewClient(isRedirect, getActivity(), activityHandler, no_network_blank, isHome);
        // A configured class is created by reflection, so it needs an accessible no-argument
        // constructor and must extend UWWebViewClient. It replaces the default only if
        // construction succeeds.
        if (ServerPrefs.getInstance().getWebViewClientClass() != null) {
            try {
                UWWebViewClient viewClient = (UWWebViewClient) ServerPrefs.getInstance().getWebViewClientClass().newInstance();
                viewClient.init(isRedirect, getActivity(), activityHandler, no_network_blank, isHome);
                mWebViewClient = viewClient;
                mWebView.setWebViewClient(viewClient);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            mWebView.setWebViewClient(mWebViewClient);
        }
        if (mWebView.getSettings() != null) {
            ServerPrefs.getInstance().initWebSettings(mWebView, ApplicationConfig.getInstance().isDebug());
        }
        mUWWebChromeClient = new UWWebChromeClient(getActivity(), activityHandler);
        mWebView.setWebChromeClient(mUWWebChromeClient);

        // POST is used only when the "postData" key exists and its value is non-null; the body is
        // encoded as UTF-8.
        if (getArguments() != null && getArguments().containsKey("postData") && postData != null) {
            byte[] data = null;
            try {
                data = postData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.postUrl(url, data);
        } else {
            mWebView.loadUrl(url);
        }

        // Runs after the load has started, so the script is applied to the page that is loading.
        getJs();

    }

    public void getJs() {
        // Looked up as a classpath resource; if it is missing, nothing is injected and imagejs
        // stays null.
        InputStream inputStream = getClass().getResourceAsStream("/assets/WebViewInjection.js");
        if (inputStream == null) {
            return;
        }
        // The file is read on the io scheduler and the result arrives on the main thread, because
        // the WebView may only be used there. new String uses the platform default charset.
        Observable.create(FileUtils.readBytes(inputStream))
                .map(new Func1<byte[], String>() {
                    @Override
                    public String call(byte[] bytes) {
                        return new String(bytes);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                imagejs = data;
                // A "javascript:" URL runs the script in the current page.
                mWebView.loadUrl("javascript:" + imagejs);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() frees the WebView.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cookies are set before the client and the WebView resume, so requests after resuming
        // carry them.
        setCookie();
        if (mWebViewClient != null)
            mWebViewClient.onResume(mWebView);
        if (mWebView != null)
            mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebViewClient != null)
            mWebViewClient.onPause(mWebView);
        if (mWebView != null)
            mWebView.onPause();
    }

    public void setHandler(Handler mHandler) {
        this.activityHandler = mHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The chrome client handles the result first, and then each registered JsInterface
        // receives it.
        mUWWebChromeClient.onActivitResult(requestCode, resultCode, intent);
        result(requestCode, resultCode, intent);
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * 获取图片地址回调
     */
    public void loadImageUrl(WebViewImageInterface imageInterface) {
        // Each interface gets the callback, and then the script runs again so the page can report
        // through it.
        for (JsInterface jsInterface : jsInterfaces)
            jsInterface.loadImageUrl(imageInterface);
        mWebView.loadUrl("javascript:" + imagejs);
    }

    public MaterialRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(MaterialRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(JsInterface object, String name) {
        // Kept in the list so result and inputContextResult reach it. mWebView must already exist,
        // so call this after initContext.
        jsInterfaces.add(object);
        mWebView.addJavascriptInterface(object, name);
    }

    public void result(int requestCode, int resultCode, Intent intent) {
        for (JsInterface jsInterface : jsInterfaces)
            jsInterface.result(requestCode, resultCode, intent);
    }

    public void inputContextResult() {
        for (JsInterface jsInterface : jsInterfaces)
            jsInterface.inputContextResult();
    }

    /**
     * Attaches the client again on start, so it once more handles page callbacks after onStop
     * removed it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mWebView != null)
            mWebView.setWebViewClient(mWebViewClient);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the client while stopped stops it from handling page callbacks while the
        // fragment is not visible.
        if (mWebView != null)
            mWebView.setWebViewClient(null);
    }
}
