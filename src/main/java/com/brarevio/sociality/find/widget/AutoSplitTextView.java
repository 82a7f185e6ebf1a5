package com.brarevio.sociality.find.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The find-people name view: the same character-wrapping TextView as the profile's
 * (com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView), under the name this
 * package's layouts and adapters use.
 */
public class AutoSplitTextView extends com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView {

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
