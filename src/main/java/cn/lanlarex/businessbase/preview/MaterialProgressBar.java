/*
 * An indeterminate spinner in the platform's default progress bar style; the one- and two-argument
 * constructors both delegate to the three-argument one.
 */
package cn.lanlarex.businessbase.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning progress shown on a preview page while its image loads.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indeterminate, so no progress value has to be set while the image loads.
        setIndeterminate(true);
    }
}
