// Stand-in for flyco's SlidingTabLayout: a horizontally scrolling tab strip, one tab a page of the
// ViewPager it is set to.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    /**
     * The tl_ layout attributes are not read in this stub, unlike flyco's SlidingTabLayout, which
     * styles its tabs and draws an indicator from them; this strip draws no indicator.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One tab a page, titled by the adapter; a tap shows its page, the current page's tab is bold. */
    public void setViewPager(final ViewPager vp) {
        removeAllViews();
        final LinearLayout tabs = new LinearLayout(getContext());
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        PagerAdapter adapter = vp.getAdapter();
        // A ViewPager without an adapter just leaves the strip empty in this stub, whereas flyco's
        // setViewPager throws IllegalStateException for a null ViewPager or adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER_VERTICAL);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        });
        select(tabs, vp.getCurrentItem());
    }

    private static void select(LinearLayout tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
