/*
 * Activity that hosts a WebBaseFragment under a header with close, share and text-input controls.
 * onCreate binds the views, then initLayout reads the URL and flags from the intent and adds the
 * fragment, passing it myHandler. Calls from the page arrive through the WebViewInterface methods
 * and UWWebViewClient messages. Each is turned into a Message, so view changes run on the thread
 * that created the activity. goBack walks WebView history and skips entries recorded as redirects.
 * toMediaShare is an empty hook that subclasses fill in.
 */
package cn.lanlarex.businessbase.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.ActivitityList;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.Logger;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

public class WebBaseActivity extends BaseActivity implements WebViewInterface {
    private String TAG = "WebActivity";
    protected String url;
    public String oldUrl;
    /**
     * Read from the "isShare" extra, default true. When false, message 9 leaves the share button
     * untouched.
     */
    public boolean isMShare = true;
    private View mHeadLayout;
    public WebBaseFragment webFragment;
    private LinearLayout mHeadViewClose;
    public View titleShare;
    /**
     * From the "isPush" extra. When set and this is the only tracked activity, finish opens the
     * home page first.
     */
    private boolean isPush;
    RelativeLayout mWebInputLayout;
    EditText mWebInput;
    protected String shareUrl;
    protected String titleString;
    protected String shareDesc;
    /**
     * Starts empty. getShare, or a subclass's share code, replaces it.
     */
    protected String shareImg = "";
    /**
     * Filled by handler message 3. While null or empty, a share tap asks the fragment to collect
     * images first.
     */
    protected String[] imageUrl;
    public HashMap<String, Object> parameters = new HashMap<>();

