package cn.lanlarex.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Flow layout fed by a FlowAdapter. Each child's id is set to its adapter position, and that id is
 * how children are reused on refresh.
 */
public class UWFlowLayout extends FlowLayout {

    private FlowAdapter adapter;

    DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshChildren();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            refreshChildren();
        }
    };

    public UWFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UWFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter must be non-null. The observer is registered and the children are built at once.
     */
    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        refreshChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again the observer that onDetachedFromWindow dropped, and refreshes so the
        // children catch up with changes made while detached. Registering an observer that
        // setAdapter already registered throws, and then there is nothing to catch up.
        if (adapter == null) {
            return;
        }
        try {
            adapter.registerDataSetObserver(dataSetObserver);
        } catch (Exception e) {
            return;
        }
        refreshChildren();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering an observer that is not registered throws, and that exception is swallowed
        // here.
        try {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(dataSetObserver);
            }
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }

    private void refreshChildren() {
        FlowAdapter adapter = this.adapter;
        View v = null;
        if (adapter.getCount() == 0) {
            removeAllViews();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            v = findViewById(i);
            // A child is reused only when its view type still matches the item's. Otherwise the old
            // view is removed and a new one is inserted at index i in its place.
            if (v == null || adapter.getViewType(v) != adapter.getItemViewType(i)) {
                if (v != null)
                    removeView(v);
                v = obtainView(adapter, i);
                addView(v, i);
            } else {
                // The return value is ignored, so the adapter must bind data into the passed view
                // in place.
                adapter.getView(i, v, this);
            }
            v.setId(i);
        }
        removeExtraViews();
    }

    /**
     * Trims children beyond the item count. Example: with 5 children and 3 items, 2 views are
     * removed starting at index 3.
     */
    private void removeExtraViews() {
        if (getChildCount() == adapter.getCount())
            return;
        removeViews(adapter.getCount(), getChildCount() - adapter.getCount());
    }

    private View obtainView(FlowAdapter adapter, int i) {
        return adapter.getView(i, null, this);
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    public static abstract class FlowAdapter extends BaseAdapter {

        public OnItemClickListener itemClickListener;

        public int getViewType(View v) {
            return 0;
        }

        public void setOnItemClickListener(OnItemClickListener virefiedClickListener) {
            this.itemClickListener = virefiedClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position, View view);
        }
    }
}
