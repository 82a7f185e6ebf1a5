/*
 * Shows a grid of share targets and sends the page described by the launching intent's extras to
 * the one the user taps. The target keys come from a string-array resource, minus entries turned
 * off by intent flags. A tap stores the key in type; copy, feed, refresh and more go straight to
 * toShare, while the rest first go through onTopRequest, which shows a loading dialog and gets a
 * thumbnail bitmap (fetched with Fresco, or the launcher icon) before calling toShare. toShare
 * sets up the shared SinaSdkRequest singleton for the chosen platform and sends a parameter map or
 * a web page. Results return through onActivityResult, onNewIntent, the onResponse callbacks and
 * mIRequestListener.
 */
package cn.calriro.iCOOL.ui.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.qq.sdk.QqAuthService;
import cn.calriro.iCOOL.qq.sdk.QqShareSender;
import cn.calriro.iCOOL.qq.sdk.QzoneShareSender;
import cn.calriro.iCOOL.sdk.open.IGenreType;
import cn.calriro.iCOOL.sdk.open.SinaSdkRequest;
import cn.calriro.iCOOL.sdk.open.share.ShareResponseListener;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the SDK's ShareResponseListener, which hands back the WeChat, Weibo and Tencent API
 * handles, and as the Weibo handler for share results.
 */
public class MediaShareActivity extends BaseActivity implements View.OnClickListener,ShareResponseListener,IWeiboHandler.Response {

    private String TAG = MediaShareActivity.class.getSimpleName();
    private RelativeLayout root_layout;
    private RelativeLayout share_layout;
    private View exitView;
    private RecyclerView recycleView;
    private ShareAdapter adapter;
    /**
     * Comes from the "isSend" extra and defaults to true; false removes the "feed_list_title"
     * target from the grid.
     */
    private boolean isSend;
    private String thumbnailImage;
    private String title;
    /**
     * Replaced in initLayout by the "url" extra, which is null when the extra is missing.
     */
    private String url = "";//分享路径
    private String  description;//描述
    /**
     * Thumbnail passed to the WeChat and Weibo web-page shares; set by onTopRequest or getImage
     * and recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Key of the last tapped target; toShare switches on it.
     */
    private String type;
    /**
     * Re-read on every resume and checked by the login callback of the "feed_list_title" target.
     */
    private UserVo userVo;
    /**
     * Set only by onResponse(IWeiboShareAPI); until then onNewIntent ignores Weibo intents.
     */
    private IWeiboShareAPI mWeiboShareAPI;
    private IWXAPI api;
    private Tencent mTencent;
    private ClipboardManager myClipboard;




    private int SHARE_TO_QZONE_KEY_TYPE = 1;

    /**
     * Each call to testqq or testqzone replaces this with a new map.
     */
    private HashMap<String,Object> hash = null;

    private int SHARE_TO_QQ_KEY_TYPE = 1;

