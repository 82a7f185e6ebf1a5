package cn.lanlarex.tabfragment;

import android.support.v4.app.Fragment;

/**
 * A tab of TabFragment: its title and the fragment under it (TabItem is the plain one).
 */
public interface FragmentTabItem {
    String getTitle();

    Fragment getFragment();
}
