/*
 * Builds a styled copy of text in which each span of one class is swapped for a span made by a
 * SpanConverter, keeping the original span's start, end and flags; URLSpanConverter is one such
 * converter.
 */
package cn.lanlarex.update.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

public class RichTextUtils {

    /**
     * Maps one existing span to its replacement; the listener is handed through so the new span
     * can report clicks.
     */
    public interface SpanConverter<A, B> {
        B convert(A span, YourCustomClickableSpan.OnClickListener listener);
    }

    /** A copy of the text where every span of sourceType is replaced by the converter's span over the same range. */
    public static <A, B> Spannable replaceAll(CharSequence original, Class<A> sourceType,
                                              SpanConverter<A, B> converter,
                                              YourCustomClickableSpan.OnClickListener listener) {
        SpannableString result = new SpannableString(original);
        // The spans are collected before the loop, so replacements of the same type are not
        // visited again.
        A[] spans = result.getSpans(0, result.length(), sourceType);
        for (A span : spans) {
            int start = result.getSpanStart(span);
            int end = result.getSpanEnd(span);
            int flags = result.getSpanFlags(span);
            result.removeSpan(span);
            // A flags value of 0 becomes SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
            // either edge stays outside the span.
            result.setSpan(converter.convert(span, listener), start, end, flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
        }
        return result;
    }
}
