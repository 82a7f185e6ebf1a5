/*
 * Loads a URL into an ImageView with Glide through one lazily created shared instance.
 */
package cn.lanlarex.businessbase.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.lanlarex.businessbase.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShowImageUtils {
    static ShowImageUtils instance;

    public static ShowImageUtils getInstance() {
        if (instance == null) {
            synchronized (ShowImageUtils.class) {
                if (instance == null) {
                    instance = new ShowImageUtils();
                }
            }
        }

        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // The image is center-cropped, and the launcher icon shows while loading and again if the
        // load fails; Glide ties the request to the lifecycle of context.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
