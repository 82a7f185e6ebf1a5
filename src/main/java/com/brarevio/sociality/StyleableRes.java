/*
 * Mirrors two styleable arrays from R together with the index constants used to read each
 * attribute out of a TypedArray.
 */
package com.brarevio.sociality;

/**
 * Attribute sets of HuntLayoutView and its layout params, taken from the app's resource table.
 */
public final class StyleableRes {
    /**
     * An int array of attribute ids to pass to obtainStyledAttributes; the single int constants
     * that follow are positions in this array, not attribute ids.
     */
    public static final int[] HuntLayoutView = R.styleable.HuntLayoutView;
    public static final int HuntLayoutView_debugDraw = R.styleable.HuntLayoutView_debugDraw;
    public static final int HuntLayoutView_horizontalSpacing = R.styleable.HuntLayoutView_horizontalSpacing;
    public static final int HuntLayoutView_orientation = R.styleable.HuntLayoutView_orientation;
    public static final int HuntLayoutView_verticalSpacing = R.styleable.HuntLayoutView_verticalSpacing;
    /**
     * The LayoutParams set is a separate array, so its indices apply only to a TypedArray obtained
     * with this array and not with HuntLayoutView.
     */
    public static final int[] HuntLayoutView_LayoutParams = R.styleable.HuntLayoutView_LayoutParams;
    public static final int HuntLayoutView_LayoutParams_layout_horizontalSpacing = R.styleable.HuntLayoutView_LayoutParams_layout_horizontalSpacing;
    public static final int HuntLayoutView_LayoutParams_layout_newLine = R.styleable.HuntLayoutView_LayoutParams_layout_newLine;
    public static final int HuntLayoutView_LayoutParams_layout_verticalSpacing = R.styleable.HuntLayoutView_LayoutParams_layout_verticalSpacing;

    private StyleableRes() {
    }
}
