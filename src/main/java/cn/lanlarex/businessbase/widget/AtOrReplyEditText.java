/*
 * EditText that restyles newly inserted text through TextUtil.setAtOrReplySpan. When one character
 * is deleted right at the end of a TextSpan whose remaining text no longer matches its source
 * string, it deletes the rest of that span at once.
 */
package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.utils.TextUtil;

public class AtOrReplyEditText extends EditText {
    private static final String TAG = "AtOrReplyEditText";

    public AtOrReplyEditText(Context context) {
        super(context);
    }

    public AtOrReplyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only net insertions are styled, and only the inserted range from start to start +
        // lengthAfter is passed on.
        if(lengthAfter > lengthBefore){
            TextUtil.setAtOrReplySpan(getText(),getContext(),text.subSequence(start,start + lengthAfter),start,start + lengthAfter);
        }
        // Only a single-character deletion qualifies, and at most one span is removed because the
        // loop returns after the first match.
        if(lengthBefore == 1 && lengthAfter == 0){
            TextSpan[] arr = getText().getSpans(0,getText().length(),TextSpan.class);
            for(TextSpan span : arr){
                // A span is removed only if it ends at the deletion point and neither the whole
                // text nor the span's remaining text equals its source. For example, if the source
                // is "abc" and "c" is deleted, the span's text "ab" differs, so the span is
                // deleted.
                if(getText().getSpanEnd(span) == start && !text.toString().endsWith(span.getTextSpanVo().getSrc())
                        && !getText().subSequence(getText().getSpanStart(span),start).toString().equals(span.getTextSpanVo().getSrc())){
                    getText().delete(getText().getSpanStart(span),getText().getSpanEnd(span));
                    return;
                }
            }
        }
    }


}
