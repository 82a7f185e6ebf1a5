/*
 * A TextView subclass that draws its text through its own StaticLayout and paints a row of bitmaps
 * right after the text, in the order their keys were first added. onMeasure sets the width to the
 * one-line text width plus icons and padding, then builds the layout in the space left after the
 * icons, cutting it to the lines allowed by setMaxLines with an ellipsis. onDraw reuses that
 * layout, so drawing relies on a measure pass having run first. Vertical icon placement follows
 * IconGravity, and slots holding a null bitmap take no space.
 */
package cn.lanlarex.company.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;

import java.util.LinkedHashMap;

public class IconTextView extends TextView {

    /**
     * LinkedHashMap keeps insertion order, which is the left-to-right order in which icons are
     * measured and drawn.
     */
    private LinkedHashMap<Integer, Bitmap> iconMap = new LinkedHashMap<>();
    private Paint iconPaint;
    /**
     * Mirrors the value passed to setMaxLines; the default 0 means layoutTextHeight never
     * truncates.
     */
    private int maxLines;
    private int iconPadding;
    /**
     * Rebuilt on every measure in layoutTextHeight and read by drawText, getTextY and drawIcons.
     */
    private StaticLayout layout;
    private IconGravity iconGravity = IconGravity.TOP;

    public enum IconGravity {
        TOP, CENTER, BOTTOM
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * decodeResource returns null when the id cannot be decoded, for example 0, and setIcon then
     * keeps an empty slot.
     */
    private Bitmap loadIcon(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    public void setIconGravity(IconGravity iconGravity) {
        this.iconGravity = iconGravity;
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * The key fixes the icon's slot, and re-putting an existing key keeps its first position. A
     * null bitmap keeps the slot but draws nothing. The relayout and redraw are skipped only when
     * there was no icon before and there is none now.
     */
    public void setIcon(int key, int res) {
        if (iconMap == null) iconMap = new LinkedHashMap<>();
        Bitmap b = loadIcon(res);
        Bitmap tmp = iconMap.put(key, b);
        if (b == null && tmp == null) return;
        requestLayout();
        invalidate();
    }

    public void setIconPadding(float paddingDp) {
        // Stored in pixels; nothing relayouts here, so the new padding only shows after the next
        // measure.
        this.iconPadding = DensityUtils.dp2px(getContext(), paddingDp);
    }

    /**
     * Sums each non-null icon's width plus one iconPadding per icon, e.g. two 20px icons with 4px
     * padding give 48.
     */
    private int getIconWidth() {
        int iconTotalWidth = 0;
        for (int res : iconMap.keySet()) {
            Bitmap icon = iconMap.get(res);
            if (icon == null) continue;
            iconTotalWidth += icon.getWidth();
            iconTotalWidth += iconPadding;
        }
        return iconTotalWidth;
    }

    /**
     * Returns the tallest non-null icon, not a sum, because the icons sit side by side.
     */
    private int getIconHeight() {
        int iconTotalHeight = 0;
        for (int res : iconMap.keySet()) {
            Bitmap icon = iconMap.get(res);
            if (icon == null) continue;
            iconTotalHeight = Math.max(icon.getHeight(), iconTotalHeight);
        }
        return iconTotalHeight;
    }

    @TargetApi(16)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measurement is replaced below by the text-and-icon size computed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, width);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec) {
        TextPaint tp = getPaint();
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Desired width is the unwrapped text width plus icons and horizontal padding; AT_MOST
        // caps it, EXACTLY replaces it and UNSPECIFIED keeps it.
        width = (int) Math.ceil(getIconWidth() + tp.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        return width;
    }

    @TargetApi(16)
    private int measureHeight(int heightMeasureSpec, int width) {
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // layoutTextHeight also rebuilds the layout field, so the layout's width and line count
        // are fixed here for drawing.
        height = layoutTextHeight(width) + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        return height;
    }

    @TargetApi(16)
    private int layoutTextHeight(int width) {
        String text = getText().toString();
        // Width is the room left after icons and padding, capped at the one-line text width and
        // never below 0: with width 300, icons 48 and padding 20, 232px remain, so a 150px text
        // gets a 150px layout and the icons sit right after it.
        layout = new StaticLayout(text, getPaint(),
                (int) Math.max(0, Math.min(width - (getIconWidth() + getPaddingLeft() + getPaddingRight()), Math.ceil(getPaint().measureText(text)))),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);

        // Cut the text at the last allowed line and ellipsize it
        if (maxLines > 0 && maxLines < layout.getLineCount()) {
            // getLineStart(maxLines) is the first character past the allowed lines; ellipsizing to
            // 1px less than the cut text's width forces its tail to be replaced by an ellipsis.
            text = text.substring(0, layout.getLineStart(maxLines));
            text = (String) TextUtils.ellipsize(text, getPaint(), getPaint().measureText(text) - 1, TextUtils.TruncateAt.END);
            layout = new StaticLayout(text, getPaint(),
                    (int) Math.max(0, Math.min(width - (getIconWidth() + getPaddingLeft() + getPaddingRight()), Math.ceil(getPaint().measureText(text)))),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        }
        // Content height is the taller of the icon row and the text.
        return Math.max(getIconHeight(), layout.getHeight());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        drawIcons(canvas);
    }

    @TargetApi(16)
    private void drawText(Canvas canvas) {
        // Empty text draws nothing here, but drawIcons still runs.
        if (TextUtils.isEmpty(getText().toString())) return;
        canvas.save();
        canvas.translate(getPaddingLeft(), getTextY());
        layout.draw(canvas);
        canvas.restore();
    }

    private float getTextY() {
        int h = getMeasuredHeight();
        // Text is centred only when the measured height equals icon height plus padding, i.e. the
        // icons set the height; e.g. height 40, icons 30, padding 5 and 5, text 20 gives y =
        // (40-20-10)/2+5 = 10. Otherwise text starts at the top padding.
        if (h == getIconHeight() + getPaddingTop() + getPaddingBottom()) {
            return (h - layout.getHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        } else {
            return getPaddingTop();
        }
    }

    private void drawIcons(Canvas canvas) {
        // Icons start at the layout's right edge, which is the end of the text because the layout
        // width is capped to the text width; each icon is preceded by iconPadding.
        int offsetX = layout.getWidth() + getPaddingLeft();
        for (int res : iconMap.keySet()) {
            Bitmap icon = iconMap.get(res);
            if (icon == null) continue;
            offsetX += iconPadding;
            canvas.drawBitmap(icon, offsetX, getIconY(icon), iconPaint);
            offsetX += icon.getWidth();
        }
    }

    private int getIconY(Bitmap icon) {
        int h = getMeasuredHeight();
        // TOP aligns to the top padding, CENTER centres within the padded height, BOTTOM puts the
        // icon's bottom edge on the bottom padding.
        switch (iconGravity) {
            case TOP:
                return getPaddingTop();
            case CENTER:
                return (h - icon.getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
            case BOTTOM:
                return h - icon.getHeight() - getPaddingBottom();
            default:
                return getPaddingTop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
