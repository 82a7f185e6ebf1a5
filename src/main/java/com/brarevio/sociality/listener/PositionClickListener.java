/*
 * Turns a View click into a callback that also carries an int fixed at construction, so one
 * OnPositionClickListener can serve many views and tell them apart by that int.
 */
package com.brarevio.sociality.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int sourceId;
    final OnPositionClickListener listener;

    public PositionClickListener(OnPositionClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onPositionClick(sourceId, v);
    }


    public interface OnPositionClickListener {
        public void onPositionClick(int position, View view);
    }
}
