/*
 * A LinearLayout panel meant to be a direct child of HoverViewContainer: it keeps the fractions of
 * the container's height where its top sits in the FILL and HOVER states, and passes state reads,
 * state changes and listener registration on to that parent.
 */
package com.cms.map.hover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HoverView extends LinearLayout {

    /**
     * Fraction of the container's measured height used for FILL; in a 1000 px container the top
     * lands at 100 px.
     */
    private float topFill = 0.1f;
    private float topHover = 0.5f;

    public float getTopFill() {
        return topFill;
    }

    public void setTopFill(float topFill) {
        this.topFill = topFill;
    }

    public float getTopHover() {
        return topHover;
    }

    public void setTopHover(float topHover) {
        this.topHover = topHover;
    }

    public HoverViewContainer getContainer() {
        if (getParent() instanceof HoverViewContainer)
            return (HoverViewContainer) getParent();

        return null;
    }

    public ViewState getState() {
        if (getContainer() != null) {
            return getContainer().getState();
        }
        else {
            return ViewState.CLOSE;
        }
    }

    /**
     * Needs a HoverViewContainer parent; without one getContainer() returns null and this call
     * throws, as does changeState below.
     */
    public void setOnStateChangedListener(HoverViewContainer.OnStateChangedListener listener) {
        getContainer().setOnStateChangedListener(listener);
    }

    /**
     * Moves the view to the given state through its container.
     */
    public void changeState(ViewState state) {
        getContainer().changeState(state);
    }

    protected HoverView() {
        super(null);
    }

    public HoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
