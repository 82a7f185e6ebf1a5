/*
 * Pager adapter whose page count is the size of a caller-supplied fragment list, with page n
 * served by fragments.get(n) and titled by the string resource whose ID is titles[n], resolved
 * through the stored Context.
 */
package com.brarevio.coupon.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseViewPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int[] titles;

    public BaseViewPageAdapter(Context context,FragmentManager fm, ArrayList<Fragment> fragments, int[] title) {
        super(fm);
        this.context=context;
        // The caller's list replaces the empty default, so later changes the caller makes to that
        // list reach this adapter.
        this.fragments = fragments;
        this.titles=title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries, or a page index past its end throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(titles[position]);
    }

}
