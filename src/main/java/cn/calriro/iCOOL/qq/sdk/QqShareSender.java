/*
 * Turns a loosely typed parameter map into the Bundle that the QQ SDK's shareToQQ expects, then
 * posts the call through UiHandler. share scans every key, copies the values it recognises under
 * SDK key names whose set depends on the share type, and hands the Bundle to postShare, which
 * calls shareToQQ with the shared QqShareListener. shareType is a field on the singleton, so a map
 * without a type key reuses the previous share's type, starting at 1.
 */
package cn.calriro.iCOOL.qq.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class QqShareSender {

    private static QqShareSender instance = null;

    public static String charset = "UTF-8";

    private int shareType = 1;

    private QqShareListener listener = QqShareListener.getInstance();

    private QqShareSender() {
    }

    public static QqShareSender getInstance() {
        if (instance == null) {
            instance = new QqShareSender();
        }
        return instance;
    }

    /**
     * QQ点对点分享
     */
    public void share(Activity activity, Tencent mTencent, HashMap<String, Object> parameters) {
        Bundle params = new Bundle();
        String title = null, targetUrl = null, summary = null, imageUrl = null, appName = null, AudioUrl = null;
        int ent_int = 0;
        try {
            // Each matched value goes through String.valueOf and trim, so a null value becomes the
            // string "null" instead of being skipped.
            for (String key : parameters.keySet()) {
                // URL-encoding leaves names made of letters and underscores unchanged, so this is
                // a case-insensitive name match. A type value that cannot be parsed keeps the
                // previous shareType.
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_KEY_TYPE")) {
                    try {
                        shareType = Integer.parseInt(String.valueOf(parameters.get(key)).trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_TITLE")) {
                    title = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_TARGET_URL")) {
                    targetUrl = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_SUMMARY")) {
                    summary = String.valueOf(parameters.get(key)).trim();
                }
                // The local and remote image keys write the same variable, so whichever comes
                // later in the map's iteration order wins.
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_IMAGE_LOCAL_URL")) {
                    imageUrl = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_IMAGE_URL")) {
                    imageUrl = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_APP_NAME")) {
                    appName = String.valueOf(parameters.get(key)).trim();
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_EXT_INT")) {
                    try {
                        ent_int = Integer.parseInt(String.valueOf(parameters.get(key)).trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (URLEncoder.encode(key, charset).equalsIgnoreCase("SHARE_TO_QQ_AUDIO_URL")) {
                    AudioUrl = String.valueOf(parameters.get(key)).trim();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Type 5 sends only an image, plus the app name and flags; title, link and summary are
        // dropped.
        if (shareType != 5) {
            if (title != null) {
                params.putString("title", title);
            }
            if (targetUrl != null) {
                params.putString("targetUrl", targetUrl);
            }
            if (summary != null) {
                params.putString("summary", summary);
            }
        }
        // Type 5 puts the image under imageLocalUrl and every other type puts it under imageUrl;
        // the following putString writes the same key and value again.
        if (imageUrl != null) {
            if (shareType == 5) {
                params.putString("imageLocalUrl", imageUrl);
            } else {
                params.putString("imageUrl", imageUrl);
            }
            params.putString(
                    shareType != 5 ? "imageUrl"
                            : "imageLocalUrl", imageUrl);
        }

        if (appName != null) {
            params.putString("appName", appName);
        }
        // req_type and cflag are always set; cflag is 0 when no ext-int key was given.
        params.putInt("req_type", shareType);
        params.putInt("cflag", ent_int);

        // The audio URL is sent only for type 2; for example, a type 1 share that includes an
        // audio key ignores it.
        if (shareType == 2 && AudioUrl != null) {
            params.putString("audio_url", AudioUrl);
        }
        postShare(activity, params, mTencent);
    }

    public void postShare(final Activity activity, final Bundle params, final Tencent mTencent) {
        // If mTencent is null, the runnable skips the share and no listener callback fires.
        UiHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (mTencent != null) {
                    // shareType is read when the runnable runs, not when it is posted, so a share
                    // call made in between can change it.
                    listener.setShareContext(activity, shareType);
                    mTencent.shareToQQ(activity, params, listener);
                }
            }
        });
    }

    /**
     * Falls back to the singleton listener if the field has been cleared.
     */
    public QqShareListener getListener() {
        if (listener == null) {
            listener = QqShareListener.getInstance();
        }
        return listener;
    }

}