    public WebBaseFragment getWebFragment() {
        return webFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView can be overridden, but that layout must still have every id looked up
        // below, since the results are cast and used directly.
        setContentView(getContentView());
        mHeadViewClose = (LinearLayout) findViewById(R.id.head_view_close);
        mWebInput = (EditText) findViewById(R.id.web_input);
        mWebInputLayout = (RelativeLayout) findViewById(R.id.web_input_layout);
        mHeadLayout = findViewById(R.id.head_layout);
        mHeadViewClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The send action passes the typed text to the fragment as result code 13 with RESULT_OK
        // under "inputTextContent". Message 15 then hides and clears the bar. Other actions return
        // false, so default handling applies.
        mWebInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEND) {
                    Intent intent = new Intent();
                    intent.putExtra("inputTextContent", mWebInput.getText().toString());
                    if (webFragment!=null){
                        webFragment.result(13, Activity.RESULT_OK, intent);
                        webFragment.inputContextResult();
                    }
                    myHandler.sendEmptyMessage(15);
                    return true;
                }
                return false;
            }
        });
        // Runs after the views are bound, because initHeader and initContext use them.
        initLayout();

    }

    protected int getContentView() {
        return R.layout.web_base_layout;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        Logger.debug(TAG, "enter");

        getUrl();
        // url must be non-null here, so the intent needs a "url" extra. Detail-page URLs switch
        // the header to title mode.
        if((url).contains("workstage/detail")){
            setHeadTitleMode();
        }
        // The share URL defaults to the raw intent URL, without urlAddSourceApp.
        shareUrl = oldUrl;
        isMShare = getIntent().getBooleanExtra("isShare", true);
        isPush = getIntent().getBooleanExtra("isPush", false);
        initHeader();
        // The dialog stays up until message 2 arrives when the page finishes.
        showLoadingDialog();
        initContext();
        Logger.debug("onCreateView()", "end");

    }

    protected void getUrl() {
        if (null != getIntent() && getIntent().hasExtra("url")) {
            oldUrl = getIntent().getStringExtra("url");
            // oldUrl keeps the raw value; url gets the urlAddSourceApp form that is actually
            // loaded.
            url = urlAddSourceApp(oldUrl);
        }
    }

    @Override
    protected void onHeadBackClick() {
        goBack();
    }

    public void initHeader() {
        titleShare = findViewById(R.id.title_share);
        titleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cached images, the fragment's loadImageUrl callback supplies the images
                // and text to share. Otherwise, the cached imageUrl and shareDesc are used
                // directly.
                if(imageUrl==null||imageUrl.length==0){
                    webFragment.loadImageUrl(new WebViewImageInterface() {
                        @Override
                        public void getShareContext(String[] imageUrl, String content) {
                            toMediaShare(imageUrl, content);
                        }
                    });
                }else {
                    toMediaShare(imageUrl, shareDesc);
                }
            }
        });
    }

    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    titleString = (String) msg.obj;

                    // A title containing "Error" shows an empty header. titleString still keeps
                    // that text, and it is what a later share sends.
                    if (titleString!=null && titleString.contains("Error")) {
                        setHeadTitleStr("");
                    } else {
                        setHeadTitleStr(titleString);
                    }
                    break;
                case 5:
                    shareDesc = (String) msg.obj;
                    break;
                case 3:
                    imageUrl = (String[]) msg.obj;
                    break;
                case 2:
                    dismissLoadingDialog();
                    // Assumes the fragment and its swipe layout exist; case 14 checks the layout
                    // but this case does not.
                    getWebFragment().getSwipeLayout().finishRefresh();
                    break;
                case 9:
                    boolean showShare = (boolean) msg.obj;
                    if (null != titleShare && isMShare) {
                        // The button is visible only when the page asks for it, the fragment's
                        // imagejs is non-empty and sharing is allowed.
                        if (showShare && !TextUtils.isEmpty(webFragment.imagejs) && isMShare) {
                            titleShare.setVisibility(View.VISIBLE);
                        } else {
                            titleShare.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 10:
                    boolean isShow = (boolean) msg.obj;
                    mHeadLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
                    break;
                case 13:
                    InputTextContentJsVo inputTextContentJsVo = (InputTextContentJsVo) msg.obj;
                    // Opens the input bar with the page's text and placeholder, focused and with
                    // the keyboard shown.
                    mWebInput.setText(inputTextContentJsVo.getContent());
                    mWebInput.setFocusable(true);
                    mWebInput.setFocusableInTouchMode(true);
                    mWebInput.requestFocus();
                    EditTextUtils.showKeyboard(mWebInput,mWebInput.getContext());
                    mWebInput.setHint(inputTextContentJsVo.getPlaceHolder());
                    mWebInputLayout.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    // Unboxed below, so a null obj is not allowed. Refresh is ended, then enabled
                    // or disabled per the flag.
                    Boolean isRefresh = (Boolean)msg.obj;
                    if (getWebFragment().getSwipeLayout()!=null){
                        getWebFragment().getSwipeLayout().finishRefresh();
                        getWebFragment().getSwipeLayout().setRefreshEnabled(isRefresh);
                    }
                    break;
                case 15:
                    // Closes the input bar, clears the text and hides the keyboard.
                    mWebInputLayout.setVisibility(View.GONE);
                    mWebInput.setText("");
                    EditTextUtils.hideKeyboard(mWebInput, WebBaseActivity.this);
                    break;
            }
        }
    };

    public void initContext() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment receives myHandler and posts its title, image and share messages through
        // it.
        webFragment = new WebBaseFragment(myHandler);
        Bundle bundle = getIntent().getExtras();
        // When "postData" is present, the bundle's own "url" extra is left as given. Otherwise,
        // the loaded url overwrites it. getExtras must not be null here.
        if (! bundle.containsKey("postData")) {
            bundle.putString("url", url);
        }
        webFragment.setArguments(bundle);
        transaction.add(R.id.context_layout, webFragment);
        // Commits synchronously and is allowed even after state is saved, so webFragment is
        // attached when this returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack and returns true. Other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        // Example: for history [A, R, B] at index 2, with R recorded, R is removed and index
        // becomes 2. recursion finds A unrecorded and adds 0. Since 2 ≤ 2, goBackOrForward(-2)
        // lands on A. With only two entries, the activity finishes.
        if (webFragment != null && webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
            WebBackForwardList webBackForwardList = webFragment.getWebView().copyBackForwardList();
            WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            String temp = item.getUrl().split("\\?")[0];
            if (webFragment.getRedirectUrls().contains(temp)) {
                webFragment.getRedirectUrls().remove(temp);
                int index = 2;
                if (webBackForwardList.getSize() > 2) {
                    // Adds any further consecutive recorded entries behind the first one, removing
                    // each from the list.
                    index += recursion(webBackForwardList);
                    // If skipping would go past the first history entry, the activity closes
                    // instead.
                    if (index <= webBackForwardList.getCurrentIndex()) {
                        webFragment.getWebView().goBackOrForward(-index);
                    } else {
                        finish();
                    }
                }else {
                    finish();
                }
            } else {
                webFragment.getWebView().goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * Starts two entries back from the current one and counts consecutive recorded redirects,
     * stopping at the first unrecorded entry.
     */
    private int recursion(WebBackForwardList webBackForwardList) {
        int index = 0;
        for (int i = 2; i <= webBackForwardList.getCurrentIndex(); i++) {
            WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - i);
            String temp = item.getUrl().split("\\?")[0];
            if (webFragment.getRedirectUrls().contains(temp)) {
                webFragment.getRedirectUrls().remove(temp);
                index++;
            } else {
                break;
            }
        }
        return index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK reloads; other results are ignored.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            reload();
        }
    }

    public void reload() {
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().reload();
        }
    }

    @Override
    public void finish() {
        // When this is the last activity and it came from a push, the home page is routed through
        // the interceptor's schema before closing with a slide animation.
        if(ActivitityList.getInstance().size()<=1 && isPush){
            JBInterceptor.getInstance().interceptUri(this,String.valueOf(TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage")));
            super.finish();
            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
            return;
        }
        super.finish();
    }

    /**
     * Empty here; BrowseActivity supplies the real share flow.
     */
    public void toMediaShare(final String[] imageUrl , String desc) {

    }

    @Override
    public void getShare(String title, String desc, String url, String img) {
        this.shareUrl = url;
        this.titleString = title;
        this.shareDesc = desc;
        this.shareImg = img;
        toMediaShare(null , desc);
    }

    @Override
    public void showNavigationBar(boolean isShow) {
        // Each page-facing method posts a Message, so its view change runs on the handler's thread
        // no matter which thread the page calls from.
        if(myHandler==null){
            return;
        }
        Message message = myHandler.obtainMessage();
        message.what = 10;
        message.obj = isShow;
        myHandler.sendMessage(message);
    }

    @Override
    public void showShareButton(boolean isShow) {
        // Message 9 decides the share button's visibility.
        if(myHandler==null){
            return;
        }
        Message message = myHandler.obtainMessage();
        message.what= 9;
        message.obj = isShow;
        myHandler.sendMessage(message);
    }

    @Override
    public void inputTextContent(InputTextContentJsVo inputTextContentJsVo) {
        // Message 13 opens the input bar.
        if(myHandler==null){
            return;
        }
        Message message = myHandler.obtainMessage();
        message.what = 13;
        message.obj = inputTextContentJsVo;
        myHandler.sendMessage(message);
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // Message 14 ends any refresh and enables or disables pull-to-refresh.
        if(myHandler==null){
            return;
        }
        Message message = myHandler.obtainMessage();
        message.what = 14;
        message.obj = isRefresh;
        myHandler.sendMessage(message);
    }


}
