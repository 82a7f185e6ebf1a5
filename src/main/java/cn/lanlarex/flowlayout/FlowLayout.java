/*
 * Measures and places children in rows. onMeasure walks the visible children once, wrapping when
 * the next one would overflow the width left after padding, and totals the row heights; onLayout
 * repeats the same fit test against the width it was given and positions each child. Both passes
 * read the shared fields itemExtra, lineExtra, maxLines and gravity, so each setter calls
 * requestLayout to rerun them. Children must carry MarginLayoutParams, which the layout-params
 * overrides ensure before any cast. calculateHeight gives callers the wrapped height for a given
 * width.
 */
package cn.lanlarex.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit.
 * itemExtra is the gap between items, lineExtra the gap between lines (both px); gravity places
 * each line (left by default, or centre / right); maxLines (0 = no limit) hides what does not fit.
 */
public class FlowLayout extends ViewGroup {
    private int gravity = Gravity.LEFT;
    private int itemExtra;
    private int lineExtra;
    /**
     * Lines are counted from 1; zero or a negative value means no limit, since both passes only
     * test maxLines > 0.
     */
    private int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setItemExtra(int itemExtra) {
        this.itemExtra = itemExtra;
        requestLayout();
    }

    public void setLineExtra(int lineExtra) {
        this.lineExtra = lineExtra;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    /** The height this layout takes at the given width (measures it). */
    public int calculateHeight(int width) {
        // An exact width with an unspecified height makes onMeasure wrap at that width and lets
        // resolveSize return the full wrapped height uncapped; it also overwrites the view's
        // current measured size.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, so every visible child lands on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, maxWidth = 0, height = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new line only when the current line already holds something, so a
            // child wider than the row still gets a line of its own. Example: available 100,
            // itemExtra 10, widths 40, 40, 40 give 40, then 90, then 140 > 100, so the third
            // wraps.
            if (lineWidth > 0 && lineWidth + itemExtra + w > available) {
                lines++;
                // lines counts finished lines; once it reaches maxLines the loop stops and the
                // line in progress is the last one measured, so maxLines 2 keeps rows one and two.
                if (maxLines > 0 && lines >= maxLines) {
                    break;
                }
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight + lineExtra;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? itemExtra : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is never closed inside the loop, so its width and height are added here.
        if (lineHeight > 0) {
            maxWidth = Math.max(maxWidth, lineWidth);
            height += lineHeight;
        } else if (lineHeight < 0 && height > 0) {
            height -= lineExtra;
        }
        // EXACTLY takes the given width; otherwise it is the widest line plus padding, capped by
        // the parent's size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Line breaks are recomputed here from the measured child sizes, with the same
        // first-child-always-fits test as onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int top = getPaddingTop();
        int lines = 0;
        int start = 0;
        while (start < count) {
            // collect one line
            int end = start, lineWidth = 0, lineHeight = 0;
            while (end < count) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    end++;
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (lineWidth > 0 && lineWidth + itemExtra + w > available) break;
                lineWidth += (lineWidth > 0 ? itemExtra : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                end++;
            }
            // Lines past maxLines are still walked so that their children get a zero-sized frame
            // at 0,0 instead of keeping an old position.
            boolean hidden = maxLines > 0 && lines >= maxLines;
            // Only the horizontal bits count; CENTER masks to CENTER_HORIZONTAL, and anything
            // besides centre or right stays at the left padding. Example: available 300 and a line
            // of 200 give an offset of 50 centred, 100 right.
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int left = getPaddingLeft();
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += (available - lineWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += available - lineWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (hidden) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + itemExtra;
            }
            top += lineHeight + lineExtra;
            lines++;
            // Forces progress by at least one child so the outer loop cannot spin on an empty
            // line.
            start = end == start ? end + 1 : end;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Rejecting other params makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts in both passes
     * valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
