/*
 * Tracks a RecyclerView's scroll state and, each time scrolling stops, asks an EdgeChecker whether
 * the list is at its top or bottom, then reports that to an OnScrollIdleListener. Listeners added
 * through addScrollListener go into one list. A single RecyclerView.OnScrollListener, installed on
 * the first registration, forwards each scroll event to that list in registration order.
 * attachToRecyclerView registers the listener that updates the scrolling flag and runs the idle
 * edge check. The checker and idle listener are read when events arrive, so they may be set before
 * or after attaching.
 */
package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecyclerScrollHelper {

    /**
     * Consulted only when the view goes idle and locationListener is set; null turns edge
     * notifications off.
     */
    private EdgeChecker edgeChecker;
    private OnScrollIdleListener locationListener;
    /**
     * True for any non-idle state (dragging or settling) and false once the view goes idle.
     */
    private boolean scrolling;
    /**
     * Created on the first non-null registration and null until then; duplicates are kept, so a
     * listener added twice is called twice per event.
     */
    private List<OnRecyclerViewScrollListener> listeners;
    /**
     * A non-null value means the dispatcher is installed, which stops later calls from replacing
     * the view's scroll listener.
     */
    RecyclerView.OnScrollListener internalScrollListener;

    public void setEdgeChecker(EdgeChecker onScrollManagerLocation) {
        this.edgeChecker = onScrollManagerLocation;
    }

    public void setLocationListener(OnScrollIdleListener onRecyclerViewScrollLocationListener) {
        this.locationListener = onRecyclerViewScrollLocationListener;
    }

    public interface EdgeChecker {
        boolean isAtBottom(RecyclerView view);

        boolean isAtTop(RecyclerView view);
    }


    public void attachToRecyclerView(RecyclerView recyclerView) {
        addScrollListener(recyclerView, new OnRecyclerViewScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Top is checked before bottom, so a list that sits at both edges gets
                // onTopWhenScrollIdle and then onBottomWhenScrollIdle in the same idle event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    // Without an idle listener no edge check runs, so the checker is not called.
                    if (locationListener != null) {
                        notifyTopIfAtEdge(recyclerView);
                        notifyBottomIfAtEdge(recyclerView);
                    }
                } else {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            private void notifyBottomIfAtEdge(RecyclerView recyclerView) {
                if (edgeChecker != null) {
                    if (edgeChecker.isAtBottom(recyclerView)) {
                        locationListener.onBottomWhenScrollIdle(recyclerView);
                    }
                }
            }

            private void notifyTopIfAtEdge(RecyclerView recyclerView) {
                if (edgeChecker != null) {
                    if (edgeChecker.isAtTop(recyclerView)) {
                        locationListener.onTopWhenScrollIdle(recyclerView);
                    }
                }
            }
        });
    }


    /**
     * A null listener is ignored entirely; it neither creates the list nor installs the
     * dispatcher.
     */
    public void addScrollListener(RecyclerView recyclerView, OnRecyclerViewScrollListener scrollListener) {
        if (scrollListener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(scrollListener);
            installScrollDispatcher(recyclerView);
        }
    }

    // Installs a single RecyclerView listener that forwards events to all registered listeners.
    private void installScrollDispatcher(RecyclerView recyclerView) {
        // Only the first RecyclerView passed gets the dispatcher; on later calls the argument is
        // ignored, and their listeners hear that first view's events.
        if (internalScrollListener == null) {
            recyclerView.setOnScrollListener(internalScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Walks the live list, whose iterator fails fast, so adding a listener from
                    // inside a callback throws ConcurrentModificationException.
                    Iterator<OnRecyclerViewScrollListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        OnRecyclerViewScrollListener listener = iterator.next();
                        listener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Iterator<OnRecyclerViewScrollListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        OnRecyclerViewScrollListener listener = iterator.next();
                        listener.onScrolled(recyclerView, dx, dy);
                    }
                }
            });
        }
    }

}
