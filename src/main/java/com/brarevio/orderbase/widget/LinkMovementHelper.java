package com.brarevio.orderbase.widget;

import android.text.method.LinkMovementMethod;

/**
 * The shared link movement method for texts with clickable spans.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper sInstance;

    public static LinkMovementHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementHelper();
        }
        return sInstance;
    }
}
