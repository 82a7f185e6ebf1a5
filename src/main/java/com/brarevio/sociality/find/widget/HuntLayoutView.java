/*
 * A ViewGroup that flows its children into lines, rows when orientation is 0 and columns
 * otherwise, starting a new line when a child would pass the available size or its layout params
 * ask for one. onMeasure does all the placement: it measures each child, stores its left and top
 * in the child's LayoutParams, and sizes the group from the longest line and the end of the last
 * line. onLayout only places children at those stored positions, so it relies on a measure pass
 * having run first. Spacing comes from a child's own params, else from the group's attributes, and
 * debugDraw makes drawChild overlay spacing and new-line marks.
 */
package com.brarevio.sociality.find.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.sociality.StyleableRes;

public class HuntLayoutView extends ViewGroup {

  private int horizontalSpacing = 0;
  private int verticalSpacing = 0;
  // 0 lays children out in rows, any other value in columns
  private int orientation = 0;
  /**
   * Set from the debugDraw attribute; turns on the overlay drawn in drawSpacingDebug.
   */
  private boolean debugDraw = false;

  public HuntLayoutView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size;
    int mode;
    // Room left inside the padding; the one along the line direction becomes size below.
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) -
        getPaddingRight() - getPaddingLeft();
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) -
        getPaddingTop() - getPaddingBottom();
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int length = 0;
    int height = 0;

    // lineLength and lineHeight include spacing, lineThickness does not
    int lineLength = 0;
    int lineHeight = 0;
    int lineThickness = 0;
    // Offset of the current line across the flow: the sum of lineHeight over all earlier lines.
    int currentLinePosition = 0;
    // controlMaxLength is the furthest any child ends along a line; controlMaxHeight is where the
    // current line's thickest child ends across the flow.
    int controlMaxLength = 0;
    int controlMaxHeight = 0;

    if (orientation == 0) {
      size = sizeWidth;
      mode = modeWidth;
    } else {
      size = sizeHeight;
      mode = modeHeight;
    }
    final int count = getChildCount();
    for (int index = 0; index < count; ++index) {
      View child = getChildAt(index);
      // Gone children take no room and never start a new line.
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      // The cast relies on checkLayoutParams and the generateLayoutParams overrides giving each
      // child this LayoutParams class.
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      // Each child is measured against the group's own specs less its padding, not against the
      // room left on the line.
      final int widthSpec = getChildMeasureSpec(widthMeasureSpec,
          getPaddingLeft() + getPaddingRight(), lp.width);
      final int heightSpec = getChildMeasureSpec(heightMeasureSpec,
          getPaddingTop() + getPaddingBottom(), lp.height);
      child.measure(widthSpec, heightSpec);

      int horizontalSpacing = resolveHorizontalSpacing(lp);
      int verticalSpacing = resolveVerticalSpacing(lp);
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      // length runs along the line, height across it; spacing is swapped to match
      if (orientation == 0) {
        length = childWidth;
        height = childHeight;
      } else {
        length = childHeight;
        height = childWidth;
        int swap = horizontalSpacing;
        horizontalSpacing = verticalSpacing;
        verticalSpacing = swap;
      }

      // lineEnd is where this child would end; lineLength adds spacing for the next child. With
      // spacing 10 and widths 50 and 60: lineEnd 50 then lineLength 60, then lineEnd 120 and
      // lineLength 130.
      int lineEnd = lineLength + length;
      lineLength = lineEnd + horizontalSpacing;

      boolean isNewLine = lp.newLine;
      // Trailing spacing isn't counted, so with size 120 the 60-wide child above, ending at 120,
      // still fits; with UNSPECIFIED only newLine can wrap.
      if (mode != MeasureSpec.UNSPECIFIED && lineEnd > size) {
        isNewLine = true;
      }
      if (isNewLine) {
        // For the first visible child lineHeight is still 0, so a forced or overflow break there
        // adds no gap.
        currentLinePosition = currentLinePosition + lineHeight;

        lineThickness = height;
        lineEnd = length;
        lineHeight = height + verticalSpacing;
        lineLength = lineEnd + horizontalSpacing;
      }
      // lineHeight keeps the thickest child plus its spacing for the next line's offset;
      // lineThickness drops the spacing so the last line adds none to the group size.
      lineHeight = Math.max(lineHeight, height + verticalSpacing);
      lineThickness = Math.max(lineThickness, height);
      if (orientation == 0) {
        // lineEnd - length is the child's start along the row.
        lp.setPosition(getPaddingLeft() + lineEnd - length,
            getPaddingTop() + currentLinePosition);
      } else {
        // In columns length is childHeight, so lineEnd - childHeight is the child's top.
        lp.setPosition(
            getPaddingLeft() + currentLinePosition,
            getPaddingTop() + lineEnd - childHeight
        );
      }
      controlMaxLength = Math.max(controlMaxLength, lineEnd);
      // Overwritten for each child, so after the loop it is the last line's offset plus its
      // thickness.
      controlMaxHeight = currentLinePosition + lineThickness;
    }

    // In rows length is horizontal, so left and right padding go on it; in columns they go on the
    // thickness.
    if (orientation == 0) {
      controlMaxLength += getPaddingLeft() + getPaddingRight();
      controlMaxHeight += getPaddingBottom() + getPaddingTop();
    } else {
      controlMaxLength += getPaddingBottom() + getPaddingTop();
      controlMaxHeight += getPaddingLeft() + getPaddingRight();
    }
    if (orientation == 0) {
      setMeasuredDimension(resolveSize(controlMaxLength, widthMeasureSpec),
          resolveSize(controlMaxHeight, heightMeasureSpec));
    } else {
      // In columns the line length is vertical, so it resolves against the height spec.
      setMeasuredDimension(resolveSize(controlMaxHeight, widthMeasureSpec),
          resolveSize(controlMaxLength, heightMeasureSpec));
    }
  }

  private int resolveVerticalSpacing(LayoutParams lp) {
    int verticalSpacing;
    // A per-child value wins; NO_SPACING (-1) falls back to the group's spacing.
    if (lp.hasVerticalSpacing()) {
      verticalSpacing = lp.verticalSpacing;
    } else {
      verticalSpacing = this.verticalSpacing;
    }
    return verticalSpacing;
  }

  private int resolveHorizontalSpacing(LayoutParams lp) {
    int horizontalSpacing;
    if (lp.hasHorizontalSpacing()) {
      horizontalSpacing = lp.horizontalSpacing;
    } else {
      horizontalSpacing = this.horizontalSpacing;
    }
    return horizontalSpacing;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      // The l, t, r, b arguments aren't used; positions come from LayoutParams, relative to this
      // group.
      child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(),
          lp.top + child.getMeasuredHeight());
    }
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    // The overlay is drawn after the child so it lies on top.
    boolean more = super.drawChild(canvas, child, drawingTime);
    drawSpacingDebug(canvas, child);
    return more;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    // When this is false, ViewGroup converts the params through
    // generateLayoutParams(ViewGroup.LayoutParams) before adding the child.
    return p instanceof LayoutParams;
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
    return new LayoutParams(getContext(), attributeSet);
  }

  @Override
  protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
    return new LayoutParams(layoutParams);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.HuntLayoutView);
    try {
      horizontalSpacing = a.getDimensionPixelSize(StyleableRes.HuntLayoutView_horizontalSpacing,
          0);
      verticalSpacing = a.getDimensionPixelSize(StyleableRes.HuntLayoutView_verticalSpacing, 0);
      orientation = a.getInteger(StyleableRes.HuntLayoutView_orientation, 0);
      debugDraw = a.getBoolean(StyleableRes.HuntLayoutView_debugDraw, false);
    } finally {
      // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
      a.recycle();
    }
  }

  private void drawSpacingDebug(Canvas canvas, View child) {
    if (!debugDraw) {
      return;
    }
    // Fresh paints on each call, that is for every child on every draw while debugDraw is on.
    Paint spacingChildPaint = createPaint(Color.YELLOW);
    Paint spacingViewGroupPaint = createPaint(Color.GREEN);
    Paint newLinePaint = createPaint(Color.RED);
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    // A per-child spacing is drawn yellow, the group spacing green; an unset child spacing is -1,
    // so the test fails and the group value is tried.
    if (lp.horizontalSpacing > 0) {
      float x1 = child.getRight();
      float y1 = child.getTop() + child.getHeight() / 2f;
      float x2 = x1 + lp.horizontalSpacing;
      float y2 = y1;

      canvas.drawLine(x1, y1, x2, y2, spacingChildPaint);

      // Two short strokes at the line's end form the arrowhead.
      canvas.drawLine(x2 - 4f, y1 - 4f, x2, y1, spacingChildPaint);
      canvas.drawLine(x2 - 4f, y1 + 4f, x2, y1, spacingChildPaint);
    } else if (horizontalSpacing > 0) {
      float x1 = child.getRight();
      float y1 = child.getTop() + child.getHeight() / 2f;
      float x2 = x1 + horizontalSpacing;
      float y2 = y1;

      canvas.drawLine(x1, y1, x2, y2, spacingViewGroupPaint);

      canvas.drawLine(x2 - 4f, y1 - 4f, x2, y1, spacingViewGroupPaint);
      canvas.drawLine(x2 - 4f, y1 + 4f, x2, y1, spacingViewGroupPaint);
    }
    // The same arrow, drawn downward from the child's bottom edge for vertical spacing.
    if (lp.verticalSpacing > 0) {
      float x1 = child.getLeft() + child.getWidth() / 2f;
      float y1 = child.getBottom();
      float x2 = x1;
      float y2 = y1 + lp.verticalSpacing;
      canvas.drawLine(x1, y1, x2, y2, spacingChildPaint);

      canvas.drawLine(x1 - 4f, y2 - 4f, x1, y2, spacingChildPaint);
      canvas.drawLine(x1 + 4f, y2 - 4f, x1, y2, spacingChildPaint);
    } else if (verticalSpacing > 0) {
      float x1 = child.getLeft() + child.getWidth() / 2f;
      float y1 = child.getBottom();
      float x2 = x1;
      float y2 = y1 + verticalSpacing;

      canvas.drawLine(x1, y1, x2, y2, spacingViewGroupPaint);

      canvas.drawLine(x1 - 4f, y2 - 4f, x1, y2, spacingViewGroupPaint);
      canvas.drawLine(x1 + 4f, y2 - 4f, x1, y2, spacingViewGroupPaint);
    }
    // Red tick on the leading edge of a child that forces a new line: vertical at its left in
    // rows, horizontal at its top in columns.
    if (lp.newLine) {
      if (orientation == 0) {
        float x1 = child.getLeft();
        float y1 = child.getTop() + child.getHeight() / 2f;
        float x2 = x1;
        float y2 = y1;
        canvas.drawLine(x1, y1 - 6f, x2, y2 + 6f, newLinePaint);
      } else {
        float x1 = child.getLeft() + child.getWidth() / 2f;
        float y1 = child.getTop();
        float x2 = x1;
        float y2 = y1;
        canvas.drawLine(x1 - 6f, y1, x2 + 6f, y2, newLinePaint);
      }
    }
  }

  private Paint createPaint(int color) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(2f);

    return paint;
  }

  public static class LayoutParams extends ViewGroup.LayoutParams {
    /**
     * -1 marks a spacing not set on the child, so the group's spacing applies.
     */
    private static int NO_SPACING = -1;
    /**
     * Written by onMeasure through setPosition and read by onLayout, in pixels relative to the
     * group.
     */
    private int left;
    private int top;
    private int verticalSpacing = NO_SPACING;
    private int horizontalSpacing = NO_SPACING;
    private boolean newLine = false;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);

      readAttributes(context, attributeSet);
    }

    /**
     * Only width and height are copied; spacings stay NO_SPACING and newLine stays false.
     */
    public LayoutParams(ViewGroup.LayoutParams layoutParams) {
      super(layoutParams);
    }

    public boolean hasHorizontalSpacing() {
      return this.horizontalSpacing != NO_SPACING;
    }

    public boolean hasVerticalSpacing() {
      return this.verticalSpacing != NO_SPACING;
    }

    public void setPosition(int left, int top) {
      this.left = left;
      this.top = top;
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
      final TypedArray a = context.obtainStyledAttributes(
          attributeSet, StyleableRes.HuntLayoutView_LayoutParams);
      try {
        // An attribute left out of XML keeps NO_SPACING, so the group's spacing is used for it.
        horizontalSpacing = a.getDimensionPixelSize(
            StyleableRes.HuntLayoutView_LayoutParams_layout_horizontalSpacing, NO_SPACING);
        verticalSpacing = a.getDimensionPixelSize(
            StyleableRes.HuntLayoutView_LayoutParams_layout_verticalSpacing, NO_SPACING);
        newLine = a.getBoolean(
            StyleableRes.HuntLayoutView_LayoutParams_layout_newLine, false);
      } finally {
        a.recycle();
      }
    }
  }
}
