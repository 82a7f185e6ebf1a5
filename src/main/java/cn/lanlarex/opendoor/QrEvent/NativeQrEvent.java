/*
 * Passes non-empty scan text, with the stored context, to the JBInterceptor singleton's nativeImp
 * and returns its answer as whether the scan was handled.
 */
package cn.lanlarex.opendoor.QrEvent;

import android.content.Context;
import android.text.TextUtils;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class NativeQrEvent implements QrEventHandler {
    private Context context;
    public NativeQrEvent(Context ctx){
        context = ctx;
    }
    @Override
    public boolean handle(String qrString) {
        if(TextUtils.isEmpty(qrString)){
            return false;
        }
        return JBInterceptor.getInstance().nativeImp(context,qrString);
    }
}
