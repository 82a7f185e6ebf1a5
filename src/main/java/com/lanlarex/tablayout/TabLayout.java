/*
 * Subclass of the support TabLayout that keeps its own copy of every listener added or removed
 * through it. setmSelectedTab uses that copy: it clears the base class's listeners, selects the
 * tab, then registers the saved ones again, so the selection runs no listener callbacks. The
 * overridden add, remove and clear keep the copy in step with the base class.
 */
package com.lanlarex.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The design library's TabLayout with a public selectTab and ways to change the selected tab
 * without telling the listeners: setmSelectedTab selects silently, setSelectedTabView and
 * updateSelectedTab only move the indicator and the selected text.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    /**
     * A copy of the registered listeners, so they can be restored after the base list is cleared.
     */
    private final ArrayList<BaseOnTabSelectedListener> listeners = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void selectTab(Tab tab) {
        if (tab != null) {
            tab.select();
        }
    }

    public void setmSelectedTab(Tab tab) {
        if (tab == null) return;
        ArrayList<BaseOnTabSelectedListener> saved = new ArrayList<>(listeners);
        // super is called directly, so the copy above keeps its entries for re-adding.
        super.clearOnTabSelectedListeners();
        tab.select();
        for (BaseOnTabSelectedListener listener : saved) {
            // Re-added through super rather than the override, so the copy gets no duplicates. The
            // original registration order is kept.
            super.addOnTabSelectedListener(listener);
        }
    }

    public void setSelectedTabView(int position) {
        // An offset of 0 with updateSelectedText true moves the indicator and the highlighted text
        // to that position without selecting a tab.
        setScrollPosition(position, 0f, true);
    }

    public void updateSelectedTab(int position) {
        setScrollPosition(position, 0f, true);
    }

    @Override
    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        // Null and duplicates stay out of the copy, but the base class still receives the call.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        super.addOnTabSelectedListener(listener);
    }

    @Override
    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        listeners.remove(listener);
        super.removeOnTabSelectedListener(listener);
    }

    @Override
    public void clearOnTabSelectedListeners() {
        listeners.clear();
        super.clearOnTabSelectedListeners();
    }
}
