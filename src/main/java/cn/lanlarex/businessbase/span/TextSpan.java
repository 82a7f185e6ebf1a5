/*
 * Replaces a span of text with a substitute string from TextSpanVo, drawn in that object's color.
 * The span reserves only the substitute's width, and it holds an optional click listener that
 * callers trigger through onClick.
 */
package cn.lanlarex.businessbase.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

public class TextSpan extends ReplacementSpan {

    private TextSpanVo textSpanVo;
    //SpanSize
    private int mSize;
    private View.OnClickListener onClickListener;

    public TextSpan(TextSpanVo textSpanVo) {
        super();
        this.textSpanVo = textSpanVo;
    }

    /**
     * 返回的整数表示替换文字所占用的长度
     *
     * @param paint
     * @param text
     * @param start
     * @param end
     * @param fm
     * @return
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // The width given to layout is the rounded measured width of the replacement string in the
        // current paint; the original text, start and end are ignored, and fm is not changed.
        mSize = Math.round(paint.measureText(textSpanVo.getReplice(), 0, textSpanVo.getReplice().length()));
        return mSize;
    }

    /**
     * 显示文字
     *
     * @param canvas
     * @param text
     * @param start
     * @param end
     * @param x
     * @param top
     * @param y
     * @param bottom
     * @param paint
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The text is split on newlines, and the replacement is drawn once at x and baseline y if
        // any line contains the source string. For example, with text "a\nb" and source "b", the
        // second line matches, and the replacement is still drawn at the span's own x and y.
        String[] strings = text.toString().split("\n");
        for (String s : strings) {
            if (!s.contains(textSpanVo.getSrc())) continue;
            // This changes the paint object that was passed in, so the anti-aliasing and color
            // settings remain on it after drawing.
            paint.setAntiAlias(true);
            paint.setColor(textSpanVo.getColor());
            paint.getFontMetricsInt();
            canvas.drawText(textSpanVo.getReplice(), x, y, paint);
            break;
        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * This does nothing when no listener has been set.
     */
    public void onClick(TextView widget) {
        if (onClickListener != null)
            onClickListener.onClick(widget);
    }

    public TextSpanVo getTextSpanVo() {
        return textSpanVo;
    }
}
