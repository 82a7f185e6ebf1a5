/*
 * A plain TextView subclass that only forwards the inflation constructor and adds no behaviour of
 * its own.
 */
package cn.calriro.iCOOL.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {
    private static final String TAG = EmojiTextView.class.getName();

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
