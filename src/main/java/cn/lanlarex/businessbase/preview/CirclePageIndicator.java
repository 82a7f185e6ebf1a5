/*
 * Draws one dot per page, centered horizontally in the view, and fills the dot of the selected
 * page. It listens to the attached ViewPager's page changes and redraws on each selection. The dot
 * count comes from a fixed value if one was given, otherwise from the adapter at draw time.
 */
package cn.lanlarex.businessbase.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, the current page's dot filled. The count is the adapter's, or
 * the one given to setViewPager (for pagers that loop over more pages than they show).
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    /**
     * -1 means no fixed count, so getCount asks the adapter.
     */
    private int count = -1;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(0x88FFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, -1);
    }

    public void setViewPager(ViewPager pager, int count) {
        // Detaches from the previous pager so its page changes no longer move these dots.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        this.count = count;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        if (count >= 0) return count;
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot plus vertical padding, with one extra pixel for rounding; the width
        // is left to the parent's spec.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = getCount();
        if (n <= 0) return;
        // Dot centers are three radii apart, leaving one radius of space between dots. Example:
        // density 2 gives a radius of 6 px, so 4 dots span 54 px and in a 300 px wide view start
        // at x = 123.
        float gap = radius * 3;
        float total = (n - 1) * gap;
        float startX = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        // The modulo maps a looping pager's position onto the shown dots, e.g. position 7 with 3
        // dots fills dot 1.
        int selected = current % n;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, i == selected ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
