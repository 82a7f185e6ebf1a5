/*
 * Process-wide singleton that sends a QQ share either to the Qzone sender or to the QQ sender.
 * Callers must set the genre type and the activity before calling share. Both are plain fields
 * shared by every caller, so the last values set win. Any genre other than qzone, including null,
 * goes to the QQ sender.
 */
package cn.calriro.iCOOL.lib.tencent;

import android.app.Activity;

import cn.calriro.iCOOL.qq.sdk.QqShareSender;
import cn.calriro.iCOOL.qq.sdk.QzoneShareSender;
import cn.calriro.iCOOL.sdk.open.IGenreType;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

/**
 * Sends a QQ or Qzone share, as set by setGenreType, from the activity set by setActivity.
 */
public class ShareReporter {
    private static volatile ShareReporter instance;

    private IGenreType genreType;
    private Activity activity;

    private ShareReporter() {
    }

    public static ShareReporter getInstance() {
        // Double-checked locking on a volatile field, so only one instance is created across
        // threads.
        if (instance == null) {
            synchronized (ShareReporter.class) {
                if (instance == null) {
                    instance = new ShareReporter();
                }
            }
        }
        return instance;
    }

    public void setGenreType(IGenreType genreType) {
        this.genreType = genreType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void share(Tencent tencent, HashMap<String, Object> params) {
        if (genreType == IGenreType.qzone) {
            QzoneShareSender.getInstance().share(activity, tencent, params);
        } else {
            QqShareSender.getInstance().share(activity, tencent, params);
        }
    }
}
