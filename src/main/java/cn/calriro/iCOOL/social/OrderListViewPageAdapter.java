/*
 * Pager adapter that serves a list of fragments, with titles taken from string resources at the
 * same index. It is set up so every page is rebuilt when the data changes.
 */
package cn.calriro.iCOOL.social;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 自定义viewpager适配器
 */

public class OrderListViewPageAdapter extends FragmentPagerAdapter {
    private ArrayList<? extends Fragment> fragments;
    private Context context;
    private int[] titleResIds;

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titleResIds needs an entry for every fragment index; otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        return context.getString(titleResIds[position]);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged, so
        // pages are recreated.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hashCode serves as the id, so a different fragment at the same position
        // gets a new tag instead of reusing the old instance.
        return fragments.get(position).hashCode();
    }

    protected OrderListViewPageAdapter() {
        super(null);
    }
}
