/*
 * This group list runs the same visibility check: when it is visible but logged out, it starts the
 * parent activity's login flow, moves the pager to position 0 at once, and moves it to position 2
 * when the login callback runs.
 */
package cn.calriro.iCOOL.social;

import cn.lanlarex.businessbase.base.LoginResultListener;

import com.brarevio.sociality.group.fragment.GroupListFragment;

public class CsoGroupListFragment extends GroupListFragment {

    PositionListener pageSwitcher;

    @Override
    public boolean getUserVisibleHint() {
        boolean visibleHint = super.getUserVisibleHint();
        if (!visibleHint) {
            return visibleHint;
        }
        if (!getParentActivity().checkLogin()) {
            getParentActivity().checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    pageSwitcher.onPositionSelected(2);
                }
            });
            pageSwitcher.onPositionSelected(0);
        }

        return visibleHint;
    }
}
