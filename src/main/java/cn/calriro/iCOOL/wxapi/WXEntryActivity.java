/*
 * Activity that receives WeChat responses and maps their error code to a success, cancel or
 * failure notice on the shared AuthResultNotifier, then closes itself. onCreate sets up
 * SinaSdkRequest for the wechat genre and passes itself as the ShareResponseListener. The IWXAPI
 * handed back through onResponse is kept in api, and onNewIntent uses it to dispatch later intents
 * to onResp.
 */
package cn.calriro.iCOOL.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.lib.common.LogUtil;
import cn.calriro.iCOOL.sdk.open.IGenreType;
import cn.calriro.iCOOL.sdk.open.SinaSdkRequest;
import cn.calriro.iCOOL.sdk.open.share.ShareResponseListener;
import cn.lanlarex.www.sdk.SdkStringIds;
import app.locale.LocaleHelper;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.Tencent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, ShareResponseListener {
    private String tag = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SinaSdkRequest.getInstance().setup(IGenreType.wechat, "YOUR_WECHAT_APP_ID");
        SinaSdkRequest.getInstance().shareWithListener(this, this);
    }

    /**
     * Depends on onResponse(IWXAPI) having run first, since api starts out null.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every branch reports to AuthResultNotifier with a null first argument and then finishes
        // the activity. Any code other than OK, cancel or denied counts as a failure.
        switch (baseResp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                LogUtil.info(tag, "onResp()", getString(SdkStringIds.errcode_success));
                AuthResultNotifier.getInstance().onSuccess(null, this);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtil.info(tag, "onResp()" , getString(SdkStringIds.errcode_cancel));
                AuthResultNotifier.getInstance().onCancel(null, this);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtil.error(tag, "onResp()", getString(SdkStringIds.errcode_deny));
                AuthResultNotifier.getInstance().onFailure(null, this);
                finish();
                break;
            default:
                LogUtil.error(tag, "onResp()", getString(SdkStringIds.errcode_unknown));
                AuthResultNotifier.getInstance().onFailure(null, this);
                finish();
                break;
        }
    }


    public void onReq(BaseReq req) {
    }

    /**
     * Only this overload stores anything; the Weibo and Tencent overloads ignore their argument.
     */
    @Override
    public void onResponse(IWXAPI mTencent) {
        api = mTencent;
    }

    @Override
    public void onResponse(IWeiboShareAPI mTencent) {

    }

    @Override
    public void onResponse(Tencent mTencent) {

    }

    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so the getString calls
     * above resolve through the wrapped context.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
}
