/*
 * Builds resized and thumbnail image URLs and loads images into Fresco drawee views. Loads can
 * also set placeholder and failure images and apply circle or per-corner rounding. The URL helpers
 * keep or drop an existing query depending on whether the URL contains the configured host string,
 * then append their own processing query. The display methods change the view's
 * GenericDraweeHierarchy before calling setImageURI, so those settings stay on the view for later
 * loads. The deprecated variants that take a Context only forward to their context-free versions.
 */
package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.net.Uri;

import cn.lanlarex.www.utils.ColorRes2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class UWImageLoader {
    private static String imageHost = "7xp26u";
    private static String processorTag = "UWImageProcessor";
    public static int defaultWidth = 300;
    public static int defaultHeight = 300;

    /**
     * Changes the substring that decides, in both URL helpers, whether an existing query is
     * dropped. It is static, so it affects all later calls.
     */
    public static void setImageHost(String host) {
        imageHost = host;
    }


    /**
     * Null gives an empty string, and URLs containing vframe/jpg/offset come back unchanged.
     * Otherwise, "a.jpg" with 300 and 200 gives "a.jpg?imageView2/1/w/300/h/200".
     */
    public static String getResizedUrl(String url, int wight, int height) {
        StringBuilder sb = new StringBuilder();
        if (url != null) {
            if (url.contains("vframe/jpg/offset")) return url;
            // The query is stripped only when the URL has both a ? and the host string. Then
            // everything from the first ? on is replaced by the suffix; otherwise the whole URL is
            // kept.
            if (url.indexOf("?") == -1 || url.indexOf(imageHost) == -1) {
                sb.append(url);
            } else {
                sb.append(url.substring(0, url.indexOf("?")));
            }
            sb.append("?imageView2/1/w/").append(wight).append("/h/").append(height);
        }
        return sb.toString();
    }

    /**
     * Same null and query handling as getResizedUrl but without the vframe exception. For example,
     * width 200 appends "?imageMogr2/thumbnail/200x".
     */
    public static String getThumbnailUrl(String url, int width) {
        StringBuilder sb = new StringBuilder();
        if (url != null) {
            if (url.indexOf("?") == -1 || url.indexOf(imageHost) == -1) {
                sb.append(url);
            } else {
                sb.append(url.substring(0, url.indexOf("?")));
            }
            sb.append("?imageMogr2/thumbnail/").append(width).append("x");
        }
        return sb.toString();
    }

    @Deprecated
    public static void displayImageCompat(Context context, SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage) {
        displayImage(mSimpleDraweeView, url, placeImage, failureImage);
    }

    /**
     * Unlike the rounded and corner variants, both resource ids are resolved unconditionally. Each
     * must name an existing drawable, or Resources.getDrawable throws.
     */
    public static void displayImage(SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage) {
        GenericDraweeHierarchy gdh = mSimpleDraweeView.getHierarchy();
        gdh.setPlaceholderImage(mSimpleDraweeView.getContext().getResources().getDrawable(placeImage));
        gdh.setFailureImage(mSimpleDraweeView.getContext().getResources().getDrawable(failureImage));
        mSimpleDraweeView.setImageURI(url);
    }

    @Deprecated
    public static void loadImageCompat(Context context, SimpleDraweeView mSimpleDraweeView, String url) {
        mSimpleDraweeView.setImageURI(url);
    }

    /**
     * Lets data-binding layouts set an imageUrl attribute on a SimpleDraweeView. The string goes
     * straight to setImageURI without any resizing.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(SimpleDraweeView mSimpleDraweeView, String url) {
        mSimpleDraweeView.setImageURI(url);
    }

    @Deprecated
    public static void displayRoundedImageCompat(Context context, SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage, int radius) {
        displayRoundedImage(mSimpleDraweeView, url, placeImage, failureImage, radius);
    }

    public static void displayRoundedImage(SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage, int radius) {
        GenericDraweeHierarchy gdh = mSimpleDraweeView.getHierarchy();
        // A zero id skips the setter, leaving whatever placeholder or failure image the hierarchy
        // already had.
        if (placeImage != 0) {
            gdh.setPlaceholderImage(mSimpleDraweeView.getContext().getResources().getDrawable(placeImage));
        }
        if (failureImage != 0) {
            gdh.setFailureImage(mSimpleDraweeView.getContext().getResources().getDrawable(failureImage));
        }

        // A new RoundingParams replaces any earlier rounding on this view: a border of width 2 in
        // the image_round_border colour, and a circular crop.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(mSimpleDraweeView.getContext().getResources().getColor(ColorRes2.image_round_border), 2);
        roundingParams.setRoundAsCircle(true);
        gdh.setRoundingParams(roundingParams);
        mSimpleDraweeView.setImageURI(url);
    }

    @Deprecated
    public static void displayCornerImageCompat(Context context, SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        displayCornerImage(mSimpleDraweeView, url, placeImage, failureImage, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static void displayCornerImage(SimpleDraweeView mSimpleDraweeView, String url, int placeImage, int failureImage, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GenericDraweeHierarchy gdh = mSimpleDraweeView.getHierarchy();
        if (placeImage != 0) {
            gdh.setPlaceholderImage(mSimpleDraweeView.getContext().getResources().getDrawable(placeImage));
        }
        if (failureImage != 0) {
            gdh.setFailureImage(mSimpleDraweeView.getContext().getResources().getDrawable(failureImage));
        }

        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(mSimpleDraweeView.getContext().getResources().getColor(ColorRes2.image_round_border), 2);
        // Radii go in top-left, top-right, bottom-right, bottom-left order. The free order
        // fragment passes 20, 20, 0, 0, which rounds only the top corners.
        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        gdh.setRoundingParams(roundingParams);
        mSimpleDraweeView.setImageURI(url);
    }

    /**
     * Same as the listener variant, passing a null listener, so no load callbacks are delivered.
     */
    public static void loadDraweeImage(DraweeView<GenericDraweeHierarchy> mSimpleDraweeView, String url) {
        loadDraweeImageWithListener(mSimpleDraweeView, url, null);
    }

    public static void loadDraweeImageWithListener(final DraweeView<GenericDraweeHierarchy> mSimpleDraweeView, String url, ControllerListener controllerListener) {
        // The URI is parsed and the controller built before the null check. A null view therefore
        // only skips attaching the controller.
        Uri uri = Uri.parse(url);
        // Auto-play makes animated images start as soon as they load.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setControllerListener(controllerListener).setAutoPlayAnimations(true).build();
        if (mSimpleDraweeView != null) {
            mSimpleDraweeView.setController(draweeController);
        }
    }
}
