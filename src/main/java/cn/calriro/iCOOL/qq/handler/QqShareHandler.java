/*
 * Forwards share requests to the QQ friend-share sender, passing along the activity stored by
 * setActivity. As a lazily created singleton, that activity is held for every caller until it is
 * replaced.
 */
package cn.calriro.iCOOL.qq.handler;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

import cn.calriro.iCOOL.qq.sdk.QqShareSender;

public class QqShareHandler implements QqHandler {

    private static QqShareHandler instance;

    private Activity activity;

    private QqShareHandler() {
    }

    public static QqShareHandler getInstance() {
        if (instance == null) {
            instance = new QqShareHandler();
        }
        return instance;
    }


    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(Tencent ten, HashMap<String, Object> object) {
        // Uses the activity from the most recent setActivity call; if setActivity was never
        // called, the sender receives null.
        QqShareSender.getInstance().share(activity, ten, object);
    }


}
