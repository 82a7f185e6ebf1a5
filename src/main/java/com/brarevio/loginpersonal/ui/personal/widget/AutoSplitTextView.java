/*
 * Keeps the caller's text in original and, each time the view is measured with a known width,
 * re-wraps a copy by inserting newlines where the next character would overflow. TextView then
 * measures that copy. setText and onMeasure share the splitting flag, so the internal setText does
 * not overwrite original.
 */
package com.brarevio.loginpersonal.ui.personal.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks its text at any character where a line is full, not only between words,
 * so that each line is filled to the view's width. Spans of the text are kept.
 */
public class AutoSplitTextView extends TextView {

    private CharSequence original;
    /**
     * True only while onMeasure sets the split copy, so setText can tell its own call apart from a
     * caller's.
     */
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            original = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // UNSPECIFIED gives no real width, and a width of zero or less would break before every
        // character, so both cases keep the text as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && !TextUtils.isEmpty(original)) {
            CharSequence split = split(original, width);
            // Skipping an unchanged result avoids a setText, and the layout request it brings, on
            // every measure pass.
            if (!TextUtils.equals(split, getText())) {
                splitting = true;
                setText(split, BufferType.SPANNABLE);
                splitting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Example: with width 100 and each character 30 wide, characters 0 to 2 measure 90, adding the
     * fourth gives 120, which is over 100, so a newline goes before index 3 and the next line
     * starts with that fourth character.
     */
    private CharSequence split(CharSequence text, int width) {
        TextPaint paint = getPaint();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int lineStart = 0;
        for (int i = 0; i < builder.length(); i++) {
            if (builder.charAt(i) == '\n') {
                lineStart = i + 1;
            } else if (i > lineStart && paint.measureText(builder, lineStart, i + 1) > width) {
                builder.insert(i, "\n");
                lineStart = i + 1;
            }
        }
        return builder;
    }
}
