package cn.lanlarex.update.span;

import android.text.style.URLSpan;

/**
 * Turns a URLSpan into a YourCustomClickableSpan for the same url.
 */
public class URLSpanConverter implements RichTextUtils.SpanConverter<URLSpan, YourCustomClickableSpan> {

    @Override
    public YourCustomClickableSpan convert(URLSpan span, YourCustomClickableSpan.OnClickListener listener) {
        return new YourCustomClickableSpan(span.getURL(), listener);
    }
}
