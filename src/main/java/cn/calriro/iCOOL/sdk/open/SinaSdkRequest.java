/*
 * A single shared GenreShareBase subclass that also wires up authorization results. init stores
 * the context and hands it, together with the listener, to the AuthResultNotifier singleton.
 * release passes that same stored context back, so init must run before release.
 */
package cn.calriro.iCOOL.sdk.open;

import android.content.Context;
import android.os.Bundle;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;

public class SinaSdkRequest extends GenreShareBase {
    private Context context;

    private static SinaSdkRequest instance;

    private SinaSdkRequest(){}

    public static SinaSdkRequest getInstance(){
        if (instance==null) {
            instance=new SinaSdkRequest();
        }
        return instance;
    }


    public  void init(Bundle savedInstanceState, Context con ,  AuthResultNotifier.RequestListener IRequestListener) {
        context=con;
        AuthResultNotifier.getInstance().init(con);
        AuthResultNotifier.getInstance().setListener(IRequestListener);
    }

    public  void release() {
        AuthResultNotifier.getInstance().release(context);

    }

}
