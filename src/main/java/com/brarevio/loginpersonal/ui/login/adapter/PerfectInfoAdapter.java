/*
 * Feeds a ViewPager the step fragments of the profile completion, one page for each element of a
 * list held by reference, in list order.
 */
package com.brarevio.loginpersonal.ui.login.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the profile completion: the step fragments in list order.
 */
public class PerfectInfoAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public PerfectInfoAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a page.
        return fragments == null ? 0 : fragments.size();
    }
}
