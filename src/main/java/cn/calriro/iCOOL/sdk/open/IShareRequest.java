/*
 * Contract for share requests: setup with a target type and app id comes first, then share or
 * shareWithListener. In GenreShareBase, shareWebPage and sendParams forward to the handler chosen
 * during share.
 */
package cn.calriro.iCOOL.sdk.open;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.calriro.iCOOL.sdk.open.share.ShareResponseListener;

import java.util.HashMap;

public interface IShareRequest {

    void setup(IGenreType iGenreType,String appid);

    void share(Activity activity);
    
    void shareWithListener(Activity context ,ShareResponseListener iResponseHandleListener);

    void shareWebPage(final String actionUrl, final String title, final String content, final Bitmap imageData, boolean mTextShare);

    void sendParams(HashMap<String, Object> params);

}
