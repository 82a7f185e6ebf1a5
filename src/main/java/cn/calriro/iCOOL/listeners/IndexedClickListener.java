/*
 * Passes View clicks on to a handler together with a fixed sourceId given at construction, so one
 * handler can serve many views and tell them apart by that id.
 */
package cn.calriro.iCOOL.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final int sourceId;
    final IndexedClickHandler listener;

    public IndexedClickListener(IndexedClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public interface IndexedClickHandler {
        void onIndexedClick(int sourceId, View view);
    }

    @Override
    public void onClick(View view) {
        listener.onIndexedClick(sourceId, view);
    }
}
