/*
 * Implements QqHandler as a lazily created singleton whose share call does nothing at all;
 * setActivity only stores the activity in a field.
 */
package cn.calriro.iCOOL.qq.handler;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class NoopQqHandler implements QqHandler {

    private static NoopQqHandler instance;

    private Activity activity;

    private NoopQqHandler() {
    }

    public static NoopQqHandler getInstance() {
        if (instance == null) {
            instance = new NoopQqHandler();
        }
        return instance;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both arguments, so a null Tencent or a null map is accepted without error.
     */
    @Override
    public void share(Tencent ten, HashMap<String, Object> object) {
        //do nothing
    }

}
