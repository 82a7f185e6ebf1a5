package cn.lanlarex.businessbase.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments. Page titles come from getTitleStr() when it has entries, else from the
 * string resources given to setTitle.
 */
public class DefaultViewPageAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Starts empty, so the pager shows no pages until setFragments is called; setFragments keeps
     * the given list itself rather than a copy.
     */
    private List<? extends Fragment> fragments = new ArrayList<>();
    private int[] titles;
    private ArrayList<String> titleStr = new ArrayList<>();

    public DefaultViewPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitle(int[] titles) {
        this.titles = titles;
    }

    /**
     * Returns the live list, so callers set titles by adding to it; once it holds any entry, the
     * resource ids from setTitle are no longer used.
     */
    public ArrayList<String> getTitleStr() {
        return titleStr;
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
        // While titleStr is empty, setTitle must have been given one resource id per page; either
        // list is indexed by page position.
        return titleStr.isEmpty() ? context.getString(titles[position]) : titleStr.get(position);
    }
}
