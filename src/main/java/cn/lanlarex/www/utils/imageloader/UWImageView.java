/*
 * A SimpleDraweeView subclass with no added behaviour; both constructors hand straight to
 * Fresco's, so creating it from layouts or code works unchanged.
 */
package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class UWImageView extends SimpleDraweeView {
    public UWImageView(Context context) {
        super(context);
    }

    public UWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
