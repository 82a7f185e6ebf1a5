/*
 * A TextView that lays out its own text with a StaticLayout and draws a row of bitmaps straight
 * after the text. During measurement, the width is icons plus text plus padding, and the height
 * comes from buildTextLayout. buildTextLayout also stores textLayout, cutting the text to maxLines
 * with an ellipsis, and onDraw relies on that stored layout, so a measure pass must come before
 * drawing. The icons are drawn to the right of the text, in the insertion order of iconBitmaps.
 * Their vertical placement follows iconGravity.
 */
package com.brarevio.loginpersonal.ui.personal.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;

import java.util.LinkedHashMap;

public class IconTextView extends TextView {
    private int maxLines;
    private int iconPadding;
    private StaticLayout textLayout;
    private Paint iconPaint;
    private IconGravity iconGravity;
    // HashMap is unordered
    private LinkedHashMap<Integer, Bitmap> iconBitmaps = new LinkedHashMap<Integer, Bitmap>();

    public void setIconGravity(IconGravity iconGravity) {
        this.iconGravity = iconGravity;
    }

    public enum IconGravity {
        TOP,
        CENTER,
        BOTTOM
    }

    @Override
    public void setMaxLines(int maxlines) {
        // A copy is kept because buildTextLayout needs the limit when it truncates the text
        // itself.
        maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setIconPadding(float padding) {
        // The padding is given in dp and stored in pixels. It is added before every icon,
        // including the first.
        iconPadding = DensityUtils.dp2px(getContext(), padding);
    }

    private int getIconWidth() {
        // Each non-null icon adds its width plus one iconPadding. For example, icons of 20 and 30
        // px with 4 px padding total 58.
        int iconTotalWidth = 0;
        for (int res : iconBitmaps.keySet()) {
            Bitmap icon = iconBitmaps.get(res);
            if (icon == null) {
                continue;
            }
            iconTotalWidth += icon.getWidth();
            iconTotalWidth += iconPadding;
        }
        return iconTotalWidth;
    }

    private int getIconHeight() {
        int iconTotalHeight = 0;
        for (int res : iconBitmaps.keySet()) {
            Bitmap icon = iconBitmaps.get(res);
            if (icon == null) {
                continue;
            }
            // The row is as tall as its tallest non-null icon.
            iconTotalHeight = Math.max(icon.getHeight(), iconTotalHeight);
        }
        return iconTotalHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard TextView measure runs first, and its result is then replaced with the
        // custom size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredW = measureWidth(widthMeasureSpec);
        int measuredH = measureHeight(heightMeasureSpec, measuredW);
        setMeasuredDimension(measuredW, measuredH);
    }

    /**
     * Determines the width of this view
     */
    private int measureWidth(int measureSpec) {
        TextPaint textPaint = this.getPaint();
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Calculate the width
        int result = (int) (getIconWidth() + textPaint.measureText(this.getText().toString()) + this.getPaddingLeft() + this.getPaddingRight());
        if (specMode == MeasureSpec.AT_MOST) {
            // Respect AT_MOST value if that was what is called for by measureSpec
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            // If the width parameter is MATCH_PARENT or a fixed width, use that size
            result = specSize;
        }
        return result;
    }

    /**
     * Determines the height of this view
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int measureHeight(int measureSpec, int measuredWidth) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Building the layout here also stores the textLayout that drawText and drawIcons use
        // later.
        int result = buildTextLayout(measuredWidth) + this.getPaddingTop() + this.getPaddingBottom();
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * Build the Layout for Text
     *
     * @return Returns the minimum height required by the text and the icons
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int buildTextLayout(int measuredWidth) {
        String text = this.getText().toString();
        // The layout is as wide as the smaller of the free space and the text's one-line width, so
        // short text ends exactly where the icons begin. Example: 300 wide minus 58 of icons and
        // 20 of padding leaves 222, so 150 px of text gets a 150 px layout.
        textLayout = new StaticLayout(text, this.getPaint(), (int) Math.min((measuredWidth - getIconWidth() - this.getPaddingLeft() - this.getPaddingRight()), this.getPaint().measureText(text)),
                Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), true);
        // When a positive maxLines is exceeded, only the first maxLines lines are kept. They are
        // ellipsized against a width one pixel under their own, so the end is always cut and
        // marked, and the layout is rebuilt.
        if (0 < maxLines && maxLines < textLayout.getLineCount()) {
            text = text.substring(0, textLayout.getLineStart(maxLines));
            text = (String) TextUtils.ellipsize(text, this.getPaint(), this.getPaint().measureText(text) - 1, TextUtils.TruncateAt.END);
            textLayout = new StaticLayout(text, this.getPaint(), (int) Math.min((measuredWidth - getIconWidth() - this.getPaddingLeft() - this.getPaddingRight()), this.getPaint().measureText(text)),
                    Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), true);
        }
        // The content height is the greater of the tallest icon and the text block.
        return Math.max(getIconHeight(), textLayout.getHeight());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        drawIcons(canvas);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(this.getText().toString())) {
            return;
        }
        canvas.save();
        canvas.translate(0, getTextY());
        textLayout.draw(canvas);
        canvas.restore();
    }

    private float getTextY() {
        int measureHeight = this.getMeasuredHeight();
        //文字居中
        if (measureHeight == getIconHeight() + this.getPaddingTop() + this.getPaddingBottom()) {
            return (measureHeight - textLayout.getHeight() - this.getPaddingBottom() - this.getPaddingTop()) / 2 + this.getPaddingTop();
        } else {
            return this.getPaddingTop();
        }
    }

    private void drawIcons(Canvas canvas) {
        // Icons start at the right edge of the text layout, offset by the left padding.
        int left = textLayout.getWidth() + this.getPaddingLeft();

        for (int res : iconBitmaps.keySet()) {
            Bitmap icon = iconBitmaps.get(res);
            if (icon == null) continue;
            left += iconPadding;
            canvas.drawBitmap(icon, left, getIconY(icon), iconPaint);
            left += icon.getWidth();
        }
    }

    private int getIconY(Bitmap icon) {
        int measuredHeight = this.getMeasuredHeight();
        switch (iconGravity) {
            case TOP:
                return this.getPaddingTop();
            case CENTER:
                // For CENTER, a 20 px icon in a 60 px view with 5 px padding at top and bottom
                // lands at (60-20-10)/2+5 = 20.
                return (measuredHeight - icon.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2 + this.getPaddingTop();
            case BOTTOM:
                return measuredHeight - icon.getHeight() - this.getPaddingBottom();
        }
        // This is reached only if the switch matches no case, and it falls back to the top
        // padding.
        return this.getPaddingTop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected IconTextView() {
        super(null);
    }

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
