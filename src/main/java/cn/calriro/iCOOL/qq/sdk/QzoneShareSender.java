/*
 * Builds the Bundle for a Qzone share from a parameter map and posts either shareToQzone or
 * publishToQzone through UiHandler, with results reported to the shared QqShareListener. share
 * recognises a Qzone type key, the QQ title, summary, target URL and image keys, and a video-path
 * key, all matched case-insensitively. Type 1 goes to shareToQzone and every other type goes to
 * publishToQzone. The type is kept on the singleton, so a map without a type key reuses the last
 * one, starting at 1.
 */
package cn.calriro.iCOOL.qq.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class QzoneShareSender {

    private static QzoneShareSender instance = null;
    public static String charset = "UTF-8";
    private int shareType = 1;
    private QqShareListener listener = QqShareListener.getInstance();

    private QzoneShareSender() {
    }

    public static QzoneShareSender getInstance() {
        if (instance == null) {
            instance = new QzoneShareSender();
        }
        return instance;
    }

    /**
     * The listener is restored if it is null and given this activity right before the SDK call; a
     * null mTencent skips the share silently.
     */
    public void shareToQzone(final Activity activity, final Bundle params, final Tencent mTencent) {
        UiHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    if (listener == null) {
                        listener = QqShareListener.getInstance();
                    }
                    listener.setShareContext(activity, shareType);
                    mTencent.shareToQzone(activity, params, listener);
                }
            }
        });
    }

    /**
     * Same flow as shareToQzone, but it calls the SDK's publishToQzone, which share uses for every
     * type other than 1.
     */
    public void publishToQzone(final Activity activity, final Bundle params, final Tencent mTencent) {
        UiHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    if (listener == null) {
                        listener = QqShareListener.getInstance();
                    }
                    listener.setShareContext(activity, shareType);
                    mTencent.publishToQzone(activity, params, listener);
                }
            }
        });
    }

    /**
     * QQ空间点对点分享
     */
    public void share(Activity activity, Tencent mTencent, HashMap<String, Object> parameters) {
        Bundle params = new Bundle();
        String title = null, targetUrl = null, summary = null, AudioUrl = null;
        ArrayList<String> imageUrls = null;
        try {
            for (String key : parameters.keySet()) {
                // A type value that cannot be parsed leaves the previous shareType in place.
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QZONE_KEY_TYPE")) {
                    try {
                        shareType = Integer.parseInt(String.valueOf(parameters.get(key)).trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_TITLE")) {
                    title = String.valueOf(parameters.get(key)).trim();
                }

                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_SUMMARY")) {
                    summary = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_TARGET_URL")) {
                    targetUrl = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_IMAGE_URL")) {
                    // The image value is normally an ArrayList<String>. Any other non-null
                    // value is taken as a single URL and placed in a new list.
                    Object imageValue = parameters.get(key);
                    if (imageValue instanceof ArrayList) {
                        // The cast does not check the element types.
                        imageUrls = (ArrayList<String>) imageValue;
                    } else if (imageValue != null) {
                        imageUrls = new ArrayList<String>();
                        imageUrls.add(String.valueOf(imageValue).trim());
                    }
                }
                // The video path is stored in AudioUrl and sent as videoPath only for type 4.
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("PUBLISH_TO_QZONE_VIDEO_PATH")) {
                    AudioUrl = String.valueOf(parameters.get(key)).trim();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // req_type is written for every type, and the title, summary and link are copied whenever
        // present, unlike the QQ sender's type 5 filter.
        params.putInt("req_type", shareType);
        if (title != null) {
            params.putString("title", title);
        }
        if (summary != null) {
            params.putString("summary", summary);
        }
        if (targetUrl != null) {
            params.putString("targetUrl", targetUrl);
        }
        if (imageUrls != null) {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        // For type 4 with no video key, videoPath is still written, with a null value.
        if (shareType == 4) {
            params.putString("videoPath", AudioUrl);
        }
        // For example, type 1 goes to shareToQzone, while types 3 and 4 go to publishToQzone.
        if (shareType == 1) {
            shareToQzone(activity, params, mTencent);
        } else {
            publishToQzone(activity, params, mTencent);
        }
    }

    /**
     * Falls back to the singleton listener if the field is null.
     */
    public QqShareListener getListener() {
        if (listener == null) {
            listener = QqShareListener.getInstance();
        }
        return listener;
    }
}
