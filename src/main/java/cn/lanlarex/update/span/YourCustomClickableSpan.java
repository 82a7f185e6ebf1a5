/*
 * A URLSpan whose tap hands its URL to a replaceable listener.
 */
package cn.lanlarex.update.span;

import android.text.style.URLSpan;
import android.view.View;

public class YourCustomClickableSpan extends URLSpan {

    private String url;
    private OnClickListener mListener;

    public OnClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public YourCustomClickableSpan(String urlSpan, OnClickListener mListener) {
        super(urlSpan);
        url = urlSpan;
        this.mListener = mListener;
    }

    /**
     * Does not call URLSpan's own onClick, so a tap only reaches the listener, and with no
     * listener set it does nothing.
     */
    @Override
    public void onClick(View widget) {
        if(null!=mListener)
        {
            mListener.onClick(url);
        }
    }

    public interface OnClickListener
    {
        void onClick(String url);
    }
}
