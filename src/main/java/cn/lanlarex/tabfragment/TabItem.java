/*
 * Pairs a tab title with its page fragment, both fixed at construction, and hands them to
 * TabFragment through the FragmentTabItem getters that setTabs reads.
 */
package cn.lanlarex.tabfragment;

import android.support.v4.app.Fragment;

public class TabItem implements FragmentTabItem {
    private String title;
    private Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
