/*
 * Contract for share handlers: callers set the activity first, then call share with a Tencent SDK
 * instance and a map of share parameters.
 */
package cn.calriro.iCOOL.qq.handler;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

public interface QqHandler {

    public void setActivity(Activity activity);

    public void share(Tencent t, HashMap<String, Object> object);

}