    private int ent_int = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        initLayout();
        // Passes mIRequestListener, so the SDK's completion, error, cancel and not-found outcomes
        // all end in that listener; release in onDestroy balances this call.
        SinaSdkRequest.getInstance().init(savedInstanceState,this, mIRequestListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(mWeiboShareAPI != null) {
            mWeiboShareAPI.handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // forward the Tencent SDK results to the matching QZone / login / QQ listener
        if (requestCode == 10104)
        {
            Tencent.onActivityResultData(requestCode,resultCode,data,
                    QzoneShareSender.getInstance().getListener());
        } else if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode,resultCode,data,
                    QqAuthService.getInstance().authListener);
        }else if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode,resultCode,data,
                    QqShareSender.getInstance().getListener());
        }
        // Runs after the Tencent forwarding so the base activity still gets every result,
        // including request codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the share dialog's exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.share_dlg_in_anim, R.anim.share_dlg_exit_anim);
    }

    @Override
    protected void onDestroy() {
        if(bitmap != null){
            bitmap.recycle();
        }
        // Balances the init in onCreate on the shared singleton.
        SinaSdkRequest.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the exit view or the background outside the panel both close the screen.
            case R.id.exit:
            case R.id.uw_root_layout:
                finish();
                break;
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        isSend = getIntent().getBooleanExtra("isSend",true);
        boolean isRefresh = getIntent().getBooleanExtra("isRefresh",true);

        // Each string is a key used three ways: the drawable and string resource names in the
        // adapter, and a case in toShare.
        share.addAll( Arrays.asList(getResources().getStringArray(R.array.share)));

        if (!isSend)
        {
            // List.remove(Object) drops the first equal entry and does nothing when the key is
            // absent.
            share.remove("feed_list_title");
        }

        if (!isRefresh)
        {
            share.remove("refresh");
        }

        root_layout = (RelativeLayout) findViewById(R.id.uw_root_layout);
        share_layout = (RelativeLayout) findViewById(R.id.share_layout);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        exitView = (View) findViewById(R.id.exit);

        root_layout.setOnClickListener(this);
        exitView.setOnClickListener(this);

        recycleView.setHasFixedSize(true);
        adapter = new ShareAdapter(this);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int i) {
                // Stored before either path, because toShare reads the field and may be called
                // later from the image callback.
                type = share.get(i);
                // These four targets need no thumbnail, so they skip the loading dialog and the
                // image fetch.
                if (TextUtils.equals(type,"copy_share")|| TextUtils.equals(type,"feed_list_title") || TextUtils.equals(type,"refresh")|| TextUtils.equals(type,"more")){
                    toShare();
                }else {
                    onTopRequest();
                }
            }

            @Override
            public boolean onItemLongClick(int i) {
                return false;
            }
        });
        recycleView.setAdapter(adapter);
        // Three columns, which the adapter's i > 2 check depends on to find the rows after the
        // first.
        ABaseGridLayoutManager layoutManager = new ABaseGridLayoutManager(this, 3);
        recycleView.setLayoutManager(layoutManager);

        title = getIntent().getStringExtra("title");//分享标题
        thumbnailImage = getIntent().getStringExtra("thumbnailImage");
        url = getIntent().getStringExtra("url");//分享路径
        description = getIntent().getStringExtra("desc");//描述
        // Keeps only the first 100 characters, e.g. a 150-character description becomes characters
        // 0 to 99; null stays null.
        if (description != null && description.length() > 100){
            description = description.substring(0,100);
        }

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }


    /**
     * Either getImage calls toShare later from its callback, or the launcher icon is decoded and
     * toShare is called at once.
     */
    public void onTopRequest()
    {
        showLoadingDialog();
        // The dialog opened above is closed by toShare for QQ and QZone, by the response
        // callbacks, or by onResume.
        if (!TextUtils.isEmpty(thumbnailImage)){
            getImage(thumbnailImage);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            toShare();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so changes made while another screen was in front are seen
        // here.
        userVo = UserManager.getInstance().getUserInfo(this);
        // Closes a loading dialog left open while an external share app was in front.
        dismissLoadingDialog();
    }

    class ShareHolder extends BaseHolder{
        private ImageView icon;
        private TextView  title;

        public ShareHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Binds one cell per key in share, in list order, so a cell's position is also the index
     * onItemClick uses.
     */
    private class ShareAdapter extends BaseRecyclerAdapter {
        private Context context;

        public ShareAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return share.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_item,null);
            return new ShareHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ShareHolder holder = (ShareHolder) viewHolder;

            // With three columns, position 3 onward is the second row and later; those icons get a
            // 57dp top margin, converted to pixels for the screen density.
            if (i > 2){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
                params.topMargin= DensityUtils.dip2px(MediaShareActivity.this,57.0F);
                holder.icon.setLayoutParams(params);
            }

            // Looks up a drawable named exactly like the key, e.g. key "qq" resolves to
            // R.drawable.qq.
            holder.icon.setImageResource(getResources().getIdentifier(share.get(i),"drawable",context.getPackageName()));

            holder.title.setText(getString(getResources().getIdentifier(share.get(i),"string",context.getPackageName())));

            holder.setPosition(i);
            // Lets the holder report its position to the listener set in initLayout, which reaches
            // onItemClick(i).
            holder.setOnRecyclerViewListener(onRecyclerViewListener);
        }

    }

    /**
     * Filled once in initLayout; the adapter count and the click lookups both index this list.
     */
    private List<String> share = new ArrayList<>();

    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // The loading dialog closes for any error code, even one not matched below.
            dismissLoadingDialog();
            // 0: success, 1: cancelled, 2: failed
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                    AuthResultNotifier.getInstance().onSuccess(null, this);
                    break;
                case 1:
                    Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                    AuthResultNotifier.getInstance().onCancel(null, this);
                    break;
                case 2:
                    // The failure toast adds the SDK's error message after the localised text.
                    Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    AuthResultNotifier.getInstance().onFailure(null, this);
                    break;
            }
        }
    }

    @Override
    public void onResponse(IWXAPI api) {
        // SDK handle received after a shareWithListener call; the activity only stores it.
        this.api = api;
    }

    @Override
    public void onResponse(IWeiboShareAPI api) {
        mWeiboShareAPI = api;
    }

    @Override
    public void onResponse(Tencent tencent) {
        mTencent = tencent;
    }

    /**
     * Every outcome closes the loading dialog and the activity, but only onComplete sets
     * RESULT_OK, so the caller can tell success apart; cancel and exception show the same toast.
     */
    private AuthResultNotifier.ResultListener mIRequestListener = new AuthResultNotifier.ResultListener() {
        @Override
        public void onComplete() {
            dismissLoadingDialog();
            ToastUtils.showToast(MediaShareActivity.this,getString(R.string.copy_share_success));
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onException() {
            dismissLoadingDialog();
            ToastUtils.showToast(MediaShareActivity.this,getString(R.string.copy_share_failed));
            finish();
        }

        @Override
        public void onCancel() {
            dismissLoadingDialog();
            ToastUtils.showToast(MediaShareActivity.this,getString(R.string.copy_share_failed));
            finish();
        }

        @Override
        public void onNotFound() {
            dismissLoadingDialog();
            finish();
        }
    };

    /**
     * Builds the QQ share map from the intent's text fields; without a thumbnail the image key
     * gets the default image URL.
     */
    private HashMap<String,Object>  testqq() {
        hash = new HashMap<>();

        hash.put("SHARE_TO_QQ_KEY_TYPE",SHARE_TO_QQ_KEY_TYPE);//腾讯 的 分享 类型

        hash.put("SHARE_TO_QQ_EXT_INT",ent_int);

        hash.put("SHARE_TO_QQ_SUMMARY",description);//描述

        hash.put("SHARE_TO_QQ_TITLE",title);//分享标题

        hash.put("SHARE_TO_QQ_TARGET_URL",url);//分享路径

        if (!TextUtils.isEmpty(thumbnailImage)){
            hash.put("SHARE_TO_QQ_IMAGE_URL",thumbnailImage);
        } else {
            hash.put("SHARE_TO_QQ_IMAGE_URL","https://static.example/appCommon/ShareDefaultThumbnailImage.png");
        }

        hash.put("SHARE_TO_QQ_APP_NAME",getString(R.string.app_name));//应用名称

        return hash;
    }

    /**
     * Builds the QZone map; it reuses the QQ key names for title, summary and URL, but its image
     * key holds a list instead of a single URL.
     */
    private HashMap<String,Object>  testqzone() {
        hash = new HashMap<>();

        hash.put("SHARE_TO_QZONE_KEY_TYPE",SHARE_TO_QZONE_KEY_TYPE);//腾讯 的 分享 类型

        hash.put("SHARE_TO_QQ_TITLE",title);//分享标题

        hash.put("SHARE_TO_QQ_SUMMARY",description);//描述

        hash.put("SHARE_TO_QQ_TARGET_URL",url);//分享路径

        hash.put("SHARE_TO_QQ_IMAGE_URL",imageUrls()); //分享 的 图集

        return hash;
    }

    /**
     * Always returns exactly one entry: the thumbnail or the default image URL.
     */
    private ArrayList<String> imageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(thumbnailImage)){
            imageUrls.add(thumbnailImage);
        } else {
            imageUrls.add("https://static.example/appCommon/ShareDefaultThumbnailImage.png");
        }
        return imageUrls;
    }

    /**
     * A key that matches no case does nothing.
     */
    private void toShare() {
        switch (type) {
            case "qq":
                // setup picks the platform on the shared singleton first, so share and sendParams
                // below work against QQ.
                SinaSdkRequest.getInstance().setup(IGenreType.qq,"YOUR_QQ_APP_ID");
                SinaSdkRequest.getInstance().share(this);
                SinaSdkRequest.getInstance().sendParams(testqq());
                // Closed here because QQ and QZone results come back through onActivityResult, not
                // through the listener callbacks.
                dismissLoadingDialog();
                break;
            case "wechat":
                SinaSdkRequest.getInstance().setup(IGenreType.wechat,"YOUR_WECHAT_APP_ID");
                // Passing this as the listener makes the SDK deliver its API handle to the
                // matching onResponse.
                SinaSdkRequest.getInstance().shareWithListener(this,this);
                SinaSdkRequest.getInstance().shareWebPage(url,title,description,bitmap,false);
                break;
            case "wxzone":
                // Moments gets the same text as title and description; an empty description falls
                // back to the title, e.g. description "" and title "News" sends "News" twice.
                String desc = description;
                if (TextUtils.isEmpty(desc)){
                    desc=title;
                }
                SinaSdkRequest.getInstance().setup(IGenreType.wechatmoments,"YOUR_WECHAT_APP_ID");
                SinaSdkRequest.getInstance().shareWithListener(this,this);
                SinaSdkRequest.getInstance().shareWebPage(url,desc,desc,bitmap,true);
                break;
            case "qzone":
                SinaSdkRequest.getInstance().setup(IGenreType.qzone,"YOUR_QQ_APP_ID");
                SinaSdkRequest.getInstance().share(this);
                SinaSdkRequest.getInstance().sendParams(testqzone());
                dismissLoadingDialog();
                break;
            case "sinaweibo":
                SinaSdkRequest.getInstance().setup(IGenreType.sinaweibo,"YOUR_WEIBO_APP_KEY");
                SinaSdkRequest.getInstance().shareWithListener(this,this);
                SinaSdkRequest.getInstance().shareWebPage(url,title,description,bitmap,true);
                break;
            case "refresh":
                // Returns RESULT_OK and closes without sharing anything.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case "more"://分享此文章
                // shareText starts the system send intent before this screen closes.
                shareText();
                finish();
                break;
            case "copy_share":
                // Copies only the URL as plain text labelled "text"; the screen stays open.
                ClipData myClip = ClipData.newPlainText("text",url);

                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showToast(MediaShareActivity.this,getString(R.string.copy_share_hint));

                break;
            case "feed_list_title":
                // The callback reads userVo from the last onResume and returns early when it is
                // null.
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        if (userVo == null)
                            return;

                        // Enter type 3 or membership passes; any other user gets the VIP dialog.
                        if (userVo.getEnterType() == 3 || userVo.isMember()) {
                            // A complete flag of 0 shows the profile-completion prompt and stops
                            // here.
                            if(userVo.getComplete() == 0){
                                showCompleteDialog(userVo);
                                return;
                            }

                            if ((!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) && !TextUtils.isEmpty(url)){
                                if (userVo.getEnterType() == 3 || userVo.isMember()) {
                                    userVo.getComplete();
                                }
                            }
                        } else {
                            showVipDialog();
                        }
                    }
                });
                break;
        }
    }


    /**
     * The negative button only dismisses the prompt.
     */
    private void showCompleteDialog(final UserVo userVo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.share_complete_title));
        builder.setPositiveButton(R.string.share_complete_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.setNegativeButton(R.string.share_complete_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
    }

    /**
     * The positive button opens MemberCenterActivity on the VIP page with isShare false; the
     * negative button only dismisses.
     */
    private void showVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.share_vip_title));
        builder.setPositiveButton(R.string.share_vip_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent intentMember = new Intent(MediaShareActivity.this,MemberCenterActivity.class);
                intentMember.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_MEMBER_VIP));
                intentMember.putExtra("isShare",false);
                startActivity(intentMember);
            }
        });
        AlertDialog alert = builder.setNegativeButton(R.string.share_vip_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
    }

    /**
     * onTopRequest only calls this with a non-empty value; an empty one returns without calling
     * toShare.
     */
    public void getImage(String url) {
        if (TextUtils.isEmpty(url))
            return;

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        final DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
        // The UI-thread executor runs both callbacks on the main thread, where toShare and its
        // dialogs may touch views.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Bitmap.createBitmap takes a copy because Fresco's bitmap is only valid inside
                // this callback; a null result falls back to the launcher icon.
                MediaShareActivity.this.bitmap = bitmap != null ? BitmapUtils.compressBitmap(Bitmap.createBitmap(bitmap),100)
                        : BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                toShare();
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The default URL is also written to thumbnailImage so the QQ and QZone maps built
                // inside toShare use it.
                thumbnailImage = "https://static.example/appCommon/ShareDefaultThumbnailImage.png";
                toShare();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public void shareText(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title.concat(url));
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

}
