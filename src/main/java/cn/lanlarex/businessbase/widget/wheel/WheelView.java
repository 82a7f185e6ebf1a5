/*
 * Shows a scrolling list three rows tall, snaps it to whole rows and tracks which row sits in the
 * middle. setItems rebuilds one TextView per row and fixes the row height from the first one.
 * Scrolling updates selectedIndex and the row colours as it goes. After a touch ends, scrollerTask
 * polls every 100 ms until the scroll stops, then snaps to the nearest row and tells the listener.
 * selectedIndex counts the leading padding row, and getSeletedIndex and setSeletion convert to and
 * from list positions.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. One empty row pads each end (the offset), so the selected row
 * sits in the middle of three; the listener gets the padded index, that is the list position plus
 * the offset, and the item. setSeletion takes the list position.
 */
public class WheelView extends ScrollView {
    private static final int OFFSET = 1;
    /**
     * Three rows are visible: the selected row plus one row above and one below. The view's height
     * is set to itemHeight times this count.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    /**
     * Index into items, which includes the padding row, so 1 is the first real item.
     */
    private int selectedIndex = OFFSET;
    /**
     * Scroll position seen on the previous poll. When two polls 100 ms apart agree, the scroll is
     * taken as finished.
     */
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // There is nothing to snap to until setItems has measured a row.
            if (itemHeight == 0) return;
            int y = getScrollY();
            if (y != initialY) {
                initialY = y;
                postDelayed(this, 100);
                return;
            }
            // Example with itemHeight 100: y 260 gives remainder 60, which is over half a row, so
            // the view scrolls to 300 and selects 2 + 1 + 1 = 4, list position 3. y 230 scrolls
            // back to 200 and selects 3.
            int remainder = y % itemHeight;
            int divided = y / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + OFFSET;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, y - remainder + itemHeight);
                selectedIndex = divided + OFFSET + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, y - remainder);
                selectedIndex = divided + OFFSET;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> list) {
        items.clear();
        // Padding rows at both ends let the first and last items reach the middle row.
        for (int i = 0; i < OFFSET; i++) items.add("");
        if (list != null) items.addAll(list);
        for (int i = 0; i < OFFSET; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Every new list resets the selection and the scroll to the first item.
        selectedIndex = OFFSET;
        scrollTo(0, 0);
        refreshItemViews();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row created is measured. Its height, padding included, becomes the height
        // of every row and sets this view to three rows tall, reusing any layout params already
        // set.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = tv.getMeasuredHeight();
            views.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setLayoutParams(getLayoutParams() == null
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * DISPLAY_COUNT)
                    : resize(getLayoutParams()));
        }
        return tv;
    }

    private android.view.ViewGroup.LayoutParams resize(android.view.ViewGroup.LayoutParams params) {
        params.height = itemHeight * DISPLAY_COUNT;
        return params;
    }

    private void refreshItemViews() {
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0) return;
        int remainder = t % itemHeight;
        int divided = t / itemHeight;
        // Uses the same rounding as scrollerTask but does not snap, so the highlight follows the
        // finger; the listener is not called here.
        selectedIndex = (remainder > itemHeight / 2 ? divided + 1 : divided) + OFFSET;
        refreshItemViews();
    }

    /** Selects the item at the list position. */
    public void setSeletion(final int position) {
        // The index, highlight and listener update at once, and the listener gets the padded
        // index. The scroll is posted to run on a later pass of the UI thread, and the
        // onScrollChanged it causes recomputes the same index.
        selectedIndex = position + OFFSET;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
        refreshItemViews();
        onSelectedCallBack();
    }

    public String getSeletedItem() {
        // With an empty or null list, only padding rows exist, and this returns an empty string.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public int getSeletedIndex() {
        return selectedIndex - OFFSET;
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel a third of the normal distance.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each release restarts the polling. The pending task is removed so only one copy runs,
        // and the current scroll becomes the baseline it compares against.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollerTask);
            initialY = getScrollY();
            postDelayed(scrollerTask, 100);
        }
        return super.onTouchEvent(ev);
    }
}
