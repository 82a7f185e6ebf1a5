/*
 * Forwards share requests to the Qzone sender together with the activity stored by setActivity. It
 * is a lazily created singleton, so every caller shares one stored activity.
 */
package cn.calriro.iCOOL.qq.handler;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

import cn.calriro.iCOOL.qq.sdk.QzoneShareSender;

public class QzoneShareHandler implements QqHandler {

    private static QzoneShareHandler instance;

    private Activity activity;

    private QzoneShareHandler() {
    }

    public static QzoneShareHandler getInstance() {
        if (instance == null) {
            instance = new QzoneShareHandler();
        }
        return instance;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(Tencent ten, HashMap<String, Object> object) {
        // The sender parses the map and chooses between a Qzone share and a publish based on the
        // type key.
        QzoneShareSender.getInstance().share(activity, ten, object);
    }

}
