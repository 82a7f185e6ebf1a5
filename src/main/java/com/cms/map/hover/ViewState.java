/*
 * Turns each of three panel positions into a top offset in pixels, as a fraction of the
 * container's measured height: FILL and HOVER use the panel's own fractions, and CLOSE uses 1.0,
 * the bottom edge.
 */
package com.cms.map.hover;

public enum ViewState {
    FILL {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, hoverView.getTopFill());
        }
    },
    HOVER {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, hoverView.getTopHover());
        }
    },
    CLOSE {
        @Override
        public int getTop(HoverView hoverView) {
            return getTopByScale(hoverView, 1.0f);
        }
    }, ;

    public abstract int getTop(HoverView hoverView);

    private static int getTopByScale(HoverView hoverView, float scale) {
        // Without a container the top is 0.
        return hoverView.getContainer() != null ? (int) (hoverView.getContainer().getMeasuredHeight() * scale) : 0;
    }
}
