/*
 * Draws a TextView's text followed by a row of bitmap icons to its right, in place of TextView's
 * own drawing. Icons sit in an insertion-ordered map keyed by caller-chosen ints; addIcon and
 * removeIcon change it and request a new layout. onMeasure sizes the view from the full one-line
 * text width plus icons and paddings. It then lays the text out in the width left beside the
 * icons, cut to maxLines with an ellipsis. onDraw rebuilds that layout from the stored width,
 * draws it, and then draws each icon after the text's right edge, placed vertically by
 * iconGravity.
 */
package com.brarevio.infoflow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    /**
     * Insertion order is the left-to-right drawing order, and replacing an existing key keeps its
     * place. Null bitmaps can be stored and are skipped when measuring and drawing.
     */
    private LinkedHashMap<Integer, Bitmap> icons;
    /**
     * Used only for drawBitmap; text is measured and drawn with getPaint().
     */
    private Paint paint;
    private IconGravity iconGravity = IconGravity.CENTER;
    /**
     * Kept here because layoutText truncates the text itself. It stays 0, meaning no limit, until
     * setMaxLines is called.
     */
    private int maxLines;           // 最大行数限制
    private int iconPadding;        // 图标间距
    /**
     * Rebuilt on every measure and draw. drawIcons and getTextY read it, so the text must be laid
     * out before icons are placed.
     */
    private StaticLayout textLayout;// 文字布局
    /**
     * Set in onMeasure and reused by drawText as the layout width.
     */
    private int measuredWidth;      // 测量宽度
    private int measuredHeight;     // 测量高度

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        initPaint();
        // This is TextView's own setting; the text actually drawn gets its ellipsis in layoutText.
        setEllipsize(TextUtils.TruncateAt.END);//设置默认的省略号位置
        // Default gap placed before every icon, including the first one after the text.
        iconPadding = DensityUtils.dip2px(getContext(), 5);
        icons = new LinkedHashMap<>();
    }

    private void initPaint() {
        paint = new Paint();
    }

    private Bitmap loadBitmap(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId);
    }

    //-----属性设置----------------------------------------------------------------------------------

    public void setIconGravity(IconGravity iconGravity) {
        this.iconGravity = iconGravity;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Stored before delegating so that the next measure uses the new limit.
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    //All icons are stored inside a LinkedHashMap

    /**
     * 根据键添加图标
     */
    public void addIcon(int key, int iconResId) {
        if (null == icons) {
            icons = new LinkedHashMap<>();
        }
        // decodeResource returns null for a resource it cannot decode, and that null is still
        // stored under the key.
        Bitmap bitmap = loadBitmap(iconResId);
        // Putting an existing key replaces its bitmap. Remeasure and redraw when a bitmap was added
        // or replaced, as the icons count in the view's size.
        Bitmap result = icons.put(key, bitmap);
        if (null != bitmap || null != result) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * 根据键删除图标
     */
    public void removeIcon(int key) {
        // Only a stored non-null bitmap is recycled and triggers relayout; removing a null entry
        // just drops the key. Recycling frees the pixels, so the bitmap must not be drawn anywhere
        // after removal.
        if (null != icons && icons.containsKey(key)) {
            Bitmap icon = icons.remove(key);
            if (null != icon) {
                icon.recycle();
                requestLayout();
                invalidate();
            }
        }
    }

    /**
     * 设置图标间隔
     */
    public void setIconPadding(float padding) {
        // Does not request a layout, so the new gap applies from the next measure and draw.
        iconPadding = DensityUtils.dip2px(getContext(), padding);
    }

    private int getIconWidth() {
        // Adds each non-null icon's width plus one iconPadding per icon. For example, two 20 px
        // icons with 5 px padding give 50.
        int iconWidth = 0;
        for (int k : icons.keySet()) {
            Bitmap icon = icons.get(k);
            if (null == icon) {
                continue;
            }
            iconWidth += icon.getWidth();
            iconWidth += iconPadding;
        }
        return iconWidth;
    }

    private int getIconHeight() {
        // Height of the tallest non-null icon, or 0 when there are none.
        int iconHeight = 0;
        for (int k : icons.keySet()) {
            Bitmap icon = icons.get(k);
            if (null == icon) {
                continue;
            }
            iconHeight = Math.max(icon.getHeight(), iconHeight);
        }
        return iconHeight;
    }

    //---------测量--------------------------------------------------------------------------------------

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first and its result is then overridden. measureHeight uses the
        // width just computed, so width must be measured first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec, measuredWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int widthMeasureSpec) {
        TextPaint textPaint = getPaint();
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // The natural width keeps the whole text on one line. For example, icons of 50 px and text
        // of 100.4 px with no padding give ceil(150.4) = 151. Under AT_MOST 120 this becomes 120,
        // under EXACTLY it becomes the spec size, and under UNSPECIFIED it stays 151.
        result = (int) Math.ceil(getIconWidth() + textPaint.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight());

        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int measureHeight(int heightMeasureSpec, int width) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Content height plus vertical padding, clamped by the spec the same way as the width.
        result = computeHeight(width) + getPaddingTop() + getPaddingBottom();
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    private int computeHeight(int width) {
        int textHeight;
        // Side effect: stores textLayout for this width, which getTextY and drawIcons rely on
        // later.
        layoutText(width);
        textHeight = textLayout.getHeight();
        return Math.max(getIconHeight(), textHeight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void layoutText(int width) {
        String srcText = getText().toString();
        // The text width is the room left beside the icons and padding, capped at the text's
        // one-line width and never below 0.
        textLayout = new StaticLayout(
                srcText,
                getPaint(),
                (int) Math.max(0, Math.min(
                        width - getIconWidth() - getPaddingLeft() - getPaddingRight(),
                        Math.ceil(getPaint().measureText(srcText)))),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                true);
        // Truncates only when a positive limit is set and the layout has more lines than that
        // limit.
        if (maxLines > 0
                && maxLines < textLayout.getLineCount()) {
            // Start offset of the first line past the limit. With maxLines 2 this is where line
            // index 2 begins, so the text of the first two lines is kept.
            int end = textLayout.getLineStart(maxLines);
            srcText = srcText.substring(0, end);
            // Asking for 1 px less than the kept text's one-line width makes the string too wide,
            // so ellipsize shortens it and ends it with an ellipsis.
            srcText = (String) TextUtils.ellipsize(
                    srcText,
                    getPaint(),
                    getPaint().measureText(srcText) - 1,
                    TextUtils.TruncateAt.END
            );
            // Rebuilt from the shortened text, so the measured height and the drawn text both come
            // from the cut version.
            textLayout = new StaticLayout(
                    srcText,
                    getPaint(),
                    (int) Math.max(0, Math.min(width - getIconWidth() - getPaddingLeft() - getPaddingRight(), Math.ceil(getPaint().measureText(srcText)))),
                    Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(),
                    getLineSpacingExtra(),
                    true);
        }
    }

    //----------绘制-------------------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only textLayout is drawn. Text goes first because
        // drawIcons positions the icons from its width.
        drawText(canvas);
        drawIcons(canvas);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void drawText(Canvas canvas) {
        // Lays the text out again with the width stored by the last onMeasure, so text changed
        // after measuring is redrawn within the old size.
        layoutText(measuredWidth);
        canvas.save();
        canvas.translate(getPaddingLeft(), getTextY());
        textLayout.draw(canvas);
        canvas.restore();
    }

    private float getTextY() {
        int viewHeight = getMeasuredHeight();
        // When the height equals the icons plus padding, the icons set the height and the text is
        // centred. For example, icon 40, text 30 and no padding give (40 - 30) / 2 = 5. Otherwise
        // the text starts at the top padding.
        if (viewHeight == getIconHeight() + getPaddingTop() + getPaddingBottom()) {
            return (viewHeight - textLayout.getHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        } else {
            return getPaddingTop();
        }
    }

    private void drawIcons(Canvas canvas) {
        // Icons start at the text layout's right edge, not the view's, so they follow the text
        // directly.
        int left = textLayout.getWidth() + getPaddingLeft();
        for (int k : icons.keySet()) {
            Bitmap icon = icons.get(k);
            if (null == icon) {
                continue;
            }
            // The gap before each icon matches the per-icon padding counted in getIconWidth.
            left += iconPadding;
            canvas.drawBitmap(icon, left, getIconTop(icon), paint);
            left += icon.getWidth();
        }
    }

    private int getIconTop(Bitmap icon) {
        int result;
        int measuredHeight = getMeasuredHeight();// 控件高
        switch (iconGravity) {
            case TOP:
                result = getPaddingTop();
                break;
            case CENTER:
                // Centres the icon in the padded area. For example, height 60, icon 20 and padding
                // 5 top and bottom give (60 - 20 - 10) / 2 + 5 = 20.
                result = (measuredHeight - icon.getHeight() - getPaddingTop() - getPaddingBottom()) / 2
                        + getPaddingTop();// measuredHeight - icon.getHeight() 图标偏下高度  /2 图标距离最顶端距离
                break;
            case BOTTOM:
                // The icon's bottom edge rests on the bottom padding.
                result = measuredHeight - icon.getHeight() - getPaddingBottom();
                break;
            default:
                result = getPaddingTop();
                break;
        }
        return result;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public enum IconGravity {
        TOP,
        CENTER,
        BOTTOM
    }
}
