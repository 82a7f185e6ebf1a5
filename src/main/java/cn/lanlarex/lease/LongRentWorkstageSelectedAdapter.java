/*
 * Supplies the given fragments to a view pager and labels them with two fixed titles. A null
 * fragment list gives zero pages, and getPageTitle can only name positions 0 and 1, so the list
 * should hold no more than two fragments.
 */
package cn.lanlarex.lease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LongRentWorkstageSelectedAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    public LongRentWorkstageSelectedAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles.add("订单详情");
        titles.add("计算规则");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
