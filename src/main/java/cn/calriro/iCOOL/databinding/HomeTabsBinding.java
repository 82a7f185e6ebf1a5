/*
 * Gives typed access to the location picker's views: the close control, the divider, the two
 * current-location texts, the SlidingTabLayout and the ViewPager. Each is assigned once in the
 * constructor. There are no binding variables or setters, and nothing here links the tab strip to
 * the pager.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The location picker (home_location_layout): current location, city tabs and their pages.
 */
public abstract class HomeTabsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout close;
    @NonNull
    public final android.widget.ImageView divide;
    @NonNull
    public final android.widget.TextView homeCurrentLocation;
    @NonNull
    public final android.widget.TextView homeCurrentLocationText;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The parameters arrive in field order; a subclass supplies them from its lookup array.
     */
    protected HomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout close
        , android.widget.ImageView divide
        , android.widget.TextView homeCurrentLocation
        , android.widget.TextView homeCurrentLocationText
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , android.support.v4.view.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.divide = divide;
        this.homeCurrentLocation = homeCurrentLocation;
        this.homeCurrentLocationText = homeCurrentLocationText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
