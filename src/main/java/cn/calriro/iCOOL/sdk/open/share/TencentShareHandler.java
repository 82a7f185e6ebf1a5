/*
 * Tencent share handler kept as one lazily created instance. setup stores the type and app id.
 * share or shareWithListener create a Tencent instance and configure ShareReporter with the type
 * and activity. sendParams then shares through ShareReporter.
 */
package cn.calriro.iCOOL.sdk.open.share;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.calriro.iCOOL.lib.tencent.ShareReporter;
import cn.calriro.iCOOL.sdk.open.IGenreType;
import cn.calriro.iCOOL.sdk.open.IShareRequest;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class TencentShareHandler implements IShareRequest {
	private static TencentShareHandler instance = null;
	private Activity activity;
	private IGenreType shareType;
	private String appId;
	/**
	 * Public and static, so it is shared beyond this handler. Each share call overwrites it and
	 * sendParams reads it, so share or shareWithListener must run first.
	 */
	public static Tencent tencent;

	private TencentShareHandler() {
	}

	public static TencentShareHandler getInstance() {
		if (instance == null) {
			instance = new TencentShareHandler();
		}

		return instance;
	}

	@Override
	public void setup(IGenreType type, String appId) {
		this.shareType = type;
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		this.activity = activity;
		tencent = Tencent.createInstance(appId, activity);
		ShareReporter.getInstance().setGenreType(shareType);
		ShareReporter.getInstance().setActivity(activity);
	}

	@Override
	public void shareWithListener(Activity activity, ShareResponseListener responseListener) {
		this.activity = activity;
		tencent = Tencent.createInstance(appId, activity);
		ShareReporter.getInstance().setGenreType(shareType);
		ShareReporter.getInstance().setActivity(activity);
		// The listener receives the same instance that is now stored in the static field.
		responseListener.onResponse(tencent);
	}

	@Override
	public void shareWebPage(String url, String text, String summary, Bitmap bmp, boolean isTimelineCb) {
	}

	@Override
	public void sendParams(HashMap<String, Object> params) {
		ShareReporter.getInstance().share(tencent, params);
	}
}
